/*
 * Holds one page of saved courses: a result code, and a result map with a paging cursor and a list
 * of entries. Each entry carries two ids, recordId for the saved record and comb_id for the
 * course, plus the course name, image address, description and price. Getters return the stored
 * objects rather than copies.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class MyCollectCuorseModel {

    /**
     * 1 为成功
     */
    private int resultCode;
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

            /**
             * 收藏记录 id，取消收藏用
             */
            private int recordId;
            /**
             * Identifies the course itself and is separate from recordId, so passing this where
             * recordId is expected points at the wrong record.
             */
            private int comb_id;
            private String combo_name;
            private String img_url;
            private String described;
            /**
             * Stored as an int, unlike the double price in the discount model, so fractional
             * amounts cannot be held here: 9.9 would not fit.
             */
            private int price;

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public int getComb_id() {
                return comb_id;
            }

            public void setComb_id(int comb_id) {
                this.comb_id = comb_id;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getDescribed() {
                return described;
            }

            public void setDescribed(String described) {
                this.described = described;
            }

            /**
             * Returns 0 for an entry whose price was never set, which reads the same as a course
             * priced at zero.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
