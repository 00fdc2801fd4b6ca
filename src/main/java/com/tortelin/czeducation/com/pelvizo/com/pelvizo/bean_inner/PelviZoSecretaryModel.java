/*
 * Carries one page of entries: a status code and a result map with the next-page cursor and a list
 * of entries. Each entry has a title, a link, an image address and an update time, all as strings.
 * The class only stores and returns these values.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class PelviZoSecretaryModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until set, so check it before reading getDataList().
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
         * Holds the reference passed to setDataList rather than a copy, and stays null if that
         * setter never runs.
         */
        private List<DataListBean> dataList;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String title;
            private String url;
            /**
             * Uses imgUrl and updateTime in camelCase, while MyCollectNewsModel uses img_url and
             * create_time, so the two item types are not interchangeable.
             */
            private String imgUrl;
            private String updateTime;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
