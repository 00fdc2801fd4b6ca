/*
 * Shows video course categories and a grid of recently learned courses for one parentId taken from
 * the launching Intent. Each onResume clears both lists, shows loading and runs initEvent, which
 * builds adapters over those shared lists and starts two requests. initLatly sends encrypted
 * parameters and decrypts the AES reply into a CourseBean, while initType fetches the category
 * list with plain arguments. Results arrive on the main thread, are appended to the lists the
 * adapters hold, and switch each MultiStateView's state; retry buttons found in those views rerun
 * the matching request. Tapping a category opens CodeVideoActivity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CourseBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.adapter.LearnCourseGvAdapter;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.L;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.gv_recent_learn)
    NoScrollGridView gvRecentLearn;
    //解析类型
    int parentId;
    BaseModel baseModel;
    /**
     * The adapters hold these exact list instances, so the lists are only cleared and appended,
     * never reassigned, and notifyDataSetChanged follows each append.
     */
    List<CourseBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    List<NetWorkBean.ResultMapBean.DataListBean> netlist = new ArrayList<>();
    LearnCourseGvAdapter rlAdapter;
    NetWorkGvAdapter gvAdapter;

    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.multi_state_view1)
    MultiStateView multiStateView1;
    /**
     * retry and rfail come from multiStateView, which holds the categories; retry1 and rfail1 come
     * from multiStateView1, which holds the recent grid.
     */
    Button retry, retry1;
    Button rfail, rfail1;
    @Bind(R.id.tv_recent)
    TextView tvRecent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        // Must follow setContentView so the ids resolve; the @Bind fields stay null until this
        // call.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "视频课件", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initEvent refetches both lists on every resume, so without this clearing the grids would
        // gain a second copy of their items each time the activity returns to the front.
        netlist.clear();
        list.clear();
        showLoading();
        initEvent();
        initRetry();
    }

    //初始化按钮 点击重新加载
    private void initRetry() {
        // getView(10003) and getView(10004) return separate layout views, each with its own button
        // of id retry, so four distinct buttons are wired.
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        retry1 = (Button) multiStateView1.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        rfail1 = (Button) multiStateView1.getView(10004).findViewById(R.id.retry);
        // Buttons in multiStateView rerun initType, and buttons in multiStateView1 rerun
        // initLatly.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initType();
                showLoading();
            }
        });
        retry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLatly();
                showLoading();
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initType();
                showLoading();
            }
        });
        rfail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLatly();
                showLoading();
            }
        });
    }

    @Override
    protected void initEvent() {
        // getExtras() must not be null; getInt returns 0 when the parentId key is absent.
        parentId = getIntent().getExtras().getInt("parentId");
        gvAdapter = new NetWorkGvAdapter(this, netlist);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        // Created before initLatly and initType, both of which call getAPi on it.
        baseModel = new BaseModel();
        rlAdapter = new LearnCourseGvAdapter(this, list);
        gvRecentLearn.setAdapter(rlAdapter);
        rlAdapter.setTag(parentId, 1, "");
        initLatly();
        initType();
    }

    //最近学习
    private void initLatly() {
        // For example, parentId 5 gives typeId=5&tag=视频课件, which MyUtil.encryptParams turns into
        // the aed argument of the request.
        String params = formatParams();
        String aed = MyUtil.encryptParams(params, mcontext);
        // The token is read from SP on every call, so a retry uses the current value.
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)));
        // bindToLifecycle ties the subscription to the activity lifecycle. The request runs on io,
        // but observeOn comes before map, so decryption and JSON parsing run on the main thread.
        baseModel.getAPi().getFirstVideoPlayRecord(aed).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<EncryptionBean, CourseBean>() {
            @Override
            public CourseBean call(EncryptionBean encryptionBean) {
                // Any decrypt or parse exception is passed on to onError.
                CourseBean courseBean = null;
                try {
                    // The reply's aed field is decrypted with the user secret from SP, and the
                    // plain JSON is logged before parsing.
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(VideoCourseActivity.this));
                    Gson gson = new Gson();
                    L.e(result);
                    courseBean = gson.fromJson(result, CourseBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return courseBean;

            }
        }).subscribe(new Observer<CourseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //网络
                showToast(VideoCourseActivity.this, "网络错误", 3000);
                // Only the recent grid switches to 10004, whose retry button reruns initLatly.
                multiStateView1.setViewState(10004);
                hideLoading();
            }

            @Override
            public void onNext(CourseBean courseBean) {
                hideLoading();
                // A non-empty result is appended and sets state 10001. An empty result hides the
                // recent heading and leaves the view state unchanged.
                if (courseBean.getResultMap().getDataList().size() != 0) {
                    list.addAll(courseBean.getResultMap().getDataList());
                    rlAdapter.notifyDataSetChanged();
                    multiStateView1.setViewState(10001);
                } else {
                    tvRecent.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始化解析类别
    private void initType() {
        // Unlike initLatly, this sends parentId and the tag as plain arguments, with no encryption
        // and no token set here.
        baseModel.getAPi().getTypeList(parentId, "视频课件")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // A non-empty result is appended and sets state 10001. An empty result
                        // sets 10003, whose button reruns initType.
                        if (netWorkBean.getResultMap().getDataList().size() != 0) {
                            netlist.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                            multiStateView.setViewState(10001);
                        } else {
                            multiStateView.setViewState(10003);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        // The category view switches to 10004, whose button reruns initType.
                        multiStateView.setViewState(10004);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mcontext, CodeVideoActivity.class);
        // position indexes netlist directly because gvAdapter was built on that list. The chosen
        // category's id becomes the next screen's parentId.
        intent.putExtra("parentId", netlist.get(position).getId());
        intent.putExtra("name", netlist.get(position).getTypeName());
        startActivity(intent);
    }

    public String formatParams() {
        // Same layout as Params.formatParams without a minId. For example, parentId 12 gives
        // typeId=12&tag=视频课件.
        return "typeId=" + parentId +
                "&tag=" + "视频课件";
    }
}
