/*
 * Plain data holder with a result code, a message and a result map. The result map carries a list
 * of entries plus a minId string, and each entry has an id, a title, an image URL and a link URL.
 * Nothing is validated or converted: each getter returns exactly what was last set, reference
 * fields are null until set, and int fields are 0.
 */
package com.tortelin.czeducation.ui.Bean;

import java.util.List;

/**
 * 轮播图（getBanner）、资讯搜索结果（searchQuickInformation）
 */
public class BannerBean {
    /**
     * Defaults to 0 when never set, so an unset code reads the same as an explicit 0.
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
     * Groups the entry list with minId; the outer bean holds it as resultMap.
     */
    public static class ResultMapBean {
        /**
         * The stored list itself is returned, so changes a caller makes to it show up in this
         * bean.
         */
        private List<DataListBean> dataList;
        /**
         * Kept as a String; nothing here parses it or compares it.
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
         * One entry of the list; bannerId defaults to 0 and the strings stay null until set.
         */
        public static class DataListBean {
            private int bannerId;
            private String bannerTitle;
            private String imageUrl;
            private String linkUrl;

            public int getBannerId() {
                return bannerId;
            }

            public void setBannerId(int bannerId) {
                this.bannerId = bannerId;
            }

            public String getBannerTitle() {
                return bannerTitle;
            }

            public void setBannerTitle(String bannerTitle) {
                this.bannerTitle = bannerTitle;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
