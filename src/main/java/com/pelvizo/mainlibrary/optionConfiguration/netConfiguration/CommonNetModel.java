/*
 * Generic wrapper for every API reply, with resultMap parsed into T. Fields keep Java defaults
 * when a reply omits them, so a missing resultCode reads as 0, which is neither success nor an
 * expired login.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

/**
 * 接口统一返回体：{resultCode, resultMsg, resultMap, minId, ext}
 * resultCode 200 成功，401 登录过期，其它为失败（显示 resultMsg）。
 * resultMap 为数据本身；minId 为分页游标，下一页时原样传回；ext 为部分接口的附加数据。
 */
public class CommonNetModel<T> {
    private int resultCode;
    private String resultMsg;
    private T resultMap;
    /**
     * Defaults to 0 when the reply has no minId.
     */
    private int minId;
    /**
     * Typed as Object, so its runtime type depends on the JSON parser; with Gson a JSON object
     * here becomes a map, not a model class.
     */
    private Object ext;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getResultMap() {
        return resultMap;
    }

    public void setResultMap(T resultMap) {
        this.resultMap = resultMap;
    }

    public int getMinId() {
        return minId;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }
}
