/*
 * Carries one page of teacher entries: a status code and a result map with the next-page cursor
 * and a teacher list. Each entry holds only three strings: a name, an image address and a qq
 * value, all stored and returned as given.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class OnlineTeacherModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so check it before calling getTeacherList().
     */
    private ResultMapBean resultMap;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean {

        /**
         * 下一页请求用的分页游标
         */
        private int minId;
        /**
         * The list is named teacherList rather than dataList as in the sibling page models, so
         * code shared across them cannot read it through getDataList().
         */
        private List<TeacherListBean> teacherList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public static class TeacherListBean {

            /**
             * The item fields here use camelCase, unlike the snake_case item fields in most
             * sibling models.
             */
            private String teacherName;
            private String imgUrl;
            private String qq;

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

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }
        }
    }
}
