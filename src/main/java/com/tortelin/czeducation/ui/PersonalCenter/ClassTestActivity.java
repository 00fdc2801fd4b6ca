/*
 * Shows a paged, pull-to-refresh list of question records for one class, where the class comes
 * from the intent extra classId. onCreate binds the views, sets up the toolbar and the refresh
 * helper, then calls initEvent, which attaches the adapter and starts the first load. initData
 * encrypts the query, calls the API on an io thread, then decrypts and parses the reply on the
 * main thread. It hands each non-empty page to the helper together with list and keeps the reply's
 * minId in id as the cursor. onRefresh empties list and reloads from the start; onLoad requests
 * the page after id.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.PersonalCenter.adapter.ClassTestLvAdapter;
import com.tortelin.czeducation.ui.activitys.ScoreManageActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

public class ClassTestActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;

    LvSwipeRefreshHelper srHelper;
    ClassTestLvAdapter adapter;
    BaseModel baseModel;

    /**
     * Paging cursor: the minId of the last reply that had rows, and set to empty by onRefresh.
     */
    String id;
    /**
     * Bundle.getInt returns 0 when the extra is absent.
     */
    int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_test);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "成绩管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassTestActivity.this.onBackPressed();
            }
        });
        srHelper = new LvSwipeRefreshHelper();
        // Registers this activity as the helper's listener, so the helper's pull-down and pull-up
        // gestures end in onRefresh and onLoad.
        srHelper.create(sr, lv, this, R.color.blue);
        // Read before initEvent, because the first request built by formatParams already needs
        // classId.
        classId = getIntent().getExtras().getInt("classId");
        initEvent();

    }

    @Override
    protected void initEvent() {
        // The adapter is given the same list field that initData fills and that the click handler
        // indexes. It is built in place when the activity is constructed, so it already exists
        // here.
        adapter = new ClassTestLvAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which is valid because the adapter shows that
                // same list.
                startActivity(new Intent(mcontext, ScoreManageActivity.class).putExtra("id", list.get(position).getQuestionId()));
            }
        });
        baseModel = new BaseModel();
        // Both the success and the error callback hide this indicator again.
        showLoading();
        initData("");
    }

    void initData(String minId) {
        String params = formatParams(minId);
        String aed = MyUtil.encryptParams(params, mcontext);
        // The token is set again before every request.
        baseModel.setToken(SP.getToken(mcontext) + "", this);
        // Because observeOn comes before map, only the network call runs on the io thread;
        // decryption and parsing run on the main thread. bindToLifecycle ties the subscription to
        // the activity lifecycle.
        baseModel.getAPi().getQuestionByClass(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        QuestListBean questListBean = null;
                        try {
                            // The response is AES-decrypted with the user secret and parsed from
                            // JSON. Any exception is passed on to the error callback.
                            String re = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", re);
                            questListBean = gson.fromJson(re, QuestListBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return questListBean;
                    }
                })
                .subscribe(new Action1<QuestListBean>() {
                    @Override
                    public void call(QuestListBean questListBean) {
                        // An empty page leaves id unchanged and sets the helper's status to 2
                        // instead of adding rows.
                        if (questListBean.getResultMap().getDataList().size() != 0) {
                            id = questListBean.getResultMap().getMinId();
                            srHelper.notifyRefresh(adapter, list, questListBean.getResultMap().getDataList());
                        } else {
                            srHelper.setStatus(2);
                        }
                        sr.setRefreshing(false);
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list is kept as it was, and the spinner and refresh
                        // animation are stopped.
                        showToast(mcontext, "网络错误", 3000);
                        sr.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the plain query before it is encrypted. For example, classId 12 with minId "30" gives
     * "classId=12&minId=30", and an empty minId gives "classId=12".
     */
    private String formatParams(String minId) {
        String params;
        if (!minId.equals("")) {
            params = "classId=" + classId + "&minId=" + minId;
        } else {
            params = "classId=" + classId;
        }
        return params;
    }

    List<QuestListBean.ResultMapBean.DataListBean> list = new ArrayList<>();

    @Override
    public void onRefresh() {//下拉刷新
        // The old rows are cleared and the cursor reset first, so the fresh first page does not
        // stack on top of previous results.
        list.clear();
        adapter.notifyDataSetChanged();
        id = "";
        initData("");
    }

    @Override
    public void onLoad() {//上拉加载
        // Continues from the cursor of the last non-empty page.
        initData(id);
    }
}
