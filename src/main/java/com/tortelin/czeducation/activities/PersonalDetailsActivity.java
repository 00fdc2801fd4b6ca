/*
 * Shows one student's profile and task list. onCreate reads the launch extras in initHeaderLayout,
 * fills the views and creates the presenter in initEvent, then asks the presenter for the tasks;
 * pull-to-refresh repeats that request. The presenter answers through the IPersonalDetailsActivity
 * callbacks, which rewrite the profile views, refill taskList for taskAdapter and clear the
 * loading indicators. When the viewed user is the logged-in user, tapping the name opens an
 * InputFragment whose text comes back in setResultContent and goes to the presenter. A confirmed
 * rename is returned to the caller as result code 301.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.SingleTaskAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.customWidget.NoScrollLinearLayoutManager;
import com.tortelin.czeducation.fragments.InputFragment;
import com.tortelin.czeducation.interfaceSet.InputServiceListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IPersonalDetailsActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.PersonalDetailsActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.EnterprisePersonalInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays four roles: presenter callback view, task row click handler, refresh listener and receiver
 * of InputFragment results.
 */
public class PersonalDetailsActivity extends BaseActivity implements IPersonalDetailsActivity, OnRecyclerViewItemClickListener, OnRefreshListener, InputServiceListener {
    @BindView(R.id.activity_personal_details_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_personal_details_nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.activity_personal_details_enterpriseNameTv)
    TextView enterpriseNameTv;
    @BindView(R.id.activity_personal_details_userIconIv)
    ImageView userIconIv;
    @BindView(R.id.activity_personal_details_userNameTv)
    TextView userNameTv;
    @BindView(R.id.activity_personal_details_userPhoneTv)
    TextView userPhoneTv;
    @BindView(R.id.activity_personal_details_userDepartmentNameTv)
    TextView departmentNameTv;
    @BindView(R.id.activity_personal_details_taskRv)
    RecyclerView taskRv;
    @BindView(R.id.activity_personal_details_refreshLayout)
    SmartRefreshLayout refreshLayout;

    //业务
    private PersonalDetailsActivityPresenter presenter;
    private List<TaskModel> taskList;
    private SingleTaskAdapter taskAdapter;

    /**
     * The -1 starting values never survive onCreate, because initHeaderLayout overwrites them from
     * the intent with 0 as the fallback for a missing extra.
     */
    private int studentId = -1;
    private int userId = -1;
    private int classId = -1;
    private String userIconUrl = "";
    private String userTel = "";
    private String companyName = "";
    private String userName = "";
    private String studentName = "";
    private String className = "";
    /**
     * Holds the last name reported by changeNameSuccess, which is what gets placed in the activity
     * result.
     */
    private String newNameStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        // Binding has to follow setContentView so the annotated views exist. initHeaderLayout has
        // to precede initEvent, which displays the extras it reads. loadTask has to come last,
        // because presenter is only created inside initEvent.
        bindbutterknife();
        showLoading(false);
        initHeaderLayout();
        initEvent();
        presenter.loadTask(String.valueOf(studentId), String.valueOf(classId));
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        //获取参数
        Intent intent = getIntent();
        // The string extras below are null when the launcher omits them; studentId and classId
        // later reach the presenter as decimal strings, so a missing id is sent as "0".
        studentId = intent.getIntExtra("studentId", 0);
        userId = intent.getIntExtra("userId", 0);
        classId = intent.getIntExtra("classId", 0);
        userIconUrl = intent.getStringExtra("userIconUrl");
        userTel = intent.getStringExtra("userTel");
        companyName = intent.getStringExtra("companyName");
        userName = intent.getStringExtra("userName");
        studentName = intent.getStringExtra("studentName");
        className = intent.getStringExtra("className");
        //配置页面
        headerLayout.setTitle("详细信息");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        presenter = new PersonalDetailsActivityPresenter(this, this);
        taskList = new ArrayList<>();
        // The adapter keeps this same taskList instance, so later callbacks clear and refill it in
        // place rather than replacing it; the value 50 is passed through unchanged, as it is to
        // jump2PersonalTaskActivity and jump2Course.
        taskAdapter = new SingleTaskAdapter(this, taskList, this, 50);
        taskRv.setLayoutManager(new NoScrollLinearLayoutManager(this, 1, false));
        taskRv.setAdapter(taskAdapter);
        nickNameTv.setText(userName);
        enterpriseNameTv.setText(companyName);
        // The intent's values are shown at once, before any server data arrives; when legalString
        // rejects the icon URL, the bundled default icon is drawn instead.
        if (legalString(userIconUrl)) {
            GlideUtils.showCircle(this, userIconUrl, userIconIv);
        } else {
            GlideUtils.showCircle(this, R.mipmap.default_user_icon, userIconIv);
        }
        userNameTv.setText(studentName);
        userPhoneTv.setText(hidePhone(userTel));
        departmentNameTv.setText(className);
    }

    @OnClick({R.id.activity_enterprise_group_details_sendMsgTv, R.id.activity_personal_details_layout3, R.id.activity_personal_details_studentNameLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_details_layout3: //跳转到所有课程
                // Passes the class, student and user ids on, together with 50, to open the full
                // task screen.
                UIManager.jump2PersonalTaskActivity(this, classId, studentId, userId, 50);
                break;
            case R.id.activity_personal_details_studentNameLayout: //浮层编辑名称
                // Editing is offered only when the profile's userId equals the stored logged-in id
                // and the login flag is set, otherwise the tap does nothing; the stored id string
                // must parse as an int or parseInt throws NumberFormatException.
                if (userId == Integer.parseInt(SP.getUserId(this)) && SP.getLogin(this)) {
                    InputFragment inputFragment = new InputFragment();
                    // Request code 0 comes back in setResultContent, which does not check it
                    // because this screen opens only one input dialog.
                    inputFragment.setRequestCode(0);
                    inputFragment.setTitle("请输入新的昵称");
                    inputFragment.setAlreadyText(userNameTv.getText().toString());
                    inputFragment.show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    //====================================== 重写方法
    @Override
    public void loadDataFailed(String errorMsg) {
        // On failure only the loading and refresh indicators are cleared; every view keeps what it
        // last showed.
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadPersonalDataSuccess(EnterprisePersonalInfoModel infoModel) {
        // Replaces the intent-based values with the server's; the phone number here is shown as
        // returned, without going through hidePhone.
        nickNameTv.setText(notNull(infoModel.getUserName()));
        enterpriseNameTv.setText(notNull(infoModel.getCompanyName()));
        if (legalString(infoModel.getPortraitUrl())) {
            GlideUtils.showCircle(this, infoModel.getPortraitUrl(), userIconIv);
        } else {
            GlideUtils.showCircle(this, R.mipmap.default_user_icon, userIconIv);
        }
        userNameTv.setText(notNull(infoModel.getStudentName()));
        userPhoneTv.setText(notNull(infoModel.getTelephone()));
        departmentNameTv.setText(notNull(infoModel.getDepartName()));
        hideLoading();
    }

    @Override
    public void loadPersonalTaskSuccess(List<TaskModel> list) {
        // Clearing first makes a refresh replace the rows rather than append to them. An empty
        // result leaves the list empty and shows a toast, and notifyDataSetChanged runs in both
        // cases so stale rows disappear.
        taskList.clear();
        if (list.size() == 0) {
            toastNormal("暂无学习进度信息");
        } else {
            taskList.addAll(list);
        }
        taskAdapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void changeNameSuccess(String newName) {
        // The result is set but the activity keeps running, so the caller receives code 301 with
        // the "newName" extra only when the user leaves. An empty name updates the label but
        // leaves any earlier result in place.
        userNameTv.setText(newName);
        newNameStr = newName;
        if (newNameStr.length() != 0) {
            Intent intent = new Intent();
            intent.putExtra("newName", newNameStr);
            setResult(301, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before initEvent ran, hence the
        // check before disposing it.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    //====================================== 监听事件
    @Override
    public void onItemClick(View view, int position) { //查看页面（任务详情）
        // The same ownership check as the name editor, so rows on another user's page open
        // nothing.
        if (userId == Integer.valueOf(SP.getUserId(this)) && SP.getLogin(this)) {
            // 第 0 行是表头，第 n 行是第 n-1 个任务
            if (taskList.get(position - 1).getTaskType() == 0) { //课程
                // Task type 0 opens the course together with its image URL; every other type opens
                // an exercise for the same course id, passing "1".
                UIManager.jump2Course(this, taskList.get(position - 1).getCourseId(), 50, notNull(taskList.get(position - 1).getImageUrl()));
            } else { //考试
                UIManager.jump2Exercise(this, taskList.get(position - 1).getCourseId(), "1");
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadTask(String.valueOf(studentId), String.valueOf(classId));
    }

    //====================================== 自定义方法
    private String hidePhone(String tel) {
        // Only an 11-character number is masked: "12345678901" becomes "123****8901", keeping
        // characters 0 to 2 and 7 to 10. Any other length shows an empty string.
        return tel.length() == 11 ? (tel.substring(0, 3) + "****" + tel.substring(7, 11)) : "";
    }

    /**
     * 收起软键盘
     */
    private void hideSoftInput() {
        // peekDecorView returns null while the window has no decor view yet, in which case there
        // is no window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //====================================== 内部接口
    @Override
    public void setResultContent(int requestCode, String editContent, EditText editText) {
        // The keyboard is hidden before the length check, so it closes even when the text is empty
        // and nothing is sent; a non-empty name goes to the presenter along with classId.
        hideSoftInput();
        if (editContent.length() != 0) {
            presenter.saveStudentName(classId, editContent);
        }
    }
}
