/*
 * Holds the name of a screen class as plain text, an ordered list of ParamsListBean key/value
 * extras, and two int flags. All extras are strings, so a receiver that needs a number or boolean
 * must parse it.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

/**
 * androidTurnParameter 解析结果：要打开的界面类名及 intent 参数
 * bgTransparency 0 不透明 1 透明，closeWebActivity 1 打开后关闭网页
 */
public class FunctionParamesModel {
    private String className;
    /**
     * A list keeps order and allows the same k twice; nothing here removes duplicates or looks a
     * key up.
     */
    private List<ParamsListBean> paramsList;
    /**
     * Both flags are ints that read 0 until set; any other value passes through unchecked.
     */
    private int bgTransparency;
    private int closeWebActivity;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<ParamsListBean> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<ParamsListBean> paramsList) {
        this.paramsList = paramsList;
    }

    public int getBgTransparency() {
        return bgTransparency;
    }

    public void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency;
    }

    public int getCloseWebActivity() {
        return closeWebActivity;
    }

    public void setCloseWebActivity(int closeWebActivity) {
        this.closeWebActivity = closeWebActivity;
    }

    /**
     * Key and value are both untyped strings.
     */
    public static class ParamsListBean {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
