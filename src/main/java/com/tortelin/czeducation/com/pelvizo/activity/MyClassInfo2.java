/*
 * Hosts a three-page pager with a conversation list, a renmai fragment and a qunzu fragment, under
 * a tab row whose underline follows the selected page, and connects the screen to the chat client.
 * onCreate binds views and builds the pager in initEvent. It then creates the invite and user DAOs
 * and registers three things: a local receiver for contact and group changes, a contact listener
 * on the chat client, and a receiver that logs out and opens the login screen. Event bus messages
 * and broadcasts refresh the matching fragment. onDestroy unregisters the receivers and listener,
 * then posts a refresh event.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.db.InviteMessgeDao;
import com.tortelin.chatui.db.UserDao;
import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.chatui.ui.fragment.ConversationListFragment2;
import com.tortelin.chatui.ui.activity.GroupsActivity;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoNextBean;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.tortelin.czeducation.com.pelvizo.fragment.MyClassFragment_haoyou;
import com.tortelin.czeducation.com.pelvizo.fragment.MyClassFragment_qunzu;
import com.tortelin.czeducation.com.pelvizo.fragment.MyClassFragment_renmai;
import com.tortelin.czeducation.ui.activitys.LoginActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyClassInfo2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.Dzw_Activity_ClassInfo_HaoyouLayout)
    RelativeLayout haoyouLayout;
    @Bind(R.id.Dzw_Activity_ClassInfo_HaoyouLine)
    ImageView haoyouLine;
    @Bind(R.id.Dzw_Activity_ClassInfo_RenmaiLayout)
    RelativeLayout renmaiLayout;
    @Bind(R.id.Dzw_Activity_ClassInfo_RenmaiLine)
    ImageView renmaiLine;
    @Bind(R.id.Dzw_Activity_ClassInfo_QunzuLayout)
    RelativeLayout qunzuLayout;
    @Bind(R.id.Dzw_Activity_ClassInfo_QunzuLine)
    ImageView qunzuLine;
    @Bind(R.id.Dzw_Activity_ClassInfo_viewPager)
    ViewPager viewPager;
    @Bind(R.id.Dzw_Activity_ClassInfo_backLayout)
    RelativeLayout backLayout;

    /**
     * Holds the pages in display order: 0 is the conversation list, 1 is renmai and 2 is qunzu;
     * tab clicks and changeLine use the same indexes.
     */
    private List<Fragment> fragmentList;
    private ConversationListFragment2 conversationListFragment;
    private MyClassFragment_haoyou haoyouFragment;
    private MyClassFragment_renmai renmaiFragment;
    private MyClassFragment_qunzu qunzuFragment;
    private NormalViewPagerAdapter adapter;

    /**
     * Last selected page, so changeLine knows which underline to hide; it starts at 0 to match the
     * first page.
     */
    private int prePosition = 0;

    private InviteMessgeDao inviteMessgeDao;
    private UserDao userDao;
    private MyContactListener contactListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_myclassinfo2, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), view));
        ButterKnife.bind(this);
        initEvent();


        // Created after initEvent; the receivers and listener set up below are registered once per
        // onCreate and removed in onDestroy.
        inviteMessgeDao = new InviteMessgeDao(this);
        userDao = new UserDao(this);
        //注册一个接收消息的BroadcastReceiver
        registerBroadcastReceiver();

        //注册联系人变化监听
        contactListener = new MyContactListener();
        // Sets this activity's listener on the chat client's contact manager; onDestroy removes it
        // again.
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        //内部测试方法，请忽略
        registerInternalDebugReceiver();


    }

    @Override
    protected void initEvent() {
        fragmentList = new ArrayList<>();
        conversationListFragment = new ConversationListFragment2();
        haoyouFragment = new MyClassFragment_haoyou();
        renmaiFragment = new MyClassFragment_renmai();
        qunzuFragment = new MyClassFragment_qunzu();
        fragmentList.add(conversationListFragment);
        fragmentList.add(renmaiFragment);
        fragmentList.add(qunzuFragment);

        adapter = new NormalViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        haoyouLayout.setOnClickListener(this);
        renmaiLayout.setOnClickListener(this);
        qunzuLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);

        // Callers pass entrance 1 to open on the second page; any other value, or a missing extra,
        // keeps page 0. Because the page listener is added first, this selection also moves the
        // underline from 0 to 1.
        int entrance = getIntent().getIntExtra("entrance", 0);
        if(entrance == 1){
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Back runs the normal back handling; each tab header selects its page, and the underline then
     * follows through onPageSelected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Dzw_Activity_ClassInfo_backLayout:
                onBackPressed();
                break;
            case R.id.Dzw_Activity_ClassInfo_HaoyouLayout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.Dzw_Activity_ClassInfo_RenmaiLayout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.Dzw_Activity_ClassInfo_QunzuLayout:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Hides the old tab's underline and shows the new one, and any index other than 0 or 1 maps to
     * the qunzu line. Example: moving from page 2 to 0 hides qunzuLine and shows haoyouLine. When
     * both indexes are equal, the line is hidden and then shown again.
     */
    private void changeLine(int prePosition, int nowPosition) {
        if (prePosition == 0) {
            haoyouLine.setVisibility(View.GONE);
        } else if (prePosition == 1) {
            renmaiLine.setVisibility(View.GONE);
        } else {
            qunzuLine.setVisibility(View.GONE);
        }
        if (nowPosition == 0) {
            haoyouLine.setVisibility(View.VISIBLE);
        } else if (nowPosition == 1) {
            renmaiLine.setVisibility(View.VISIBLE);
        } else {
            qunzuLine.setVisibility(View.VISIBLE);
        }
    }

    //    ----------- EventBUS   start
    public void onEventMainThread(VideoNextBean bean) {

        // Code 606 with "newGroup" refreshes the group page, and 707 with "newMessage" refreshes
        // the conversation list; any other pair is ignored. equals is called on the bean's string,
        // so that string must be non-null once the code matches.
        if (bean.getN() == 606 && bean.getStr().equals("newGroup")) {
            if(qunzuFragment != null){
                qunzuFragment.refresh();
            }
        }else if (bean.getN() == 707 && bean.getStr().equals("newMessage")) {
            if (conversationListFragment != null) {
                conversationListFragment.refresh();
            }
        }

    }
    //    ----------- EventBUS   end


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Must run before prePosition is updated, since changeLine needs the old index.
        changeLine(prePosition, position);
        prePosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




    /**  环信的
     * 监听联系人的变化等
     *
     */
    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {}
        @Override
        public void onContactDeleted(final String username) {
            // The check runs on the UI thread; if the open chat is with the removed user, a toast
            // names that user and the chat screen is closed, otherwise nothing happens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(ChatActivity.activityInstance != null && ChatActivity.activityInstance.toChatUsername != null &&
                            username.equals(ChatActivity.activityInstance.toChatUsername)){
                        String st10 = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(MyClassInfo2.this, ChatActivity.activityInstance.getToChatUsername()+st10, Toast.LENGTH_LONG)
                                .show();
                        ChatActivity.activityInstance.finish();
                    }
                }
            });
        }
        @Override
        public void onContactInvited(String username, String reason) {}
        @Override
        public void onContactAgreed(String username) {}
        @Override
        public void onContactRefused(String username) {
        }
    }

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //update 会话列表
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
                String action = intent.getAction();
                if (action.equals("action_group_changed")) {
                    // Compares class names, so the static GroupsActivity.instance is touched only
                    // while that screen is on top.
                    if (EaseCommonUtils.getTopActivity(MyClassInfo2.this).equals(GroupsActivity.class.getName())) {
                        GroupsActivity.instance.onResume();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }



    //debug purpose only
    private BroadcastReceiver internalDebugReceiver;
    /**
     * 内部测试代码，开发者请忽略
     */
    private void registerInternalDebugReceiver() {
        internalDebugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Logs out of the chat helper; only on success does it close this screen and open
                // the login screen, on the UI thread. Progress and errors are ignored.
                ChatUIHelper.getInstance().logout(false,new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            MyClassInfo2.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    finish();
                                    startActivity(new Intent(MyClassInfo2.this, LoginActivity.class));
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                        }
                    });
            }
        };
        // The action is the app's package name plus a fixed suffix, so only broadcasts built with
        // this package's name match.
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        LocalBroadcastManager.getInstance(this).registerReceiver(internalDebugReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatUIHelper sdkHelper = ChatUIHelper.getInstance();
        // Registers this activity with the chat helper each time it comes to the front.
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(internalDebugReceiver);
        broadcastManager.unregisterReceiver(broadcastReceiver);
        EMClient.getInstance().contactManager().removeContactListener(contactListener);

        // Other subscribers receive a VideoNextBean with code 506 and "refresh" once this screen
        // is gone.
        EventBus.getDefault().post(new VideoNextBean(506, "refresh", 0L));
    }



}
