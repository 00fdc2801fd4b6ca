/*
 * Shows the conversation list in one RecyclerView fed by ConversationListAdapter, with four fixed
 * channel groups above the ordinary conversations. loadConversationList snapshots every SDK
 * conversation, deletes group chats whose group is unknown, skips empty ones and sorts the rest
 * newest first. It then files the four channel ids into their groups and returns the remaining
 * conversations. It runs on every onResume and on each event-bus event with tag 1. Both lists are
 * shared with the adapter and refilled in place, never replaced. Clicks are dispatched by adapter
 * view type, with group rows indexed first and conversation rows offset by the group count.
 */
package com.tortelin.chatui.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.tortelin.chatui.ui.adapter.ConversationListAdapter;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.HXInviteActivity;
import com.tortelin.czeducation.activities.PelviZoSecretaryActivity;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.presenterManage.ConversationListActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.BaseEventModel;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.ConversationGroupModel;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Description：会话列表
 * <p>
 */
public class ConversationListActivity extends BaseActivity implements OnRecyclerViewItemClickListener {
    /**
     * The three view fields are package-private so ConversationListActivity_ViewBinding can assign
     * them when bindbutterknife runs.
     */
    @BindView(R.id.activity_conversation_list_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_conversation_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_conversation_list_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    //会话列表
    private List<EMConversation> conversationList;
    //会话group
    private List<ConversationGroupModel> groupList;
    /**
     * Receives the same conversationList and groupList objects, which is why loading clears and
     * refills them rather than creating new lists.
     */
    private ConversationListAdapter adapter;

    private ConversationListActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation_list);
        // Views must be bound before initHeaderLayout and initEvent, because both use the bound
        // fields.
        bindbutterknife();

        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();

        defaultHeaderLayout.setTitle("消息");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        presenter = new ConversationListActivityPresenter(this);

        registerEventBus();

        conversationList = new ArrayList<>();
        groupList = new ArrayList<>();
        // The four channel groups are created with the ids that loadConversationList routes into
        // them and that onItemClick switches on. The order here is only the starting order, since
        // each load re-sorts groupList.
        groupList.add(new ConversationGroupModel("group_channel"));
        groupList.add(new ConversationGroupModel("publish"));
        groupList.add(new ConversationGroupModel("service_channel"));
        groupList.add(new ConversationGroupModel("teacher_channel"));

        adapter = new ConversationListAdapter(this, conversationList, groupList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // itemDecoration is a field initializer, so it already exists when initEvent runs.
        recyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // loadConversationList empties conversationList before returning a new list, so addAll
        // replaces the contents instead of appending duplicates. The adapter is then told that
        // everything changed.
        conversationList.addAll(loadConversationList());
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * 获取会话列表
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        conversationList.clear();
        // Each group's list is emptied so that routing below starts from scratch instead of
        // keeping conversations from the previous load.
        for (ConversationGroupModel conversations : groupList){
            if (conversations.getConversationList() != null){
                ShowLog.I("sysout", "loadConversationList..." + conversations.getName() +"...");
                conversations.getConversationList().clear();
            }
        }

        // This is the SDK's live map, and it is locked below while the snapshot of times and
        // conversations is taken.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        /**
         * 如果在排序过程中有新消息收到，lastMsgTime会发生变化
         * 影响排序过程，Collection.sort会产生异常
         * 保证Conversation在Sort过程中最后一条消息的时间不变
         * 避免并发问题
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getType() == EMConversationType.GroupChat) {
                    // A group chat whose group the group manager does not know is deleted from the
                    // SDK and left out of the list.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                    if (group == null) {
                        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                        continue;
                    }
                }
                // Conversations without messages are skipped. The last message time is read once
                // here and used as the fixed sort key.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting fails, the error is printed and the list is used in whatever order it
        // reached.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            // The four channel ids go into their group models in sorted order, so each group's
            // first entry is its newest. Every other conversation is returned for the plain list.
            switch (sortItem.second.conversationId()){
                case "group_channel":   //班级频道
                case "publish":   //通知
                case "service_channel":   //我的客服
                case "teacher_channel":   //在线答疑
                    loadGroupListData(sortItem.second.conversationId(), sortItem.second);
                    break;
                default:
                    list.add(sortItem.second);
                    break;
            }
        }

        // Groups are sorted only after routing, because the comparator reads each group's first
        // conversation.
        sortGroupByLastChatTime(groupList);
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Sorts newest first: for keys 100 and 200, compare returns 1, so the 200
                // conversation sorts ahead. Equal keys keep their relative order because
                // Collections.sort is stable.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Orders groups so that non-empty ones come before empty ones, and non-empty ones by the last
     * message time of their first conversation, newest first. It then sorts each group's own list
     * the same way.
     */
    private void sortGroupByLastChatTime(List<ConversationGroupModel> groupList) {
        Collections.sort(groupList, new Comparator<ConversationGroupModel>() {
            @Override
            public int compare(final ConversationGroupModel con1, final ConversationGroupModel con2) {

                int val;

                // For example, if con2 is empty and con1 is not, val is -1, so con1 goes first.
                // Two empty groups compare equal.
                if (con2.getConversationList().size() == 0 && con1.getConversationList().size() == 0){
                    val = 0;
                } else if (con2.getConversationList().size() == 0){
                    val = -1;
                } else if (con1.getConversationList().size() == 0){
                    val = 1;
                } else {                    
                    long time1 = con1.getConversationList().get(0).getLastMessage().getMsgTime();
                    long time2 = con2.getConversationList().get(0).getLastMessage().getMsgTime();
                    if (time1 == time2) {
                        val =  0;
                    } else if (time2 > time1) {
                        val =  1;
                    } else {
                        val =  -1;
                    }
                }
                return val;
            }

        });

        for (ConversationGroupModel conversationGroupModel : groupList){
            List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
            for (EMConversation conversation : conversationGroupModel.getConversationList()) {
                // Conversations with no messages are dropped from the group here.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
            try {
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The group's list is cleared and refilled, keeping the same list object.
            conversationGroupModel.getConversationList().clear();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                conversationGroupModel.getConversationList().add(sortItem.second);
            }
        }

    }

    /**
     * add item
     *
     * @param tag
     * @param conversation
     */
    private void loadGroupListData(String tag, EMConversation conversation) {
        // Files a conversation under the group whose tag equals tag. An entry with the same
        // conversation id is replaced in place, otherwise the conversation is appended. If no
        // group has that tag, a new group holding only this conversation is appended to groupList.
        boolean newTag = true;

        for (ConversationGroupModel model : groupList) {
            if (tag.equals(model.getTag())) {
                newTag = false;
                boolean newConversation = true;
                for (int i = 0; i < model.getConversationList().size(); i ++) {
                    if (model.getConversationList().get(i).conversationId().equals(conversation.conversationId())) {
                        model.getConversationList().set(i, conversation);
                        newConversation = false;
                        break;
                    }
                }
                if (newConversation) {
                    model.getConversationList().add(conversation);
                }
            }
        }

        if (newTag) {
            ConversationGroupModel model = new ConversationGroupModel(tag);
            model.getConversationList().add(conversation);
            groupList.add(model);
        }
    }

    /**
     * Adds a divider gap below every row, plus a 30-pixel gap above the first row and wherever the
     * view type changes. Drawing happens only when mDivider or mPaint is set.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        private final int[] ATTRS  = new int[] {android.R.attr.listDivider};
        private Paint mPaint;
        private Drawable mDivider;
        private int mDividerHeight = 2;
        private int mViewType = 0;

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            drawHorizontal(c, parent);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int currentPosition = parent.getChildAdapterPosition(view);
            // mViewType holds the type from the previous call, so with types 0,0,0,0,1 the rows at
            // positions 0 and 4 get the top gap. The result depends on calls arriving in adapter
            // order.
            if (currentPosition == 0 || parent.getAdapter().getItemViewType(currentPosition) != mViewType) {
                outRect.set(0, 30, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, 0, mDividerHeight);
            }
            mViewType = parent.getAdapter().getItemViewType(currentPosition);
        }
        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider fills the mDividerHeight pixels that getItemOffsets reserves just
                // below each child and its bottom margin.
                final int top = child.getBottom() + layoutParams.bottomMargin;
                final int bottom = top + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                if (mPaint != null) {
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    };

    @Override
    public void onItemClick(View itemView, int position) {

        // Type 0 rows index groupList directly by position, so the adapter must place all group
        // rows first. Type 1 rows index conversationList at position minus the group count.
        switch (adapter.getItemViewType(position)){
            case 0:
                ShowLog.E("tag", "---- " + groupList.get(position).getTag());
                switch (groupList.get(position).getTag()){
                    case "group_channel": //班级频道
                        startActivity(new Intent(this, HXInviteActivity.class));
                        break;
                    case "publish": //通知
                        startActivity(new Intent(this, PelviZoSecretaryActivity.class));
                        break;
                    case "service_channel": //我的客服
                        // The SP flag is consumed on the first open: it is set to false and the
                        // presenter sends one channel message. Later opens go straight to the
                        // chat.
                        if (SP.getServiceChannel(this)){
                            SP.setServiceChannel(this, false);
                            presenter.channelSendMsg("service_channel");
                        }
                        UIManager.jump2ChatActivity(this, 1, "service_channel", "我的客服");
                        break;
                    case "teacher_channel": //在线答疑
                        if (SP.getTeacherChannel(this)){
                            SP.setTeacherChannel(this, false);
                            presenter.channelSendMsg("teacher_channel");
                        }
                        UIManager.jump2ChatActivity(this, 1, "teacher_channel", "在线答疑");
                        break;
                }
                break;
            case 1:
                EMConversation conversation = conversationList.get(position - groupList.size());
                // 进入会话页面
                String username = conversation.conversationId();
                // The signed-in user's own conversation opens nothing and shows a toast instead.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(this, com.hyphenate.easeui.R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    if (conversation.getType() == EMConversationType.GroupChat) {
                        // Group chats open with type 2 and the group's name from the group
                        // manager. Other non-chat-room types open as single chats (type 1), titled
                        // via EaseUserUtils.
                        UIManager.jump2ChatActivity(this, 2, conversation.conversationId(), EMClient.getInstance().groupManager().getGroup(conversation.conversationId()).getGroupName());
                    } else if (conversation.getType() != EMConversationType.ChatRoom) {
                        UIManager.jump2ChatActivity(this, 1, conversation.conversationId(), EaseUserUtils.getChatUserName(conversation.conversationId()));
                    } else {
                        // Chat rooms open ChatActivity directly with EaseConstant extras, with the
                        // room id carried as EXTRA_USER_ID.
                        Intent intent = new Intent(this, ChatActivity.class);
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversationType.ChatRoom) {
                                intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_CHATROOM);
                            } else {
                                intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
                            }

                        }
                        intent.putExtra(EaseConstant.EXTRA_USER_ID, username);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEventModel baseEventModel) {
        super.onEventMainThread(baseEventModel);
        ShowLog.I("ConversationListActivity","onEventMainThread.." + baseEventModel.getTag() + "," + baseEventModel.getRemark());
        // Tag 1 triggers the same reload as onResume, and other tags are only logged.
        if (1 == baseEventModel.getTag()){
            conversationList.addAll(loadConversationList());
            adapter.notifyDataSetChanged();
        }
    }
}
