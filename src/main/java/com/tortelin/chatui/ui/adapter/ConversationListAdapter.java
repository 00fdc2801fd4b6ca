/*
 * Adapts one RecyclerView over two lists owned by the page: conversation groups come first, then
 * single conversations. getItemViewType splits positions by the group count, and onBindViewHolder
 * subtracts that count to index the conversation list. Both kinds use one layout and one holder;
 * the holder fills the name, avatar, last-message summary, time and unread badge. Taps are
 * filtered for double clicks and report the combined position to the page's listener. The listener
 * must apply the same split to find the item.
 */
package com.tortelin.chatui.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.IMCacheModel;
import com.pelvizo.mainlibrary.dataModelSet.ConversationGroupModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器：先显示各个分组（通知消息、学习助手、客服、在线答疑，view type 0），再显示其它会话（view type 1）
 * 分组和会话列表由页面持有并原地刷新，这里只保存引用
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CONVERSATION = 1;

    private Context context;
    private List<EMConversation> conversationList;
    private List<ConversationGroupModel> groupList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * Used for messages from today, giving hour and minute, for example 09:05.
     */
    private SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm");
    /**
     * Used for any other day, giving the month and day with Chinese unit characters.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");

    public ConversationListAdapter(Context context, List<EMConversation> conversationList,
                                   List<ConversationGroupModel> groupList,
                                   OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.conversationList = conversationList;
        this.groupList = groupList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 groups, positions 0 to 3 are groups and position 4 onward are conversations.
        return position < groupList.size() ? TYPE_GROUP : TYPE_CONVERSATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, so one holder class can bind either.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_conversation_list, parent, false);
        return new ConversationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationHolder conversationHolder = (ConversationHolder) holder;
        if (getItemViewType(position) == TYPE_GROUP) {
            conversationHolder.bindGroup(groupList.get(position));
        } else {
            // With 4 groups, position 6 reads conversationList index 2.
            conversationHolder.bindConversation(conversationList.get(position - groupList.size()));
        }
    }

    @Override
    public int getItemCount() {
        return groupList.size() + conversationList.size();
    }

    /**
     * 消息时间：今天的只显示时分，其它显示月日
     */
    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(time);
        // Both year and day of year must match, so the same calendar day last year still shows the
        // month and day; the check uses the device's default time zone.
        if (now.get(Calendar.YEAR) == msg.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == msg.get(Calendar.DAY_OF_YEAR)) {
            return todayFormat.format(new Date(time));
        }
        return dayFormat.format(new Date(time));
    }

    /**
     * 消息内容：文字消息显示文字，其它显示类型
     */
    private static String messageDigest(EMMessage message) {
        // Any body that is not text, such as an image or voice message, is shown as a fixed
        // placeholder.
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[消息]";
    }

    private class ConversationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView avatarIv;
        TextView nameTv;
        TextView messageTv;
        TextView timeTv;
        TextView unreadTv;

        ConversationHolder(View itemView) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.item_conversation_list_avatarIv);
            nameTv = (TextView) itemView.findViewById(R.id.item_conversation_list_nameTv);
            messageTv = (TextView) itemView.findViewById(R.id.item_conversation_list_messageTv);
            timeTv = (TextView) itemView.findViewById(R.id.item_conversation_list_timeTv);
            unreadTv = (TextView) itemView.findViewById(R.id.item_conversation_list_unreadTv);
            itemView.setOnClickListener(this);
        }

        /**
         * 分组：名称、分组中最新会话的最后一条消息、未读总数
         */
        void bindGroup(ConversationGroupModel model) {
            nameTv.setText(model.getName());
            // A null or empty image URL falls back to the app icon.
            if (model.getImgUrl() != null && !model.getImgUrl().equals("")) {
                GlideUtils.showCircle(context, model.getImgUrl(), avatarIv);
            } else {
                GlideUtils.showCircle(context, R.mipmap.icon, avatarIv);
            }
            int unread = 0;
            // The group's badge is the sum of unread counts across all of its conversations.
            for (EMConversation conversation : model.getConversationList()) {
                unread += conversation.getUnreadMsgCount();
            }
            // The summary uses the group's first conversation, so the page must order each group's
            // list newest first for it to show the latest message.
            if (model.getConversationList().size() > 0
                    && model.getConversationList().get(0).getLastMessage() != null) {
                EMMessage lastMessage = model.getConversationList().get(0).getLastMessage();
                messageTv.setText(messageDigest(lastMessage));
                timeTv.setText(formatTime(lastMessage.getMsgTime()));
            } else {
                // A group with no conversations, or whose first conversation has no message, still
                // shows with a placeholder and no time.
                messageTv.setText("暂无消息");
                timeTv.setText("");
            }
            showUnread(unread);
        }

        /**
         * 会话：对方（或群组）名称和头像、最后一条消息、未读数
         */
        void bindConversation(EMConversation conversation) {
            String id = conversation.conversationId();
            String avatar = null;
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                // The group name comes from the SDK's local group data; an unknown group shows its
                // raw id.
                nameTv.setText(group != null ? group.getGroupName() : id);
            } else {
                nameTv.setText(EaseUserUtils.getChatUserName(id));
                // The avatar comes from the local IM cache; a missing entry or a failing lookup
                // leaves it null, and the default icon is shown.
                try {
                    IMCacheModel cacheModel = IMCacheModel.getCacheModel(id);
                    if (cacheModel != null) {
                        avatar = cacheModel.getConversationUserAvatar();
                    }
                } catch (RuntimeException e) {
                    // 本地缓存不可用时显示默认头像
                }
            }
            if (avatar != null && !avatar.equals("")) {
                GlideUtils.showCircle(context, avatar, avatarIv);
            } else {
                GlideUtils.showCircle(context, R.mipmap.default_user_icon, avatarIv);
            }
            EMMessage lastMessage = conversation.getLastMessage();
            // A conversation without a last message shows an empty summary and time.
            if (lastMessage != null) {
                messageTv.setText(messageDigest(lastMessage));
                timeTv.setText(formatTime(lastMessage.getMsgTime()));
            } else {
                messageTv.setText("");
                timeTv.setText("");
            }
            showUnread(conversation.getUnreadMsgCount());
        }

        private void showUnread(int unread) {
            if (unread > 0) {
                unreadTv.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99+", so 150 appears as "99+"; zero or less hides the
                // badge.
                unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                unreadTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Repeated fast taps are dropped. The reported position is in the combined list, so a
            // conversation tap arrives offset by the group count.
            if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
                onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
