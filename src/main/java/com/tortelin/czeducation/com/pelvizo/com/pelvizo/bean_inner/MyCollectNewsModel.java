/*
 * Carries one page of a list reply as plain mutable state: a status code, then a result map
 * holding a paging cursor and the items of that page. Nothing here fetches, parses or checks data.
 * Every value arrives through a setter, and each getter returns what was last stored, or the Java
 * default when no setter has run.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyCollectNewsModel {

    /**
     * 1 为成功
     */
    private int resultCode;
    /**
     * Null until setResultMap runs, so a chained read such as getResultMap().getDataList() must
     * check both levels before use.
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
         * Stored as the exact List reference passed to the setter, so if a caller later adds to
         * its own list, this page changes as well.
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

            private int id;
            private String title;
            private String url;
            private String img_url;
            /**
             * Kept as text exactly as set; no date parsing or formatting happens here.
             */
            private String create_time;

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
