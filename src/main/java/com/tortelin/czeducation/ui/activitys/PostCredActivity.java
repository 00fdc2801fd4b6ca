/*
 * Shows the post certificate screen: it reads a parentId from the launching intent, loads the
 * types under that parent in the background, and lets the user pick one from a dialog. The picked
 * type's id, kept in the field id, is sent as "parentId" to the video course and exercise screens,
 * while the live class and product entries open without extras. The field arr holds the type names
 * in the same order as list, so one dialog position indexes both.
 */
package com.tortelin.czeducation.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostCredActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_video_course)
    LinearLayout llVideoCourse;
    @Bind(R.id.ll_exercise)
    LinearLayout llExercise;
    @Bind(R.id.ll_live_class)
    LinearLayout llLiveClass;
    @Bind(R.id.ll_cred_prod)
    LinearLayout llCredProd;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    BaseModel baseModel;
    int parentId;
    String tag;
    String[] arr;
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    /**
     * Id of the type last picked in the dialog; it holds the first loaded type's id until a pick
     * is made, and 0 before any type loads.
     */
    int id;

    /**
     * setContentView must run before ButterKnife.bind so the bound ids exist, and initView must
     * run before initEvent because the type request started there uses the parentId that initView
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_cred);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        ToolbarHelper.setup(this, "岗位证书",
                R.mipmap.icon_back_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        parentId = getIntent().getExtras().getInt("parentId");
    }

    //获取类型的请求
    private void initType() {
        // The request runs on the io scheduler and its results arrive on the main thread, so both
        // handlers can update views directly.
        baseModel.getAPi()
                .getTypeList(parentId, null)
                .compose(this.<NetWorkBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // An empty result leaves arr null, and the content is still made visible
                        // below; for two types with ids 7 and 9, arr gets their two names in that
                        // order, the first name is shown and id becomes 7.
                        if (netWorkBean.getResultMap().getDataList().size()!=0) {
                            list.addAll(netWorkBean.getResultMap().getDataList());
                            arr=new String[list.size()];
                            for (int i = 0; i <list.size() ; i++) {
                                arr[i]=list.get(i).getTypeName();
                            }
                            if (arr.length!=0){
                                tvType.setText(arr[0]);
                                id=list.get(0).getId();
                            }
                        }
                        // Made visible on success whether or not any types came back.
                        llAll.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure arr stays null, so a tap on the type label shows the no-type
                        // toast, and llAll is not made visible here.
                        showToast(mcontext,"网络错误",3000);
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initEvent() {
        // baseModel has to exist before initType runs, because the request is built from it.
        baseModel = new BaseModel();
        llVideoCourse.setOnClickListener(this);
        llCredProd.setOnClickListener(this);
        llLiveClass.setOnClickListener(this);
        llExercise.setOnClickListener(this);
        tvType.setOnClickListener(this);
        initType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_video_course://视频课程
                Intent intent = new Intent(this, VideoCourseActivity.class);
                intent.putExtra("parentId", id);
                startActivity(intent);
                break;
            case R.id.ll_exercise://习题资料
                Intent intent1 = new Intent(this, ExerciseActivity.class);
                intent1.putExtra("parentId", id);
                startActivity(intent1);
                break;
            case R.id.ll_live_class://直播课程
                startActivity(new Intent(this, LiveClassActivity.class));
                break;
            case R.id.tv_type:
                // arr is null until a non-empty type list arrives, so the picker opens only when
                // there is at least one name to list.
                if (arr==null){
                    showToast(mcontext,"没有类别",3000);
                    return;
                }
                dialog(arr);
                break;
            case R.id.ll_cred_prod:
                startActivity(new Intent(this, CredProductActivity.class));
                break;
        }


    }

    /**
     * Position which indexes both arr and list, which holds because initType fills arr from list
     * in the same order; in the earlier example, picking position 1 shows the second name and sets
     * id to 9, which the next course tap passes on.
     */
    private void dialog(String[] arr) {
        AlertDialog.Builder builder=new AlertDialog.Builder(mcontext);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvType.setText(arr[which]);
                id=list.get(which).getId();
            }
        }).show();
    }
}
