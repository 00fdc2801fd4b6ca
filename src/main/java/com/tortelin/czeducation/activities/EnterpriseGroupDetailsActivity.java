/*
 * Shows a chat group's details screen and the actions a member can take on it. onCreate reads
 * classId and hxId from the launch intent in initEvent, then asks the presenter for group info and
 * the member list; the presenter answers through loadGroupInfoSuccess, loadMembersSuccess,
 * updateStudentNameSuccess, quitClassSuccess or loadDataFailed. Taps quit the group, open the full
 * member list, edit the user's nickname through an InputFragment that answers in setResultContent,
 * clear local chat history, or mute the group through a background task. loadGroupInfoSuccess
 * overwrites hxId, classId and classType, so actions taken after it use the server's values rather
 * than the intent's.
 */
package com.tortelin.czeducation.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.EnterpriseGroupDetailsSingleIvAdapter;
import com.tortelin.czeducation.fragments.InputFragment;
import com.tortelin.czeducation.interfaceSet.InputServiceListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IEnterpriseGroupDetailsActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.EnterpriseGroupDetailsActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.IMCacheModel;
import com.hyphenate.exceptions.HyphenateException;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.GroupInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the presenter's view, the nickname input's listener and the member
 * strip's item-click listener, so all three kinds of callback arrive here.
 */
public class EnterpriseGroupDetailsActivity extends BaseActivity implements IEnterpriseGroupDetailsActivity, InputServiceListener, OnRecyclerViewItemClickListener {

    @BindView(R.id.activity_enterprise_group_details_membersNumTv)
    TextView membersNumTv;
    @BindView(R.id.activity_enterprise_group_details_membersRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_enterprise_group_details_groupImgIv)
    ImageView groupImgIv;
    @BindView(R.id.activity_enterprise_group_details_groupNameTv)
    TextView groupNameTv;
    @BindView(R.id.activity_enterprise_group_details_nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.activity_enterprise_group_details_enterpriseNameTv)
    TextView enterpriseNameTv;
    @BindView(R.id.Activity_XGD_classId)
    TextView classIdTv;
    @BindView(R.id.Activity_XGD_className)
    TextView classNameTv;
    @BindView(R.id.activity_enterprise_group_details_remarkTv)
    TextView remarkTv;
    @BindView(R.id.activity_enterprise_group_details_showNickNameCheckBox)
    CheckBox showNickNameCheckBox;
    @BindView(R.id.activity_enterprise_group_details_MsgNoDisturbingCheckBox)
    CheckBox msgNoDisturbingCheckBox;

    private EnterpriseGroupDetailsActivityPresenter presenter;
    /**
     * Backs the horizontal member strip; the adapter holds this same list, so it is changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<EnterpriseSingleMemberInfoModel> rvDataList;
    private EnterpriseGroupDetailsSingleIvAdapter rvAdapter;


    /**
     * Holds the nickname sent in the latest update request so updateStudentNameSuccess can show it
     * on success.
     */
    private String newName = "";

    private String classId;
    private String hxId;
    /**
     * Stays 0 until group info loads; it is passed to the quit, nickname-update and navigation
     * calls.
     */
    private int classType = 0;

    /**
     * Fetched on the first clear-history tap and reused after that.
     */
    private EMConversation conversation;
    /**
     * Kept so a second tap can be ignored while a task runs and so onDestroy can cancel it.
     */
    private BlockGroupMessgeTask blockGroupMessgeTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_group_details);
        bindbutterknife();
        showLoading(true);

        // initEvent must run before the two loads because it creates the presenter and reads the
        // ids they take.
        initEvent();
        presenter.loadGroupInfoData(classId, hxId);
        presenter.loadMembersData(classId, hxId, null);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // getStringExtra gives null for a missing extra; both ids are replaced once group info
        // arrives.
        classId = getIntent().getStringExtra("classId");
        hxId = getIntent().getStringExtra("hxId");

        presenter = new EnterpriseGroupDetailsActivityPresenter(this, this);
        rvDataList = new ArrayList<>();
        // The activity is passed as the click listener, so a tap on a member reaches onItemClick
        // with its row position.
        rvAdapter = new EnterpriseGroupDetailsSingleIvAdapter(this, rvDataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(rvAdapter);
    }

    @OnClick({R.id.activity_enterprise_group_details_exitTv, R.id.activity_enterprise_group_details_clearMsgLayout, R.id.activity_enterprise_group_details_nickNameLayout, R.id.activity_enterprise_group_details_toMoreMembersLayout, R.id.activity_enterprise_group_details_backLayout, R.id.activity_enterprise_group_details_MsgNoDisturbingCheckBoxLayout, 2131296533})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_group_details_backLayout:     // 返回，结束activity
                onBackPressed();
                break;
            case R.id.activity_enterprise_group_details_exitTv:         // 调用服务器接口退出当前群聊
                showLoading(false);
                // On success the presenter calls quitClassSuccess; classType is still 0 if group
                // info has not loaded yet.
                presenter.quitClass(hxId, classType);
                break;
            case R.id.activity_enterprise_group_details_toMoreMembersLayout:    // 跳转到群成员列表界面
                UIManager.jump2EnterpriseGroupMembersActivity(this, classId, hxId, String.valueOf(classType));
                break;
            case R.id.activity_enterprise_group_details_nickNameLayout:  // 修改昵称
                InputFragment inputFragment = new InputFragment();
                inputFragment.setRequestCode(0);
                inputFragment.setTitle("请输入新的昵称");
                // The dialog opens prefilled with the nickname currently shown.
                inputFragment.setAlreadyText(nickNameTv.getText().toString());
                inputFragment.show(getSupportFragmentManager(), "enter");

                break;
            case R.id.activity_enterprise_group_details_clearMsgLayout: // 清除和当前群组之间的消息
                // If the SDK has no conversation for hxId, conversation stays null, nothing is
                // cleared, and the toast below still shows.
                if (conversation == null) {
                    conversation = EMClient.getInstance().chatManager().getConversation(hxId);
                }
                if (conversation != null) {
                    conversation.clearAllMessages();
                }
                toastNormal("消息记录已经清除");
                break;
            case R.id.activity_enterprise_group_details_MsgNoDisturbingCheckBoxLayout:  // 群组消息免打扰操作
                // A tap while a task is still running is ignored. Otherwise a new task is made
                // on every tap because an AsyncTask can run only once. The
                // checkbox is not flipped here. A checked box sends false (unblock) and an
                // unchecked box sends true (block); onPostExecute flips the box only after the
                // call succeeds.
                if (blockGroupMessgeTask != null && blockGroupMessgeTask.getStatus() == AsyncTask.Status.RUNNING) {
                    break;
                }
                blockGroupMessgeTask = new BlockGroupMessgeTask(hxId);
                if (msgNoDisturbingCheckBox.isChecked()) {
                    blockGroupMessgeTask.execute(false);
                } else {
                    blockGroupMessgeTask.execute(true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void loadDataFailed(String errorMsg) {
        // Failure callback for the presenter's requests; it also hides the loading indicator,
        // including the one shown for a quit.
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void loadGroupInfoSuccess(GroupInfoModel groupInfoModel) {
        // These replace the intent's ids, so later quit, nickname and member-detail calls use the
        // server's values.
        hxId = groupInfoModel.getHuanxinid();
        classId = String.valueOf(groupInfoModel.getId());
        classType = groupInfoModel.getClassType();

        // legalString decides whether the URL is used; otherwise the bundled default icon is drawn
        // as a circle.
        if (legalString(groupInfoModel.getImageUrl())) {
            GlideUtils.showCircle(EnterpriseGroupDetailsActivity.this, groupInfoModel.getImageUrl(), groupImgIv);
        } else {
            GlideUtils.showCircle(EnterpriseGroupDetailsActivity.this, R.mipmap.default_user_icon, groupImgIv);
        }

        groupNameTv.setText(notNull(groupInfoModel.getClassName()));
        enterpriseNameTv.setText(notNull(groupInfoModel.getMName()));
        // The class-id label shows the chat group id, not the numeric id stored in classId.
        classIdTv.setText(notNull(groupInfoModel.getHuanxinid()));
        classNameTv.setText(notNull(groupInfoModel.getClassName()));
        remarkTv.setText("该班级已关联" + notNull(groupInfoModel.getMName()) + "，并开启了新成员自动加入功能，班级成员管理可在电脑端登录操作。");

    }

    @Override
    public void loadMembersSuccess(List<EnterpriseSingleMemberInfoModel> list) {
        // An empty list leaves the count and strip unchanged, but the loading indicator is still
        // hidden below.
        if (list.size() != 0) {
            membersNumTv.setText(String.valueOf(list.size()) + "人");
            rvDataList.addAll(list);
            rvAdapter.notifyDataSetChanged();
            for (EnterpriseSingleMemberInfoModel model : list) {
                // 如果是自己
                if (model.getUserId() == Integer.parseInt(SP.getUserId(this))) {
                    nickNameTv.setText(notNull(model.getStudentName()));

                    break;
                }
            }
        }
        hideLoading();
    }


    @Override
    public void updateStudentNameSuccess(int resultCode) {
        hideLoading();
        // Only 200 counts as success; newName was stored in setResultContent before the request
        // was sent.
        if (resultCode == 200) {
            // 更新界面上的昵称
            nickNameTv.setText(newName);
            toastNormal("修改成功");
            // 同步更新到聊天缓存的model中
            IMCacheModel model = new IMCacheModel();
            model.setConversationUserStudentName(newName);
            model.updateAll("conversationUserId = ?", SP.getUserId(this));
            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.refreshMessageList();
            }
        } else {
            toastNormal("修改失败，请重试");
        }
    }

    @Override
    public void quitClassSuccess() {
        // 将保存的会话删除
        EMClient.getInstance().chatManager().deleteConversation(hxId, true);
        // Removes the group from the address list screen and closes the chat screen held in
        // ChatActivity.activityInstance before this screen finishes, so neither still shows the
        // group.
        if (EnterpriseAddressListActivity.instance != null) {
            EnterpriseAddressListActivity.instance.removeData(hxId);
        }
        hideLoading();
        if (ChatActivity.activityInstance != null) {
            ChatActivity.activityInstance.finish();
        }
        finish();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes rvDataList, which the adapter shares, so it maps to the tapped member.
        UIManager.jump2PersonalDetailsActivity(this, classId, rvDataList.get(position).getUserId(), String.valueOf(classType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a running mute call; once cancelled, AsyncTask calls
        // onCancelled instead of onPostExecute, so the checkbox is left alone.
        if (presenter != null) presenter.dispose();
        if (blockGroupMessgeTask != null) {
            blockGroupMessgeTask.cancel(true);
        }
    }

    @Override
    public void setResultContent(int resultCode, String editContent, EditText editText) {
        hideLoading();
        // Empty input sends nothing; otherwise the text goes into newName first so the success
        // callback can show it. resultCode and editText are not read.
        if (!editContent.equals("")) {
            newName = editContent;
            presenter.updataStudentName(classId, editContent, classType);
        }
    }

    private void hideSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 屏蔽群组消息
     */
    class BlockGroupMessgeTask extends AsyncTask<Boolean, Integer, Boolean> {

        /**
         * Captured when the task is built, so a later change to hxId does not affect a running
         * task.
         */
        private String groupid;

        public BlockGroupMessgeTask(String groupid) {

            this.groupid = groupid;

        }

        @Override
        protected Boolean doInBackground(Boolean... params) {

            try {

                if (params[0]) {

                    EMClient.getInstance().groupManager().blockGroupMessage(groupid);

                } else {

                    EMClient.getInstance().groupManager().unblockGroupMessage(groupid);
                }


            } catch (HyphenateException e) {

                e.printStackTrace();

                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the main thread. For example, with the box unchecked a tap sends true, and
            // if the block succeeds the box becomes checked; on failure the box keeps its state
            // and an error toast shows.
            if (aBoolean) {

                msgNoDisturbingCheckBox.setChecked(!msgNoDisturbingCheckBox.isChecked());

            } else {

                toastError("发生错误");
            }

        }
    }

}
