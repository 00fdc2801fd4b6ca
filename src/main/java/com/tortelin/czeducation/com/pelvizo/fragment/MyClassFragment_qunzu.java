/*
 * Lists the chat groups known to the chat SDK and opens a group chat when a row is tapped.
 * onCreateView must call initEvent before refresh, because refresh does nothing while the adapter
 * is still null. groupList and groupNames are filled in the same order, so a row's position in the
 * name list also indexes the matching group, whose id the click handler passes to ChatActivity.
 * Calling refresh again rebuilds both lists from the SDK and shows the no-data image when there
 * are no groups.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.tortelin.chatui.ChatUIConstant;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级-群组：列出加入的群，点击进入群聊。有新群时由页面调用 refresh() 刷新。
 */
public class MyClassFragment_qunzu extends BaseFragment {

    private View rootView;
    private ListView listView;
    private ImageView noDataIv;

    private List<EMGroup> groupList;
    /**
     * The ArrayAdapter is backed by this list, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<String> groupNames;
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dzw_myclassfragment_qunzu, null);
        listView = (ListView) rootView.findViewById(R.id.Dzw_MyClassInfoFragment_Qunzu_ListView);
        noDataIv = (ImageView) rootView.findViewById(R.id.Dzw_MyClassInfoFragment_Qunzu_noDataIv);
        initEvent();
        refresh();
        return rootView;
    }

    @Override
    public void initEvent() {
        groupList = new ArrayList<>();
        groupNames = new ArrayList<>();
        // The adapter works on groupNames directly, which is why refresh only has to call
        // notifyDataSetChanged after changing it.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, groupNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // The position indexes groupList, which holds because it matches groupNames entry
                // for entry.
                intent.putExtra(ChatUIConstant.EXTRA_USER_ID, groupList.get(position).getGroupId());
                intent.putExtra(ChatUIConstant.EXTRA_CHAT_TYPE, ChatUIConstant.CHATTYPE_GROUP);
                startActivity(intent);
            }
        });
    }

    /**
     * 重新读取群组列表
     */
    public void refresh() {
        // 页面还没创建时不用刷新，创建时会读取
        if (adapter == null) {
            return;
        }
        // Both lists are cleared together, so a refresh never leaves stale or mismatched entries.
        groupList.clear();
        groupNames.clear();
        // This takes whatever the SDK's group manager returns at the moment of the call; nothing
        // is cached here between refreshes.
        groupList.addAll(EMClient.getInstance().groupManager().getAllGroups());
        for (EMGroup group : groupList) {
            groupNames.add(group.getGroupName());
        }
        adapter.notifyDataSetChanged();
        // The empty-state image is shown only when no groups came back, and it is hidden again on
        // the next refresh that finds some.
        noDataIv.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
