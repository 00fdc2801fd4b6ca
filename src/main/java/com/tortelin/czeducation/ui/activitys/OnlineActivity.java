/*
 * Lists teachers for online Q&A in a grid with pull-to-refresh and load-more, and opens a QQ chat
 * with the tapped teacher. initEvent wires the toolbar, refresh helper, retry buttons and adapter,
 * and starts the first request. initData sends the encrypted cursor, decrypts the reply and feeds
 * each page into reList, which the adapter displays and onItemClick indexes. minId carries the
 * paging cursor between pages: onRefresh and the retry buttons restart with an empty cursor, and
 * onLoad continues from the stored one. The state view switches between 10001, 10003 and 10004
 * depending on whether a page arrived, came back empty or failed, and on whether anything is
 * already listed.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.TeacherBean;
import com.tortelin.czeducation.ui.adapter.TeacherGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.GvSwipeRefreshHelper;

/**
 * 在线答疑：讲师列表，点击条目打开QQ会话
 */
public class OnlineActivity extends BaseActivity implements GvSwipeRefreshHelper.OnSwipeRefreshListener
        , AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.multi_state_view)
    MultiStateView multtateView;
    /**
     * These two buttons are looked up inside state views 10003 and 10004 by initRetry, not bound
     * by ButterKnife.
     */
    Button retry;
    Button rfail;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    BaseModel baseModel;
    TeacherGvAdapter gvAdapter;
    GvSwipeRefreshHelper shHelper;
    /**
     * It is only updated when a nonempty page arrives, so an empty or failed load keeps the
     * previous cursor for the next onLoad.
     */
    String minId;//最小的id作为参数
    /**
     * Backing list shared with gvAdapter and passed to the refresh helper; its size decides
     * between a full-screen state and a toast in the callbacks, and onItemClick reads from it by
     * position.
     */
    List<TeacherBean.ResultMapBean.TeacherListBean> reList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        showLoading();
        // Must exist before initData, which sets the token on it and gets the API from it.
        baseModel = new BaseModel();
        // Runs before gvAdapter and shHelper are assigned below; this works because results are
        // delivered through the main-thread scheduler, so onNext or onError only run after this
        // method has returned.
        initData("");
        ToolbarHelper.setup(this, "在线答疑", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shHelper = new GvSwipeRefreshHelper();
        shHelper.create(sr, gv, this, R.color.blue);
        // initRetry reads the retry buttons out of the bound state view, so ButterKnife.bind must
        // already have run.
        initRetry();
        gvAdapter = new TeacherGvAdapter(this, reList);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
    }

    private void initData(String minId) {
        String params = FormatParams(minId);
        String aed = MyUtil.encryptParams(params, this);
        // The token is set again on every request, so a token stored since the last call is picked
        // up.
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        // The call runs on an io thread, its result is observed on the main thread, and the
        // lifecycle binding ties the subscription to this activity's lifecycle.
        baseModel.getAPi().getTeacherList(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, TeacherBean>() {
                    @Override
                    public TeacherBean call(EncryptionBean encryptionBean) {
                        // This map comes after observeOn, so decryption and parsing run on the
                        // main thread. Any failure is passed on to onError.
                        TeacherBean teacherBean = null;
                        try {
                            // The response's aed field is decrypted with the user's secret from
                            // SP, and the resulting JSON text is parsed into TeacherBean.
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(OnlineActivity.this));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            teacherBean = gson.fromJson(result, TeacherBean.class);
                        } catch (Exception e) {
                            // Func1.call cannot throw checked exceptions, hence the
                            // RuntimeException wrapper around decrypt or parse errors.
                            throw new RuntimeException(e);
                        }
                        return teacherBean;
                    }
                }).subscribe(new Observer<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // With nothing listed yet, a failure switches to state 10004, whose retry button
                // restarts from the first page; if teachers are already shown they stay, and only
                // a toast appears.
                if (reList.size() == 0) {
                    multtateView.setViewState(10004);
                } else {
                    showToast(mcontext, "网络错误", 3000);
                }
                // The loading indicator and the swipe spinner are both cleared on every failure,
                // whichever gesture started the request.
                hideLoading();
                sr.setRefreshing(false);
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                // A nonempty page advances the cursor and goes to the helper together with the
                // adapter and the shared list; the state view then switches to 10001.
                if (teacherBean.getResultMap().getTeacherList().size() != 0) {
                    OnlineActivity.this.minId = teacherBean.getResultMap().getMinId();
                    shHelper.notifyRefresh(gvAdapter, reList, teacherBean.getResultMap().getTeacherList());
                    multtateView.setViewState(10001);
                } else {
                    // An empty page with an empty list means there are no teachers at all (state
                    // 10003, whose retry button reloads); with teachers already shown it means
                    // paging has reached the end.
                    if (reList.size() == 0) {
                        multtateView.setViewState(10003);
                    } else {
                        showToast(mcontext, "数据已加载完毕", 3000);
                    }
                }
                sr.setRefreshing(false);
                hideLoading();//隐藏进度条
            }
        });
    }

    /**
     * For example, an empty cursor yields "minId=" and a cursor of 42 yields "minId=42", which
     * initData then encrypts.
     */
    public String FormatParams(String minId) {
        return "minId=" + minId;
    }

    /**
     * Both state views contain a button with the same id R.id.retry, so each is looked up inside
     * its own state view; either one restarts from the first page with an empty cursor and shows
     * the loading indicator.
     */
    private void initRetry() {
        retry = (Button) multtateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multtateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("");
                showLoading();
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("");
                showLoading();
            }
        });

    }

    /**
     * The helper's page number is ignored; paging relies on minId instead.
     */
    @Override
    public void onRefresh(int page) {
        initData("");
    }

    /**
     * Continues from the cursor stored by the last nonempty page.
     */
    @Override
    public void onLoad(int page) {
        initData(minId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reList directly, since gvAdapter was built on that same list.
        String qq = reList.get(position).getQq();
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            // If no installed app handles the QQ chat URI, startActivity throws
            // ActivityNotFoundException, and the catch shows a toast asking the user to install
            // QQ.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast(mcontext, "请先安装QQ", 3000);
        }
    }
}
