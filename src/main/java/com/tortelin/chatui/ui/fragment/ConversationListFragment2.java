/*
 * Lists the account's SDK conversations that contain messages, newest first, with name, last text,
 * time and an unread badge, and opens the chat page when a row is tapped. refresh rebuilds the
 * fragment's conversationList from the SDK and sorts it. The private adapter and the click handler
 * both read that same list by position. refresh runs when the view is created and on every resume,
 * and the host page may call it at other times. It updates the rows only after the adapter exists.
 */
package com.tortelin.chatui.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tortelin.chatui.ChatUIConstant;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表（嵌在页面中的 fragment 版本）：按最后一条消息时间倒序列出当前账号的单聊和群聊会话，
 * 显示名字、最后一条消息、时间和未读数，点击进入聊天页。收到新消息等情况由页面调用 refresh() 刷新。
 */
public class ConversationListFragment2 extends Fragment {

    private ListView listView;
    private TextView emptyTv;
    /**
     * Shared by refresh, the adapter and the click handler; a row position indexes it directly
     * because the list has no headers.
     */
    private final List<EMConversation> conversationList = new ArrayList<>();
    private ConversationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.em_fragment_conversation_list2, container, false);
        listView = (ListView) rootView.findViewById(R.id.em_fragment_conversation_list2_listView);
        emptyTv = (TextView) rootView.findViewById(R.id.em_fragment_conversation_list2_empty);
        emptyTv.setText("暂无会话");
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationList.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra(ChatUIConstant.EXTRA_USER_ID, conversation.conversationId());
                // Group conversations open as group chats; all others open as single chats.
                intent.putExtra(ChatUIConstant.EXTRA_CHAT_TYPE, conversation.isGroup()
                        ? ChatUIConstant.CHATTYPE_GROUP : ChatUIConstant.CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        refresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //从聊天页回来时未读数已变
        refresh();
    }

    /**
     * 重新读取会话列表
     */
    public void refresh() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only conversations with at least one message are kept; the sort and the rows both
            // read each kept conversation's last message.
            if (conversation.getAllMsgCount() != 0) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Compares instead of subtracting, since the difference of two long times cannot
                // simply be returned as an int. A newer a returns -1, so it sorts first.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        // Before onCreateView the adapter is null: the list is still rebuilt, and onCreateView
        // refreshes again once the views exist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyTv.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        /**
         * Formats with a fixed Chinese locale as month-day hour:minute.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public Object getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids change whenever the list is re-sorted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows cache their views in a tag; recycled rows reuse the cached holder instead
            // of looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.em_row_conversation2, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.em_row_conversation2_name);
                holder.message = (TextView) convertView.findViewById(R.id.em_row_conversation2_message);
                holder.time = (TextView) convertView.findViewById(R.id.em_row_conversation2_time);
                holder.unread = (TextView) convertView.findViewById(R.id.em_row_conversation2_unread);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EMConversation conversation = conversationList.get(position);
            // Single chats show the conversation id; group chats show the group name when the SDK
            // knows the group, and the id otherwise.
            String name = conversation.conversationId();
            if (conversation.isGroup()) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(name);
                if (group != null) {
                    name = group.getGroupName();
                }
            }
            holder.name.setText(name);
            EMMessage last = conversation.getLastMessage();
            // Only text messages show content; any other message type leaves the line empty.
            if (last.getBody() instanceof EMTextMessageBody) {
                holder.message.setText(((EMTextMessageBody) last.getBody()).getMessage());
            } else {
                holder.message.setText("");
            }
            holder.time.setText(format.format(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                holder.unread.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99+"; zero hides the badge.
                holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                holder.unread.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
    }
}
