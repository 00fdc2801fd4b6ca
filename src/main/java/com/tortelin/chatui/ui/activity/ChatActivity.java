/*
 * Hosts the chat screen for one conversation. onCreate reads the target id from the "userId"
 * extra, hands the whole extras bundle to a new ChatFragment, and asks ChatActivityPresenter for
 * member or person data depending on chatType. The presenter callbacks that deliver that data
 * ignore it and only redraw the fragment's message list. A static field exposes the live instance,
 * and onNewIntent restarts the screen when a different target arrives.
 */
package com.tortelin.chatui.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.tortelin.chatui.ChatUIConstant;
import com.tortelin.chatui.ui.fragment.ChatFragment;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.netServiceManage.implManage.IChatActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ChatActivityPresenter;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.pelvizo.mainlibrary.utils.AddStatusBarPadding;
import com.pelvizo.mainlibrary.utils.SP;

/**
 * chat activity, hosts a {@link ChatFragment}
 */
public class ChatActivity extends EaseBaseActivity implements IChatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so an older
     * instance destroyed after a newer one starts does not wipe the newer reference.
     */
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;
    public String toChatUsername;
    private String chatType = "";

    private ChatActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em_activity_chat);
        if (Build.VERSION.SDK_INT >= 19) {
            if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
                //小米
                AddStatusBarPadding.setMIUIStatusBarLightMode(this, true);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if ("Meizu".equalsIgnoreCase(Build.BRAND)) {
                //魅族
                AddStatusBarPadding.setFlymeStatusBarLightMode(this, true);
            }
        }

        activityInstance = this;
        //get user id or group id
        Intent intent = getIntent();
        // getExtras() returns null for an intent with no extras, so starting this screen without
        // any extras throws here.
        toChatUsername = intent.getExtras().getString("userId");

        //use ChatFragment
        chatFragment = new ChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        presenter = new ChatActivityPresenter(this, this);

        // chatType defaults to 0 when the extra is missing, and a value equal to neither constant
        // starts no presenter load.
        if (intent.getIntExtra("chatType", 0) == ChatUIConstant.CHATTYPE_GROUP) { //群聊
            presenter.loadClassMembers(null, toChatUsername, null);
            presenter.loadGroupInfoData(toChatUsername);
        } else if (intent.getIntExtra("chatType", 0) == ChatUIConstant.CHATTYPE_SINGLE) {
            presenter.loadSinglePerson(toChatUsername, null);
            // Both the peer and the signed-in user, whose id comes from SP, are requested.
            presenter.loadSinglePerson(SP.getUserId(this), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter single chat
        String username = intent.getStringExtra("userId");
        // A null or different userId finishes this screen and starts a new one from the intent, so
        // the fragment is rebuilt with the new arguments. The same id keeps the current screen.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    public void loadDataFailed(String errorMsg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void loadClassInfoSuccess(String testData) {

    }

    @Override
    public void loadSinglePersonInfo(String personModel) {

        // The payload is ignored, and its arrival only triggers a redraw of the messages.
        refreshMessageList();
    }

    @Override
    public void loadClassMembersInfo(String classMembersModel) {

        refreshMessageList();
    }

    public void refreshMessageList() {
        // Null until onCreate creates the fragment.
        if (chatFragment != null) {
            chatFragment.refreshMessageList();
        }
    }
}
