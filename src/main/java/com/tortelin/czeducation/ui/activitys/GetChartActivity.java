/*
 * Runs the online question screen for one teacher: a pageable list of messages plus a box for
 * sending a new question. initEvent reads the teacher's name and id from the intent, wires up the
 * swipe helper, adapter and click listeners, and loads the first page. Swipe refresh, the footer
 * button and a successful send reload from the start, while a load-more swipe asks for the page
 * after minId. Both getChart and send encrypt a query string, attach the stored token and call the
 * API on an IO thread, then decrypt the reply with the user secret and handle it on the main
 * thread.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.LiuYanBean;
import com.tortelin.czeducation.ui.adapter.ChartLvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * 在线答疑
 */

public class GetChartActivity extends BaseActivity implements LvSwipeRefreshHelper.OnSwipeRefreshListener, View.OnClickListener {


    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.et)
    EditText et;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll)
    RelativeLayout ll;
    /**
     * Drives pull-to-refresh and load-more for lv, and reports back through onRefresh and onLoad.
     */
    LvSwipeRefreshHelper srHelper;
    BaseModel baseModel;
    ChartLvAdapter chartLvAdapter;
    /**
     * Backing list shared with chartLvAdapter; srHelper updates it from each non-empty page, and
     * the footer button clears it before reloading.
     */
    List<LiuYanBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    int teacherId;
    /**
     * Holds the minId from the latest non-empty page; onLoad passes it back so the next request
     * continues after the rows already shown.
     */
    String minId;
    /**
     * Load-more footer, inflated once in initEvent and then removed and re-added by getChart.
     */
    View view;
    String teacherName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_chart);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        showLoading();
        // Inflated with a null parent so it can be attached to lv as a footer; its tv_load button
        // is routed to onClick.
        view = getLayoutInflater().inflate(R.layout.load_more, null);
        lv.addFooterView(view);
        TextView tv_load = (TextView) view.findViewById(R.id.tv_load);
        tv_load.setOnClickListener(this);
        // teacherName is passed to the adapter and teacherId goes into every request query.
        teacherName = getIntent().getExtras().getString("teacherName");
        teacherId = getIntent().getExtras().getInt("teacherId");

        ToolbarHelper.setup(this, "在线答疑", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        srHelper = new LvSwipeRefreshHelper();
        // This activity is registered as the listener, so a swipe calls onRefresh and a load-more
        // calls onLoad.
        srHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        chartLvAdapter = new ChartLvAdapter(this, list);
        chartLvAdapter.setName(teacherName);
        lv.setAdapter(chartLvAdapter);
        getChart("");
        tvSend.setOnClickListener(this);
    }

    /**
     * Fetches one page of messages. An empty lastId asks for the newest page; otherwise the
     * request carries lastId as minId.
     */
    private void getChart(String lastId) {
        String params = FormatParams(lastId);
        String aed = MyUtil.encryptParams(params, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        // bindToLifecycle ties the request to the activity's lifecycle, so the observer is not
        // called after the activity is gone.
        baseModel.getAPi().getChartContextList(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .map(new Func1<EncryptionBean, LiuYanBean>() {
                    @Override
                    public LiuYanBean call(EncryptionBean encryptionBean) {
                        LiuYanBean liuYanBean = null;
                        try {
                            // Any decrypt or parse failure is passed on to onError.
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", result);
                            liuYanBean = gson.fromJson(result, LiuYanBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return liuYanBean;
                    }
                })
                .subscribe(new Observer<LiuYanBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        sr.setRefreshing(false);

                    }

                    @Override
                    public void onNext(LiuYanBean liuYanBean) {

                        // A non-empty page advances minId and hands its rows to the helper along
                        // with the shared list. An empty page keeps the old minId and list and
                        // only changes the helper's status.
                        if (liuYanBean.getResultMap().getDataList().size() != 0) {
                            minId = liuYanBean.getResultMap().getMinId();
                            srHelper.notifyRefresh(chartLvAdapter, list, liuYanBean.getResultMap().getDataList());
                        } else {
                            srHelper.setStatus(2);

                        }

                        // Removing the footer first stops it from being added twice. It comes back
                        // only when this page had rows, so an empty page hides the load-more
                        // button.
                        lv.removeFooterView(view);
                        if (liuYanBean.getResultMap().getDataList().size() != 0) {
                            lv.addFooterView(view);
                        }
                        sr.setRefreshing(false);
                        hideLoading();

                    }
                });
    }


    /**
     * Builds the plain query for getChart. For example, teacherId 7 with lastId "" gives
     * teacherId=7, and with lastId 42 gives teacherId=7&minId=42. lastId must not be null, since
     * it is compared with equals.
     */
    public String FormatParams(String lastId) {
        String f = "";
        if (lastId.equals("")) {
            f = "teacherId=" + teacherId;
        } else {
            f = "teacherId=" + teacherId + "&minId=" + lastId;
        }

        return f;

    }
    /**
     * Builds the query for send: teacherId 7 with the text hi gives teacherId=7&context=hi.
     */
    public String addFormatParams(String context) {


        return "teacherId=" + teacherId+"&context="+context;

    }

    @Override
    public void onRefresh() {

        getChart("");

    }

    @Override
    public void onLoad() {
        getChart(minId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // An empty box only shows a toast. Otherwise the text is sent and the box is
                // cleared at once, before the server replies.
                if (et.getText().toString().equals("")) {
                    showToast(mcontext, "请输入问题", 3000);
                } else {
                    send(et.getText().toString());
                    et.setText("");
                }
                break;
            case R.id.tv_load:
                // Clears the shared list before asking for the first page, so the reloaded rows
                // replace what was shown.
                showLoading();
                list.clear();
                getChart("");
                break;
            default:
                break;

        }
    }

    //发送
    private void send(String context) {
        showLoading();
        String params = addFormatParams(context);
        String aed = MyUtil.encryptParams(params, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().addChartContext(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        CommonBean commonBean = null;
                        Log.e("tag", "111");
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Log.e("tag", result);
                            Gson gson = new Gson();
                            commonBean = gson.fromJson(result, CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return commonBean;
                    }
                })
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        sr.setRefreshing(false);

                    }

                    @Override
                    public void onNext(CommonBean commonBean) {


                        Log.e("tag",commonBean.getResultCode()+"qq");

                      // Only result code 1 counts as success: it sets the helper's status to 0 and
                      // reloads the first page. Any other code just ends the loading state, with
                      // no message.
                      if (commonBean.getResultCode()==1){
                          showToast(mcontext,"提交成功",3000);
                             srHelper.setStatus(0) ;
                          getChart("");
                      }
                        hideLoading();
                        sr.setRefreshing(false);

                    }
                });

    }
}
