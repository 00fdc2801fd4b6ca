/*
 * Shows an exercise screen with two server-backed grids: the exercise types under the given parent
 * id, and the user's recent exercise records. Each onResume clears both lists, rebuilds the
 * adapters and fires two requests through BaseModel, one plain and one sent and answered in
 * encrypted form. Each request sets the state of its own MultiStateView when its result arrives.
 * The retry buttons inside the empty and error states of each MultiStateView rerun only that
 * section's request, and tapping a type opens CodeExerciseActivity for it.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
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
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.adapter.ExerciseGvAdapter;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExerciseActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.gv_recent_exer)
    NoScrollGridView gvRecentExer;
    /**
     * Adapter of the type grid; it wraps netlist, so appending to netlist and calling
     * notifyDataSetChanged is how loaded types appear.
     */
    NetWorkGvAdapter gvAdapter;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.multi_state_view1)
    MultiStateView multiStateView1;
    @Bind(R.id.tv_recent)
    TextView tvRecent;


    /**
     * Backing data for reAdapter (recent records) and gvAdapter (types); both are cleared in
     * onResume before reloading, so a resumed screen does not repeat earlier entries.
     */
    List<QuestListBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    List<NetWorkBean.ResultMapBean.DataListBean> netlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "习题练习", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing comes before initEvent because the adapters built there wrap these same list
        // objects and the reload appends to them.
        netlist.clear();
        list.clear();
        initEvent();
        // initRetry runs on every resume, setting fresh listeners on the same buttons.
        initRetry();
    }

    /**
     * retry and retry1 sit in state 10003 of the type and recent views, rfail and rfail1 in state
     * 10004.
     */
    Button retry, retry1, rfail, rfail1;

    private void initRetry() {
        // Each button is found in the view that MultiStateView returns for a state number, so
        // those states must already hold a view with the retry id. The type view's buttons rerun
        // initType and the recent view's buttons rerun initLatly.
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        retry1 = (Button) multiStateView1.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        rfail1 = (Button) multiStateView1.getView(10004).findViewById(R.id.retry);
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
        gvAdapter = new NetWorkGvAdapter(this, netlist);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);

        // parentId comes from the launching intent's extras and serves both as the parent of the
        // type list and as the typeId sent for recent records.
        parentId = getIntent().getExtras().getInt("parentId");
        baseModel = new BaseModel();
        reAdapter = new ExerciseGvAdapter(this, list);
        gvRecentExer.setAdapter(reAdapter);

        reAdapter.setTag("", parentId, 0);

        // Both requests start together after a single showLoading, and each of their callbacks
        // calls hideLoading.
        showLoading();
        initType();
        initLatly();


    }

    BaseModel baseModel;
    int parentId;
    ExerciseGvAdapter reAdapter;

    private void initType() {

        baseModel.getAPi()
                .getTypeList(parentId, "习题练习")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {

                        // A non-empty reply is appended to netlist and shows the grid with state
                        // 10001; an empty one switches to state 10003, whose retry button reruns
                        // this request.
                        if (netWorkBean.getResultMap().getDataList().size() != 0) {

                            netlist.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                            multiStateView.setViewState(10001);
                        }else {
                            multiStateView.setViewState(10003);
                        }
                        hideLoading();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure of the request shows a toast and state 10004, whose button
                        // also reruns initType.
                        showToast(mcontext, "网络错误", 3000);
                        multiStateView.setViewState(10004);

                        hideLoading();
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes netlist, the list behind the type grid; the item's id is sent as both
        // parentId and typeId, with its typeName as name.
        Intent intent = new Intent(mcontext, CodeExerciseActivity.class);
        intent.putExtra("parentId", netlist.get(position).getId());
        intent.putExtra("name", netlist.get(position).getTypeName());
        intent.putExtra("typeId", netlist.get(position).getId());
        startActivity(intent);
    }

    private void initLatly() {
        // The query string is encrypted with MyUtil.encryptParams, and the token from SP is set on
        // baseModel before getAPi is called.
        String params = formatParams();
        String aed = MyUtil.encryptParams(params, mcontext);

        baseModel.setToken(String.valueOf(SP.getToken(mcontext)));

        // The reply arrives as an EncryptionBean and is mapped to a QuestListBean by decrypting
        // its aed field; the map step comes after observeOn, so it runs on the main thread.
        baseModel.getAPi()
                .getFirstExerciseRecordList(aed)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        QuestListBean questListBean = null;
                        try {
                            // Decrypts with the user secret, then parses the JSON. If either step
                            // throws, the exception is passed on to onError.
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();

                            Log.e("tag", result);
                            questListBean = gson.fromJson(result, QuestListBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questListBean;
                    }
                })
                .subscribe(new Observer<QuestListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Decryption or parsing failures reach here as well as network errors, and
                        // all of them put the recent-records view in state 10004.
                        multiStateView1.setViewState(10004);
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestListBean courseBean) {
                        // With records, they are appended to list and the view moves to state
                        // 10001; with none, only the recent label is hidden and the view's state
                        // is left as it was.
                        if (courseBean.getResultMap().getDataList().size() != 0) {
                            // 最近学习
                            list.addAll(courseBean.getResultMap().getDataList());

                            reAdapter.notifyDataSetChanged();
                            multiStateView1.setViewState(10001);
                        }else {
                            tvRecent.setVisibility(View.GONE);
                        }
                        hideLoading();
                    }
                });
    }

    public String formatParams() {

        // With parentId 5 this yields typeId=5&tag=习题练习, which initLatly encrypts before sending.
        String params = "typeId=" + parentId + "&tag=习题练习";//最近记录

        return params;
    }
}
