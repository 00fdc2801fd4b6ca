/*
 * Plain data holder for a lesson list. A result code and a message sit beside a result map holding
 * a list of entries and a minId string. Each entry has an int id and typeId plus a name, an image
 * URL and an introduction. No logic runs here: getters return what the setters stored, the list
 * and strings start null, and the ints start at 0.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 课时列表（免费试听、最近学习、套餐内课时）
 */
public class CourseBean {
    /**
     * Never set means 0, which cannot be told apart from an explicit 0.
     */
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

    /**
     * Holds the entry list and minId together under resultMap.
     */
    public static class ResultMapBean {
        /**
         * The getter hands back the stored list itself, not a copy, so edits by a caller change
         * this bean.
         */
        private List<DataListBean> dataList;
        /**
         * Stored as text; no numeric parsing happens in this class.
         */
        private String minId;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        /**
         * A single lesson entry in the list.
         */
        public static class DataListBean {
            private int id;
            private String lessonName;
            private String imgUrl;
            private String introduction;
            /**
             * An int with no meaning attached here; 0 when unset.
             */
            private int typeId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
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

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }
    }
}
