/*
 * Lists a course's sections in a grid and opens the screen that matches the tapped section.
 * initView reads parentId, isBuy, name, comboId and tag from the intent and sets a shortened
 * toolbar title. initEvent attaches VideoExerciseGvAdapter to the grid and calls initType, which
 * fetches the type list on an IO thread and, on the main thread, appends the result and refreshes
 * the grid. onItemClick picks a target from the item's tag. For video and exercise items it
 * forwards the item's id and type name with comboId and isBuy.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.net.NetWorkModel;
import com.tortelin.czeducation.activities.ClassManageActivity;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.NetWork.CodeTestActivity;
import com.tortelin.czeducation.ui.adapter.VideoExerciseGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommonKzActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv)
    GridView gv;

    VideoExerciseGvAdapter adapter;
    /**
     * Given to the adapter in initEvent. initType appends into this same instance and then calls
     * notifyDataSetChanged.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();

    int parentId;
    int isbuy;
    int comboId;
    String name;

    /**
     * The caller's section tag. onItemClick uses it to choose between the two exercise screens.
     */
    String tag;
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_kz);
        ButterKnife.bind(this);
        initView();
        initEvent();


    }

    private void initView() {
        parentId = getIntent().getExtras().getInt("parentId");
        isbuy = getIntent().getExtras().getInt("isBuy");
        name = getIntent().getStringExtra("name");
        comboId = getIntent().getExtras().getInt("comboId");

        tag = getIntent().getStringExtra("tag");
        String toob;
        // The name extra must be present. A name over 6 characters is cut to its first 6 plus
        // "...": a 9-character name shows 6 characters and the ellipsis, while a 6-character name
        // is kept whole.
        if (name.length() > 6) {
            toob = name.substring(0, 6) + "...";
        } else {
            toob = name;
        }

        ToolbarHelper.setup(this, toob, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });
    }

    @Override
    protected void initEvent() {
        // The adapter is attached before the fetch starts, so the grid stays empty until results
        // arrive.
        adapter = new VideoExerciseGvAdapter(this, list);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(this);
        initType();
    }

    private void initType() {
        showLoading();
        String id = parentId + "";
        NetWorkModel mNetWorkModel = new NetWorkModel();
        mNetWorkModel.getTypeList(id).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                               @Override
                               public void call(NetWorkBean netWorkBean) {
                                   // Appends without clearing, then notifies the adapter so the
                                   // grid redraws with the new items.
                                   list.addAll(netWorkBean.getResultMap().getDataList());
                                   adapter.notifyDataSetChanged();
                                   hideLoading();
                               }
                           }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast(mcontext, "网络错误", 3000);
                                hideLoading();
                            }
                        }

                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each tag is checked with a separate if, so an item that matches none of the four starts
        // nothing.
        if (list.get(position).getTag().equals("spkj")) {
            Intent intent = new Intent(this, CodeVideoActivity.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("comboId", comboId);
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("isBuy", isbuy);
            startActivity(intent);
        }
        // For exercises, the screen depends on the section tag read in initView, not the item's
        // tag. The four listed values open CodeTestActivity, and any other value opens
        // CodeExerciseActivity.
        if (list.get(position).getTag().equals("xtlx")) {

            Intent intent;
            if (tag.equals("gwzs") || tag.equals("jnzs") || tag.equals("tzzyzs") || tag.equals("jnpx")) {
                intent = new Intent(this, CodeTestActivity.class);
            } else {
                intent = new Intent(this, CodeExerciseActivity.class);
            }
            // CodeExerciseActivity reads this id as parentId for its own type-list request.
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("comboId", comboId);

            intent.putExtra("name", list.get(position).getTypeName());
            Log.e("tag",list.get(position).getTypeName());
            intent.putExtra("isBuy", isbuy);
            startActivity(intent);
        }
        // The live-class and class-management screens start with no extras.
        if (list.get(position).getTag().equals("zbjs")) {
            startActivity(new Intent(this, LiveClassActivity.class));
        }
        if (list.get(position).getTag().equals("bjgl")) {
            startActivity(new Intent(this, ClassManageActivity.class));
        }
    }


}
