package com.hyphenate.easeui.model;

/**
 * 聊天模块的 EventBus 事件（tag 1 会话列表刷新）。
 * 与 com.pelvizo.mainlibrary.dataModelSet.BaseEventModel 是同一个事件，只是聊天模块用这个名字，
 * 所以直接继承它（tag、remark、data 都在父类中）。
 */
public class BaseEventModel extends com.pelvizo.mainlibrary.dataModelSet.BaseEventModel {

    public BaseEventModel() {
    }

    public BaseEventModel(int tag, String remark, Object data) {
        super(tag, remark, data);
    }
}
