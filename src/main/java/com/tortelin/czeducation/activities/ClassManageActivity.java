/*
 * Screen for class management under either the company or the organization service type, chosen by
 * the "serviceType" intent extra. onCreate reads that extra and sets up the header, then asks the
 * presenter for the user's company or organization data. The presenter answers through
 * loadCompanySuccess, userNoCompany or loadDataFailed. loadCompanySuccess fills two class lists
 * (regular and continuing education), picks the first entry of each as the current class and
 * builds a popup per list for switching. Button clicks in onViewClicked read that current-class
 * state to open other screens or show reminders. An event with tag 4 repeats the fetch.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.UserClassListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.IClassManageActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ClassManageActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.customWidget.CommonPopupWindow;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassManageModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

//班级管理
public class ClassManageActivity extends BaseActivityT implements IClassManageActivity {
    /**
     * Values of the "serviceType" extra. The title and the data request test only for COMPANY, so
     * any other number is handled as an organization, but the apply button is hidden only for
     * exactly ORGANIZATION.
     */
    public static final int SERVICETYPE_COMPANY = 55;
    public static final int SERVICETYPE_ORGANIZATION = 56;

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance of this
     * screen is alive.
     */
    public static ClassManageActivity instance;

    /**
     * Static copies of flags from the currently selected continuing-education class, read through
     * getIsSpeed and getCanGasure; they start at 1 until a class is loaded or picked.
     */
    public static int currentCEIsSpeed = 1;
    public static int currentCEGastureProgress = 1;

    @BindView(R.id.activity_class_manage_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_class_manage_aplyIv)
    ImageView applyIv;
    @BindView(R.id.activity_class_manage_enterpriseIv)
    ImageView enterpriseBgIv;
    @BindView(R.id.activity_class_manage_noticeTv)
    TextView noticeTv;
    @BindView(R.id.activity_class_manage_classNameTv)
    TextView classNameTv;
    @BindView(R.id.activity_class_manage_classNameIconIv)
    ImageView classNameIconIv;
    @BindView(R.id.activity_class_manage_changeNameStateIv)
    ImageView changeNameStateIv;
    @BindView(R.id.activity_class_manage_layout2)
    RelativeLayout class2Layout;
    @BindView(R.id.activity_class_manage_changeNameState2Iv)
    ImageView nameState2Iv;
    @BindView(R.id.activity_class_manage_className2Tv)
    TextView className2Tv;

    private ClassManageActivityPresenter presenter;
    private ClassManageModel classManageModel;
    /**
     * Each list is rebuilt on every successful load and also backs the adapter of its switching
     * popup.
     */
    private List<ClassManageModel.ClassesBean> classList, continuingEducationList;
    public static int serviceType = SERVICETYPE_COMPANY;
    /**
     * hasCompany gates every button; the other two record whether the last load returned any class
     * of that kind.
     */
    private boolean hasCompany = false, hasNormalClass = false, hasEducationClass = false;
    private ListView classListView, classListView2;
    private CommonPopupWindow commonPopupWindow, commonPopupWindow2;
    private CommonPopupWindow.LayoutGravity layoutGravity, layoutGravity2;
    /**
     * -1 means no class of that kind is selected; every class-dependent button checks for it
     * before acting.
     */
    private int currentClassId = -1, currentCEClassId = -1;
    /**
     * remindStr is shown when hasCompany is false; it stays empty unless userNoCompany received
     * one of its two known error types.
     */
    private String currentClassName = "", currentCEClassName = "", remindStr = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are bound, since binding looks them up in the
        // content view.
        setContentView(R.layout.activity_class_manage);
        registerEventBus();
        bindbutterknife();
        instance = this;
        // A missing extra defaults to the company type; a non-numeric value makes parseInt throw
        // during onCreate. The type is resolved here because both init methods below branch on it.
        serviceType = getIntent().getStringExtra("serviceType") == null ? SERVICETYPE_COMPANY : Integer.parseInt(getIntent().getStringExtra("serviceType"));
        initHeaderLayout();
        initEvent();
    }

    @Override public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle(serviceType == SERVICETYPE_COMPANY ? "企业服务" : "机构服务");
        if (serviceType == SERVICETYPE_ORGANIZATION)
            applyIv.setVisibility(View.GONE);
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override public void initEvent() {
        super.initEvent();
        noticeTv.setSelected(true);
        // The presenter reports back through this activity's IClassManageActivity callbacks, so
        // the fetch must follow its creation.
        presenter = new ClassManageActivityPresenter(this, this);
        if (serviceType == SERVICETYPE_COMPANY)
            presenter.getUserCorporation();
        else
            presenter.getUserMerchant();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastNormal(errorMsg);
    }

    @Override
    public void userNoCompany(boolean has, int errorType) {
        // Error type 103 selects the no-company reminder and 104 the no-organization one; any
        // other type leaves the previous reminder text in place.
        hasCompany = has;
        if (errorType == 103)
            remindStr = "您还没有加入任何企业，请加入企业后重新操作";
        else if (errorType == 104)
            remindStr = "您还没有加入任何机构，请加入机构后重新操作";
    }

    @Override
    public void loadCompanySuccess(ClassManageModel classManageModel) {
        this.classManageModel = classManageModel;
        if (legalString(classManageModel.getImgUrl()))
            GlideUtils.show(this, classManageModel.getImgUrl(), enterpriseBgIv);
        // The notice text is only set when the news and its title are both present; otherwise the
        // previous text remains.
        if (classManageModel.getNews() != null && classManageModel.getNews().getTitle() != null)
            noticeTv.setText(classManageModel.getNews().getTitle() + classManageModel.getNews().getTitle() + classManageModel.getNews().getTitle());
        // Selection and flags are reset before refilling, so a reload that returns no classes
        // clears a stale selection and makes the buttons show the "no class" reminder.
        classList = new ArrayList<>();
        currentClassId = -1;
        currentClassName = "";
        hasNormalClass = false;
        if (classManageModel.getClasses() != null && classManageModel.getClasses().size() != 0) {
            classList.addAll(classManageModel.getClasses());
            // The popup is built only for a non-empty list, so the switch buttons only use it
            // after a current id has been set here.
            initPopupWindow();
            classNameTv.setText(classList.get(0).getClassName());
            currentClassId = classList.get(0).getId();
            currentClassName = classList.get(0).getClassName();
            hasNormalClass = true;
        }

        continuingEducationList = new ArrayList<>();
        currentCEClassId = -1;
        currentCEClassName = "";
        hasEducationClass = false;
        if (classManageModel.getContinuingEducation() != null && classManageModel.getContinuingEducation().size() != 0) {
            continuingEducationList.addAll(classManageModel.getContinuingEducation());
            initPopupWindow2();
            className2Tv.setText(continuingEducationList.get(0).getClassName());
            currentCEClassId = continuingEducationList.get(0).getId();
            currentCEClassName = continuingEducationList.get(0).getClassName();
            // The static flags follow the default selection, so readers of getIsSpeed and
            // getCanGasure see the first continuing-education class until the user picks another.
            currentCEIsSpeed = continuingEducationList.get(0).getIsMultiplePlay();
            currentCEGastureProgress = continuingEducationList.get(0).getIsSpeed();
            hasEducationClass = true;
        }
        // Set after both lists are filled, so a successful load always enables the buttons even
        // when both lists are empty.
        hasCompany = true;
    }

    @Override
    public void loadExamIdSuccess(int examId) {
        UIManager.jump2ExamActivity(ClassManageActivity.this, examId, 7);
    }

    @OnClick({R.id.activity_class_manage_noticeLayout, R.id.activity_class_manage_classMembersIv, R.id.activity_class_manage_studyRankIv,
              R.id.activity_class_manage_changeClassLayout, R.id.activity_class_manage_onlineStudyIv, R.id.activity_class_manage_examIv,
              R.id.activity_class_manage_aplyIv, R.id.activity_class_manage_changeClass2Layout, R.id.activity_class_manage_downloadIv,
              R.id.activity_class_manage_onlineExamIv, R.id.activity_class_manage_studyTaskIv})
    public void onViewClicked(View view) {
        // The notice area is handled on its own because it needs only the company data and no
        // selected class.
        if (view.getId() == R.id.activity_class_manage_noticeLayout) {
            if (hasCompany) {
                if (classManageModel.getNews() != null && classManageModel.getNews().getUrl() != null)
                    UIManager.jump2CommonWebActivity(this, "", classManageModel.getNews().getUrl());
                else toastNormal("暂无新闻详情");
            } else toastNormal(remindStr);
        } else {
            if (hasCompany) {
                // Every case follows the same pattern: act when a current class of the needed kind
                // exists, otherwise remind the user only if the last load found no class of that
                // kind.
                switch (view.getId()) {
                    case R.id.activity_class_manage_classMembersIv: {
                        if (currentClassId != -1) {
                            Intent intent = new Intent(this, ClassMembersActivity.class);
                            intent.putExtra("classId", currentClassId);
                            intent.putExtra("companyName", classManageModel.getMerchantName());
                            intent.putExtra("className", currentClassName);
                            startActivity(intent);
                        } else {
                            if (!hasNormalClass)
                                toastNormal("您还没有加入任何学习班级，请加入学习班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_onlineStudyIv: {
                        if (currentCEClassId != -1) {
                            // A logged-in user goes to the task screen with the
                            // continuing-education class and the stored user id; otherwise the
                            // login screen is opened with the invalidLogin flag.
                            if (SP.getLogin(this))
                                UIManager.jump2PersonalTaskActivity(this, currentCEClassId, -1, Integer.valueOf(SP.getUserId(this)), 51);
                            else {
                                try {
                                    // The login screen is looked up by class name; if it cannot be
                                    // found, the trace is printed and nothing opens.
                                    Intent intent = new Intent(this, Class.forName("com.tortelin.czeducation.activities.LoginActivity"));
                                    intent.putExtra("invalidLogin", true);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (!hasEducationClass)
                                toastNormal("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_onlineExamIv: {
                        if (currentCEClassId != -1) {
                            // The exam id arrives later through loadExamIdSuccess, which then
                            // opens the exam screen.
                            presenter.educationExam(currentCEClassId);
                        } else {
                            if (!hasEducationClass)
                                toastNormal("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_downloadIv: {
                        if (currentCEClassId != -1)
                            UIManager.jump2DiplomaDownloadActivity(this, currentCEClassId);
                        else {
                            if (!hasEducationClass)
                                toastNormal("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_aplyIv: {
                        // With a continuing-education class selected, this button only shows a
                        // notice that the feature is not open.
                        if (currentCEClassId != -1)
                            toastNormal("在线报名功能暂未开通");
                        else {
                            if (!hasEducationClass)
                                toastNormal("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_changeClassLayout: {
                        if (currentClassId != -1) {
                            // The arrow turns upward while the popup is open; the popup's dismiss
                            // listener turns it back down.
                            changeNameStateIv.setBackgroundResource(R.mipmap.class_manage_up_icon);
                            commonPopupWindow.showBashOfAnchor(classNameIconIv, layoutGravity, -20, 30);
                        } else {
                            if (!hasNormalClass)
                                toastNormal("您还没有加入任何学习班级，请加入学习班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_changeClass2Layout: {
                        if (currentCEClassId != -1) {
                            nameState2Iv.setBackgroundResource(R.mipmap.class_manage_up_icon);
                            commonPopupWindow2.showBashOfAnchor(class2Layout, layoutGravity2, 0, 20);
                        } else {
                            if (!hasEducationClass)
                                toastNormal("您还没有加入任何继续教育班级，请加入继续教育班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_examIv: {
                        if (currentClassId != -1)
                            UIManager.jump2OnlineExamActivity(this, OnlineExamActivity.EXAMTYPE_COMPANY, currentClassId);
                        else {
                            if (!hasNormalClass)
                                toastNormal("您还没有加入任何学习班级，请加入学习班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_studyRankIv: {
                        if (currentClassId != -1) {
                            Intent intent = new Intent(this, StudyRankActivity.class);
                            intent.putExtra("classId", currentClassId);
                            startActivity(intent);
                        } else {
                            if (!hasNormalClass)
                                toastNormal("您还没有加入任何学习班级，请加入学习班级后重新操作");
                        }
                        break;
                    }
                    case R.id.activity_class_manage_studyTaskIv: {
                        if (currentClassId != -1) {
                            if (SP.getLogin(this))
                                UIManager.jump2PersonalTaskActivity(this, currentClassId, -1, Integer.valueOf(SP.getUserId(this)), 50);
                            else {
                                try {
                                    Intent intent = new Intent(this, Class.forName("com.tortelin.czeducation.activities.LoginActivity"));
                                    intent.putExtra("invalidLogin", true);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (!hasNormalClass)
                                toastNormal("您还没有加入任何学习班级，请加入学习班级后重新操作");
                        }
                        break;
                    }
                }
            } else toastNormal(remindStr);
        }
    }

    private void initPopupWindow() {
        // The popup is 600 wide; its height wraps up to five classes and is fixed at 800 from six
        // on, e.g. 3 classes give a wrap-content popup and 7 give 800.
        commonPopupWindow = new CommonPopupWindow(this, R.layout.popupwindow_change_class, 600, classList.size() <= 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : 800) {
            @Override protected void initView() {
                View view = getContentView();
                classListView = (ListView) view.findViewById(R.id.popupwindow_change_class_listview);
                classListView.setAdapter(new UserClassListAdapter(ClassManageActivity.this, classList));
            }

            @Override protected void initEvent() {
                classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking an entry makes it the current class for all regular-class
                        // buttons and updates the label before closing.
                        currentClassId = classList.get(position).getId();
                        currentClassName = classList.get(position).getClassName();
                        classNameTv.setText(classList.get(position).getClassName());
                        commonPopupWindow.disMiss();
                    }
                });
            }

        };
        // Runs on every dismissal, whether from a pick or an outside touch, so the arrow always
        // resets.
        commonPopupWindow.setOnDissMissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                changeNameStateIv.setBackgroundResource(R.mipmap.class_manage_down_icon);
            }
        });
        layoutGravity = new CommonPopupWindow.LayoutGravity(129);
    }

    private void initPopupWindow2() {
        // Same sizing rule as the regular-class popup, based on the continuing-education list.
        commonPopupWindow2 = new CommonPopupWindow(this, R.layout.popupwindow_change_class, 600, continuingEducationList.size() <= 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : 800) {
            @Override protected void initView() {
                View view = getContentView();
                classListView2 = (ListView) view.findViewById(R.id.popupwindow_change_class_listview);
                classListView2.setAdapter(new UserClassListAdapter(ClassManageActivity.this, continuingEducationList));
            }

            @Override protected void initEvent() {
                classListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentCEClassId = continuingEducationList.get(position).getId();
                        currentCEClassName = continuingEducationList.get(position).getClassName();
                        className2Tv.setText(continuingEducationList.get(position).getClassName());
                        // Picking a class also updates the static flags, so later readers of the
                        // getters see the new selection.
                        currentCEIsSpeed = continuingEducationList.get(position).getIsMultiplePlay();
                        currentCEGastureProgress = continuingEducationList.get(position).getIsSpeed();
                        commonPopupWindow2.disMiss();
                    }
                });
            }

        };
        // Restores the second arrow on any dismissal, matching the up arrow set before the popup
        // is shown.
        commonPopupWindow2.setOnDissMissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                nameState2Iv.setBackgroundResource(R.mipmap.class_manage_down_icon);
            }
        });
        layoutGravity2 = new CommonPopupWindow.LayoutGravity(132);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initEvent ran, hence the null check before disposing it.
        if (presenter != null)
            presenter.dispose();
        instance = null;
    }

    @Override public void onEventMainThread(BaseEventModel baseEventModel) {
        super.onEventMainThread(baseEventModel);
        // An event with tag 4 refetches the data for the current service type. Other tags get
        // only the base class handling.
        if (baseEventModel.getTag() == 4 && presenter != null) {
            if (serviceType == SERVICETYPE_COMPANY)
                presenter.getUserCorporation();
            else
                presenter.getUserMerchant();
        }
    }

    /**
     * Static access lets code without a reference to this activity read the selected class's flag,
     * including after the screen is gone, since the fields are never reset.
     */
    public static int getIsSpeed() {
        return currentCEIsSpeed;
    }

    /**
     * Returns the second flag copied from the selected continuing-education class.
     */
    public static int getCanGasure() {
        return currentCEGastureProgress;
    }
}
