/*
 * Shows one class member's profile and two paged progress lists: question study logs and lesson
 * study logs. initView reads userId, isAdmin and classId from the intent. initEvent then sends the
 * profile request and the first page of each list. Every request encrypts form-style parameters
 * and calls the API on the io scheduler. It decrypts the reply with the user secret, parses it
 * with Gson and updates views on the main thread. Pull-to-refresh resets both lists through
 * onRefresh, and load-more through onLoad fetches the next page from the minId cursor of the
 * previous one.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyInfoBean;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassProgressBean;
import com.tortelin.czeducation.ui.PersonalCenter.adapter.ClassProgressLvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;

/**
 * 班级管理
 */
public class MemberInfoActivity extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.lv_learn)
    NoScrollListView lvLearn;
    @Bind(R.id.lv_down)
    NoScrollListView lvDown;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    /**
     * Not view-bound. initView creates it over sr and sv with this activity as its listener, and
     * the list responses report new rows and the end-of-data status through it.
     */
    SvSwipeRefreshHelper srHelper;
    @Bind(R.id.ll)
    LinearLayout ll;


    /**
     * Created in dataRequest, and initTest and initCourse call it straight after, so dataRequest
     * has to run before them.
     */
    BaseModel baseModel;
    int userId;
    int isAdmin;
    ClassProgressLvAdapter learnGvAdapter;
    ClassProgressLvAdapter courseGvAdapter;
    int classId;

    /**
     * Paging cursors holding the minId of the last non-empty page of each list, which onLoad sends
     * back to fetch the following page. An empty string asks for the first page.
     */
    String testId = "";
    String courseId = "";

    /**
     * Backing lists handed to the two adapters at construction. onRefresh clears them in place, so
     * the adapters keep pointing at the same list objects.
     */
    List<ClassProgressBean.ResultMapBean.DataListBean> listLearn = new ArrayList<>();
    List<ClassProgressBean.ResultMapBean.DataListBean> listCourse = new ArrayList<>();

    /**
     * Each flag is set when its list returns an empty page. onLoad then stops requesting that
     * list, and once both are true the helper is switched to status 2.
     */
    boolean allTest = false;
    boolean allCourse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        // The launching intent must carry extras, or getExtras() returns null and this call
        // throws. A missing key reads as 0.
        userId = getIntent().getExtras().getInt("userId");
        isAdmin = getIntent().getExtras().getInt("isAdmin");
        // isAdmin 0 hides the ll section, and any other value shows it.
        if (isAdmin == 0) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        srHelper = new SvSwipeRefreshHelper();
        srHelper.create(sr, sv, this, R.color.blue);

        ToolbarHelper.setup(this, "班级管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // classId has to be set before initEvent runs, since formatTest puts it into every list
        // request.
        classId = getIntent().getExtras().getInt("classId");
    }

    @Override
    protected void initEvent() {
        // dataRequest goes first because it creates baseModel, which the two list requests below
        // need. The adapters are attached before any page arrives.
        dataRequest();
        learnGvAdapter = new ClassProgressLvAdapter(this, listLearn);
        courseGvAdapter = new ClassProgressLvAdapter(this, listCourse);
        lvLearn.setAdapter(learnGvAdapter);
        lvDown.setAdapter(courseGvAdapter);
        // An empty minId asks for the first page. The two list requests are started without
        // waiting for each other.
        initTest("");
        initCourse("");
    }

    /**
     * Loads one page of question study logs after the given cursor. An empty page marks the list
     * exhausted. A non-empty page stores its minId in testId and passes its rows to the helper
     * along with learnGvAdapter and listLearn.
     */
    private void initTest(String minId) {
        String params = formatTest(minId);
        String aed = MyUtil.encryptParams(params, this);
        showLoading();
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        // The API call and the decrypt run on the io scheduler and the subscriber on the main
        // thread. bindToLifecycle ties the subscription to this activity's lifecycle.
        baseModel.getAPi().getQuestionsStudyLog(aed).compose(this.<EncryptionBean>bindToLifecycle()).subscribeOn(Schedulers.io()).map(new Func1<EncryptionBean, ClassProgressBean>() {
            @Override
            public ClassProgressBean call(EncryptionBean encryptionBean) {
                ClassProgressBean progressBean = null;
                try {
                    // Responses are decrypted with the per-user secret. Any decrypt or parse
                    // exception is passed on to the error callback.
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                    Log.e("tag", result);
                    Gson gson = new Gson();
                    progressBean = gson.fromJson(result, ClassProgressBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return progressBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ClassProgressBean>() {
            @Override
            public void call(ClassProgressBean progressBean) {
                // A null resultMap is treated as a server-side failure, and the message it came
                // with is shown.
                if (progressBean.getResultMap() == null) {
                    showToast(mcontext, progressBean.getMessage(), 3000);
                    hideLoading();
                } else {
                    if (progressBean.getResultMap().getDataList() == null || progressBean.getResultMap().getDataList().size() == 0) {
                        allTest = true;
                        // Whichever list request finishes empty last is the one that switches the
                        // helper to status 2.
                        if (allTest && allCourse) {
                            srHelper.setStatus(2);
                        }
                    } else {
                        testId = progressBean.getResultMap().getMinId();
                        srHelper.notifyRefresh(learnGvAdapter, listLearn, progressBean.getResultMap().getDataList());
                    }
                    sr.setRefreshing(false);
                    hideLoading();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network, decrypt and parse failures all end here with the same 网络错误 toast. Both
                // the refresh spinner and the loading view are cleared.
                showToast(mcontext, "网络错误", 3000);
                sr.setRefreshing(false);
                hideLoading();
            }
        });
    }

    /**
     * Same flow as initTest, but for lesson study logs, using courseId, allCourse, listCourse and
     * courseGvAdapter. It builds its parameters with formatTest as well.
     */
    private void initCourse(String minId) {
        String params = formatTest(minId);
        String aed = MyUtil.encryptParams(params, this);
        showLoading();
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().getLessonsStudyLog(aed).compose(this.<EncryptionBean>bindToLifecycle()).subscribeOn(Schedulers.io()).map(new Func1<EncryptionBean, ClassProgressBean>() {
            @Override
            public ClassProgressBean call(EncryptionBean encryptionBean) {
                ClassProgressBean progressBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                    Log.e("tag", result);
                    Gson gson = new Gson();
                    progressBean = gson.fromJson(result, ClassProgressBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return progressBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ClassProgressBean>() {
            @Override
            public void call(ClassProgressBean progressBean) {
                if (progressBean.getResultMap() == null) {
                    showToast(mcontext, progressBean.getMessage(), 3000);
                    hideLoading();
                } else {
                    if (progressBean.getResultMap().getDataList() == null || progressBean.getResultMap().getDataList().size() == 0) {
                        allCourse = true;
                        if (allTest && allCourse) {
                            srHelper.setStatus(2);
                        }
                    } else {
                        courseId = progressBean.getResultMap().getMinId();
                        srHelper.notifyRefresh(courseGvAdapter, listCourse, progressBean.getResultMap().getDataList());
                    }
                    sr.setRefreshing(false);
                    hideLoading();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                sr.setRefreshing(false);
                hideLoading();
            }
        });
    }


    /**
     * Loads the member's profile for the intent's userId and fills the detail views from its
     * userInfo.
     */
    private void dataRequest() {
        baseModel = new BaseModel();
        int userId = getIntent().getExtras().getInt("userId");
        String params = formatParams(userId);
        String aed = MyUtil.encryptParams(params, this);
        showLoading();
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().myInfo(aed).compose(this.<EncryptionBean>bindToLifecycle()).subscribeOn(Schedulers.io()).map(new Func1<EncryptionBean, MyInfoBean>() {
            @Override
            public MyInfoBean call(EncryptionBean encryptionBean) {
                MyInfoBean myInfoBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                    Log.e("tag", result);
                    Gson gson = new Gson();
                    myInfoBean = gson.fromJson(result, MyInfoBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return myInfoBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyInfoBean>() {
            @Override
            public void call(MyInfoBean myInfoBean) {
                if (myInfoBean.getResultMap() != null) {
                    // Glide shows the defult mipmap while the portrait loads. Each text view below
                    // is set only when its value is non-null, so absent fields keep the layout's
                    // text.
                    Glide.with(mcontext).load(myInfoBean.getResultMap().getUserInfo().getPortraitUrl()).placeholder(R.mipmap.defult).into(img);
                    if (myInfoBean.getResultMap().getUserInfo().getUserName() != null) {
                        tvUserName.setText(myInfoBean.getResultMap().getUserInfo().getUserName());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getTelephone() != null) {
                        tvPhone.setText(myInfoBean.getResultMap().getUserInfo().getTelephone());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getRealName() != null) {
                        tvName.setText(myInfoBean.getResultMap().getUserInfo().getRealName());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getCompany() != null) {
                        tvCompany.setText(myInfoBean.getResultMap().getUserInfo().getCompany());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getEmail() != null) {
                        tvEmail.setText(myInfoBean.getResultMap().getUserInfo().getEmail());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getGender() != -1) {
                        tvSex.setText("" + myInfoBean.getResultMap().getUserInfo().getGender());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getCity() != null) {
                        tvCity.setText(myInfoBean.getResultMap().getUserInfo().getCity());
                    }
                    if (myInfoBean.getResultMap().getUserInfo().getBirthday() != null) {
                        tvBirthday.setText(myInfoBean.getResultMap().getUserInfo().getBirthday());
                    }
                    // This runs after the numeric gender text and replaces it. A value of 1 shows
                    // 女, and every other value, -1 included, shows 男.
                    if (myInfoBean.getResultMap().getUserInfo().getGender() == 1) {
                        tvSex.setText("女");
                    } else {
                        tvSex.setText("男");
                    }
                } else {
                    // Shows the server's failure message. The spinner and loading view are still
                    // cleared below.
                    showToast(mcontext, myInfoBean.getMessage(), 3000);
                }

                sr.setRefreshing(false);
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                sr.setRefreshing(false);
                hideLoading();
            }
        });
    }


    /**
     * For userId 7 this gives "userId=7", which MyUtil.encryptParams turns into the aed argument.
     */
    private String formatParams(int userId) {
        return "userId=" + userId;
    }

    /**
     * For minId "42", classId 5 and userId 7 the result is "minId=42&classId=5&userId=7". With an
     * empty minId it is "&classId=5&userId=7". minId must not be null, since equals is called on
     * it.
     */
    private String formatTest(String minId) {
        String params = "";
        if (!minId.equals("")) {
            params = "minId=" + minId;
        }

        return params + "&classId=" + classId + "&userId=" + userId;
    }

    @Override
    public void onRefresh() {
        // Flags, lists and cursors are reset together before reloading. The new requests then
        // start from the first page, and load-more is enabled again for both lists.
        allTest = false;
        allCourse = false;
        listLearn.clear();
        listCourse.clear();
        testId = "";
        courseId = "";
        initTest("");
        initCourse("");
    }

    @Override
    public void onLoad() {
        // Each list is fetched only while it is not exhausted, from its own cursor, so one list
        // can keep paging after the other has ended.
        if (!allTest) {
            initTest(testId);
        }
        if (!allCourse) {
            initCourse(courseId);
        }
    }
}
