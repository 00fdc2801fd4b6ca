/*
 * Holds one notice-file list response: a result code and a message wrap a result map with a list
 * of entries and a minId string. Each entry has an int id plus a title, url, image address and
 * creation time as Strings, set and read through plain accessors. The entry type has the same
 * fields as the list entries in QuickInforatiom and SyBean but is a separate nested class, so an
 * instance of one cannot be passed where another is expected.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 通知文件列表（getNoticeFile）
 */
public class NoticeFileBean {
    private int resultCode;
    private String message;
    private ResultMapEntity resultMap;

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

    public ResultMapEntity getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapEntity resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapEntity {
        /**
         * Returned as the stored list, not a copy; null when never set.
         */
        private List<DataListEntity> dataList;
        /**
         * Kept as a String here, while QuestDetail stores its minId as an int.
         */
        private String minId;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public String getMinId() {
            return minId;
        }

        public void setMinId(String minId) {
            this.minId = minId;
        }

        public static class DataListEntity {
            private int id;
            private String title;
            private String url;
            private String imgUrl;
            /**
             * Stored as given; nothing here parses it or orders entries by it.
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
