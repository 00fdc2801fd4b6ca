/*
 * Holds the prepayment reply fields: app id, merchant id and prepay id. The fields are named with
 * underscores, and their accessors keep that spelling.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 微信支付预下单结果（随机串、时间戳、签名在手机端生成）
 */
public class WeChatTradeModel {
    private String appid;
    private String mch_id;
    private String prepay_id;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Accessor names follow the underscore field names, so renaming a field also means renaming
     * its pair of methods.
     */
    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
