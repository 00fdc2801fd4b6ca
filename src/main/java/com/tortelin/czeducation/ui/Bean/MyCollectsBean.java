/*
 * Plain data holder for a list of saved items. A result code and a message sit beside a result map
 * holding a list of entries and a minId string. Each entry keeps two separate ints, id and
 * collectId, along with a title, a URL and a creation time string. Getters return exactly what the
 * setters stored, with no checks or conversion.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 我的收藏、我的讲义（myCollectList）
 */
public class MyCollectsBean {
    /**
     * Defaults to 0 if never set.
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
     * Bundles the item list with minId; both are null until set.
     */
    public static class ResultMapBean {
        /**
         * The getter returns this same list, so changes a caller makes to it are visible through
         * the bean.
         */
        private List<DataListBean> dataList;
        /**
         * A String that is never parsed in this class.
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
         * One saved item in the list.
         */
        public static class DataListBean {
            private int id;
            /**
             * Kept separately from id, and the two can hold different values; both default to 0.
             */
            private int collectId;
            private String title;
            private String url;
            /**
             * Stored as text, with no date parsing here.
             */
            private String gmtCreate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCollectId() {
                return collectId;
            }

            public void setCollectId(int collectId) {
                this.collectId = collectId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }
    }
}
