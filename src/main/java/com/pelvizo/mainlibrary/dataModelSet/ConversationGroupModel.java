/*
 * Groups chat conversations under one of four tag constants for a sectioned conversation list. The
 * constructor maps the tag to a fixed display title and falls back to a generic title for any
 * other tag. The conversation list starts empty, has no setter, and is filled by callers through
 * the live list returned from getConversationList.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于会话列表显示分组标题项
 */

public class ConversationGroupModel {
    public static final String TAG_PUBLISH = "publish";//公告
    public static final String TAG_SERVICE_CHANNEL = "service_channel";//服务通道
    public static final String TAG_GROUP_CHANNEL = "group_channel";//群通道
    public static final String TAG_TEACHER_CHANNEL = "teacher_channel";//在线答疑通道

    private String tag, name, imgUrl;
    //该分组下的会话
    private List<EMConversation> conversationList = new ArrayList<>();

    public ConversationGroupModel(String groupTag) {
        this.tag = groupTag;
        // A switch on a null String throws NullPointerException, so groupTag must be non-null.
        switch (groupTag) {
            case TAG_PUBLISH:
                setName("学习助手");
                break;
            case TAG_SERVICE_CHANNEL:
                setName("客服");
                break;
            case TAG_GROUP_CHANNEL:
                setName("通知消息");
                break;
            case TAG_TEACHER_CHANNEL:
                setName("在线答疑");//这里的老师跟客服不一样.
                break;
            default:
                setName("其他消息");
                break;
        }
    }

    public String getTag() {
        return tag;
    }

    /**
     * Changing the tag later does not recompute the name chosen in the constructor.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EMConversation> getConversationList() {
        return conversationList;
    }
}
