/*
 * Holds one teacher-list response: a result code and a message wrap a result map with a list of
 * teacher records and a minId string. Each record carries an int id, and a name, an image address,
 * an introduction and a qq value as Strings, set and read through plain accessors. Unlike the
 * other list responses, the list here is named teacherList instead of dataList.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 在线答疑老师列表（getTeacherList）
 */
public class TeacherBean {
    private int resultCode;
    private String message;
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {
        /**
         * Returned as the stored list, not a copy; null when never set, which differs from an
         * empty list.
         */
        private List<TeacherListBean> teacherList;
        private String minId;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        public static class TeacherListBean {
            /**
             * Reads 0 when never set.
             */
            private int id;
            private String teacherName;
            private String imgUrl;
            /**
             * Kept exactly as set; nothing here trims or limits its length.
             */
            private String introduction;
            /**
             * A String, not a number; nothing here checks its format.
             */
            private String qq;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }
        }
    }
}
