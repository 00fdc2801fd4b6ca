/*
 * Holds one information-list response: a result code and a message wrap a result map with a list
 * of article entries and a minId string. Each entry keeps an int id, and a title, url, image
 * address and creation time as Strings, set and read through plain accessors. The entry type
 * matches the list entries of NoticeFileBean and SyBean field for field, yet it is its own nested
 * class, so converting between them means copying each field.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 建设资讯列表（getQuickInformationList）
 */
public class QuickInforatiom {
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
        private List<DataListBean> dataList;
        /**
         * A String here, as in the other list responses, while QuestDetail keeps minId as an int.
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

        public static class DataListBean {
            /**
             * Reads 0 when never set.
             */
            private int id;
            private String title;
            private String url;
            private String imgUrl;
            /**
             * Kept as an unparsed String.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
