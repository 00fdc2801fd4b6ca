/*
 * Describes one shortcut entry: a label, an icon address, a web address and an optional
 * native-navigation payload. Callers choose between the payload and the web address.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * 功能入口
 * androidTurnParameter 为跳转原生界面的 json（FunctionParamesModel），为空时打开 url
 */
public class Main1FastFun {
    private String funcName;
    private String imgUrl;
    private String url;
    /**
     * Kept as raw JSON text. Nothing in this class parses or checks it, so a malformed value only
     * shows up where it is decoded.
     */
    private String androidTurnParameter;

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidTurnParameter() {
        return androidTurnParameter;
    }

    public void setAndroidTurnParameter(String androidTurnParameter) {
        this.androidTurnParameter = androidTurnParameter;
    }
}
