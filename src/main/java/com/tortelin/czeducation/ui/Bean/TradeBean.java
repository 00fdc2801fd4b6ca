/*
 * Holds an integer result code and a ResultMapBean with three strings, goodsPrica, tradeNo and
 * tradeUrl, each reached through a matching getter and setter.
 */
package com.tortelin.czeducation.ui.Bean;

public class TradeBean {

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

    /**
     * The price is kept as a String, not a number, so any arithmetic on it needs the caller to
     * parse it first; all three fields stay null until set.
     */
    public static class ResultMapBean {
        private String goodsPrica;
        private String tradeNo;
        private String tradeUrl;

        public String getGoodsPrica() {
            return goodsPrica;
        }

        public void setGoodsPrica(String goodsPrica) {
            this.goodsPrica = goodsPrica;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getTradeUrl() {
            return tradeUrl;
        }

        public void setTradeUrl(String tradeUrl) {
            this.tradeUrl = tradeUrl;
        }
    }
}
