/*
 * Lists the groups the current account has joined, using the SDK's group manager, and opens a
 * group chat when one is tapped. onResume rebuilds two parallel lists, the groups and their names,
 * in the same order, so a row position in the name adapter also indexes the group list. The static
 * instance is set in onCreate and cleared in onDestroy, so other pages can refresh the list while
 * this page exists.
 */
package com.tortelin.chatui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.tortelin.chatui.ChatUIConstant;
import com.tortelin.czeducation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表：列出当前账号加入的群，点击进入群聊。
 * 群组变化时其他页面通过 instance 调用 onResume() 刷新列表。
 */
public class GroupsActivity extends EaseBaseActivity {

    /**
     * Points to the live page only between onCreate and onDestroy; callers must check it for null.
     */
    public static GroupsActivity instance;

    private final List<EMGroup> groupList = new ArrayList<>();
    /**
     * Filled in the same order as groupList, so index i in both lists refers to the same group.
     */
    private final List<String> groupNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_groups);
        instance = this;
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.em_activity_groups_backLayout);
        ListView listView = (ListView) findViewById(R.id.em_activity_groups_listView);
        emptyTv = (TextView) findViewById(R.id.em_activity_groups_empty);
        emptyTv.setText("暂无群组");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is backed by groupNames itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged updates the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groupNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                // Works because groupList is in the same order as the names shown by the adapter.
                intent.putExtra(ChatUIConstant.EXTRA_USER_ID, groupList.get(position).getGroupId());
                intent.putExtra(ChatUIConstant.EXTRA_CHAT_TYPE, ChatUIConstant.CHATTYPE_GROUP);
                startActivity(intent);
            }
        });
    }

    /**
     * 每次回到本页（或群组变化时被调用）重新读取群组列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared before refilling, so repeated resumes never add the same group
        // twice.
        groupList.clear();
        groupNames.clear();
        groupList.addAll(EMClient.getInstance().groupManager().getAllGroups());
        for (EMGroup group : groupList) {
            groupNames.add(group.getGroupName());
        }
        adapter.notifyDataSetChanged();
        // The empty message shows only when no group was returned.
        emptyTv.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops other pages from calling into a destroyed page.
        instance = null;
    }
}
