/*
 * Customises the EaseUI chat screen used in ChatActivity. It registers itself as the chat helper,
 * replaces the header with a passed-in title when one is given, and opens group details when the
 * header is tapped in a group chat. It adds no extra message attributes and handles no bubble
 * clicks itself.
 */
package com.tortelin.chatui.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.tortelin.czeducation.activities.EnterpriseGroupDetailsActivity;

/**
 * 聊天页面碎片（ChatActivity 中）：在 EaseUI 聊天界面上显示传入的标题，群聊点击标题进入群组详情
 * 参数：userId 对方用户id、频道id或群组id，chatType 聊天类型，title 标题（可不传）
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    @Override
    protected void setUpView() {
        // Registered before the base setup runs, so the helper is in place while the base class
        // builds the view.
        setChatFragmentHelper(this);
        super.setUpView();
        //频道、群组的名称由打开页面的地方传入
        if (fragmentArgs != null && !TextUtils.isEmpty(fragmentArgs.getString("title"))) {
            // Runs after the base setup so the passed title replaces the default header text; a
            // missing or empty title keeps the default.
            titleView.setText(fragmentArgs.getString("title"));
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    /**
     * 群聊：进入群组详情（成员、修改群昵称、清空记录、退出群聊）
     */
    @Override
    public void onEnterToChatDetails() {
        // Only group chats open details, and only while the fragment is attached to an activity;
        // single chats ignore the tap.
        if (chatType == EaseConstant.CHATTYPE_GROUP && getActivity() != null) {
            Intent intent = new Intent(getActivity(), EnterpriseGroupDetailsActivity.class);
            // The conversation id, which for a group chat is the group id, is passed as "hxId".
            intent.putExtra("hxId", toChatUsername);
            startActivity(intent);
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false reports the bubble click as not handled here.
        return false;
    }
}
