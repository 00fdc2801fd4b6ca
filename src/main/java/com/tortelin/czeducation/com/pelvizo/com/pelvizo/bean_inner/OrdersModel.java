/*
 * Holds an orders response: a resultCode and a resultMap with a minId and a list of order entries.
 * Each entry carries a trade number, a combo id and name, a creation time string and an image URL.
 * The minId plus dataList pair has the same shape that PelviZoSecretary reads from its model,
 * where the minId is stored and sent back as the next request's parameter.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import java.util.List;

public class OrdersModel {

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
         * An int, read in PelviZoSecretary's matching model by getMinId and sent back on the next
         * request.
         */
        private int minId;
        /**
         * Null when the response has no list, which is the case PelviZoSecretary's handler checks
         * for before adding items.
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

        /**
         * One order row; it has only accessors and no logic.
         */
        public static class DataListBean {

            /**
             * A string, unlike the int combid, so it keeps any formatting the server sends.
             */
            private String out_trade_no;
            private int combid;
            private String combo_name;
            /**
             * Left as text; no date parsing happens in this class.
             */
            private String gmt_create;
            private String img_url;

            public int getCombid() {
                return combid;
            }

            public void setCombid(int combid) {
                this.combid = combid;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public String getGmt_create() {
                return gmt_create;
            }

            public void setGmt_create(String gmt_create) {
                this.gmt_create = gmt_create;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }
        }
    }
}
