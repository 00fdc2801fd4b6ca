/*
 * Lists the user's exams with pull-to-refresh and load-more paging. Each page comes from one
 * encrypted API call, decrypted and parsed into QuestListBean. The newest call starts from an
 * empty cursor, and the minId from the last non-empty page is the cursor for loading more. The
 * shared allList backs the adapter and decides how failures are shown. An empty list switches the
 * multi-state view to an error state with retry buttons, while a non-empty list only gets a toast.
 * Tapping a row opens AllQuestionActivity for that exam.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.adapter.MyExamLvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * Acts as its own list click listener and as the swipe helper's callback, which drives onRefresh
 * and onLoad.
 */
public class MyExamActivity extends BaseActivity implements AdapterView.OnItemClickListener, LvSwipeRefreshHelper.OnSwipeRefreshListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    LvSwipeRefreshHelper lvSwipeRefreshHelper;
    /**
     * Both the adapter and the swipe helper use this list. Its size tells the error and empty-page
     * handlers whether anything is on screen yet.
     */
    List<QuestListBean.ResultMapBean.DataListBean> allList = new ArrayList<>();
    BaseModel baseModel;
    private MyExamLvAdapter mMyExamLvAdapter;
    /**
     * Cursor for the next page; null until a page with items has arrived.
     */
    String minId;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Retry buttons taken from the multi-state container's views for states 10003 and 10004.
     */
    Button retry;
    Button rfail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_exam);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText("我的考试");
        toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Returning false reports menu item clicks as unhandled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();
                return false;
            }
        });
        initRetry();
        iniView();
        initEvent();
    }

    /**
     * Both states' layouts are looked up for the same R.id.retry, and each button restarts loading
     * from the first page.
     */
    private void initRetry() {
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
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
     * Order matters here. The helper must be attached to sr and lv, and baseModel must exist,
     * before initData runs. The adapter must also wrap allList before the first page arrives.
     */
    private void iniView() {
        lvSwipeRefreshHelper = new LvSwipeRefreshHelper();
        lvSwipeRefreshHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        mMyExamLvAdapter = new MyExamLvAdapter(this, allList);
        lv.setAdapter(mMyExamLvAdapter);
        showLoading();
        initData("");

    }

    /**
     * An empty lastMinId requests the first page, and any other value requests the page after that
     * cursor.
     */
    private void initData(String lastMinId) {
        String params = formatParams(lastMinId);
        final String prams = MyUtil.encryptParams(params, this);

        // The token is set on the model before each call so getAPi() sends the current one.
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().getExercisesList(prams)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        // A decrypt or parse failure is passed on to onError.
                        QuestListBean comDataBean = null;
                        try {
                            String s = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(MyExamActivity.this));
                            Gson g = new Gson();
                            comDataBean = g.fromJson(s, QuestListBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return comDataBean;

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With nothing loaded yet, the error becomes the full-screen state 10004,
                        // whose retry button reloads. With rows already showing, they stay and
                        // only a toast appears.
                        if (allList.size() == 0) {
                            multiStateView.setViewState(10004);
                        } else {
                            showToast(mcontext, "网络错误", 3000);
                        }
                        hideLoading();
                        // Stops the pull-to-refresh spinner on failure as well as on success.
                        sr.setRefreshing(false);
                    }

                    @Override
                    public void onNext(QuestListBean questListBean) {
                        // An empty page and a non-empty page are handled differently. A non-empty
                        // page advances the cursor and is handed to the helper.
                        if (questListBean.getResultMap().getDataList().size() != 0) {
                            // Stored for the next onLoad; an empty page leaves the previous cursor
                            // unchanged.
                            minId = questListBean.getResultMap().getMinId();
                            multiStateView.setViewState(10001);
                            // Passes the adapter, the shared list and the new items to the helper,
                            // which updates the rows.
                            lvSwipeRefreshHelper.notifyRefresh(mMyExamLvAdapter, allList, questListBean.getResultMap().getDataList());
                        } else {
                            // Tells the helper status 2 after an empty page.
                            lvSwipeRefreshHelper.setStatus(2);
                            // The "all data loaded" toast appears only when some rows already
                            // exist. An empty first page shows nothing.
                            if (allList.size() != 0) {
                                showToast(mcontext, "数据已加载完毕", 3000);
                            }
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void initEvent() {
        lv.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, AllQuestionActivity.class);
        // The row position indexes allList directly, the same list the adapter was built with. The
        // exam's id and name go to AllQuestionActivity as "QuestionId" and "key".
        intent.putExtra("QuestionId", allList.get(position).getQuestionId());
        intent.putExtra("key", allList.get(position).getQuestionName());
        startActivity(intent);


    }

    /**
     * Pull-to-refresh always starts again from the first page.
     */
    @Override
    public void onRefresh() {
        initData("");
    }

    /**
     * Loads the page after the last received minId.
     */
    @Override
    public void onLoad() {
        Log.e("tag", minId + "m");
        initData(minId);
    }

    /**
     * Builds the plain query to be encrypted, e.g. "" gives "" and "17" gives "minId=17".
     */
    public String formatParams(String minId) {
        String params = "";
        if (minId.equals("")) {
            params = "";
        } else {
            params = "minId=" + minId;

        }
        return params;
    }
}
