/*
 * Envelope for one event: an int tag picks the kind of event, a text remark goes with it, and an
 * untyped payload rides along.
 */
package com.pelvizo.mainlibrary.dataModelSet;

/**
 * EventBus 事件
 * tag 事件类型（1 会话列表刷新，2 微信支付结果，3 微信支付出错，4 登录成功），remark 说明，data 附带数据
 */
public class BaseEventModel {
    private int tag;
    private String remark;
    /**
     * Declared as Object, so a receiver must cast it to the type that goes with the tag; a wrong
     * cast throws ClassCastException.
     */
    private Object data;

    /**
     * Leaves tag at 0 and remark and data null until the setters run.
     */
    public BaseEventModel() {
    }

    public BaseEventModel(int tag, String remark, Object data) {
        this.tag = tag;
        this.remark = remark;
        this.data = data;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
