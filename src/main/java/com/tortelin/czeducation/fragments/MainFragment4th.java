/*
 * Shows a catalogue screen: a vertical list of top-level categories loaded through the presenter,
 * plus a container that hosts one of two child fragments listing the selected category's children.
 * The presenter reports back through loadDataSuccess or loadDataFailed; on success the first
 * category is selected and handed to the general child fragment. A tap on another category becomes
 * a Handler message, and handleMessage swaps the visible child fragment, moves the selection flag
 * and records the shown name in lastShowName. The region category (地区规范) gets its own child
 * fragment, created the first time it is chosen; all other categories share the general one.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BEBookCollectActivity;
import com.tortelin.czeducation.activities.BESearchActivity;
import com.tortelin.czeducation.adapters.viewpagerAdapters.BEKindMainAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ImainFragment4th;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainFragment4thPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识目录主界面
 */

public class MainFragment4th extends BaseFragment implements
        ImainFragment4th, OnRecyclerViewItemClickListener {

    @BindView(R.id.fragment_4th_recyclerView)
    RecyclerView kindRecyclerView;
    private BEKindMainAdapter mainAdapter;
    private List<BEKindModel> dataList;

    private MainFragment4thPresenter presenter;

    @BindView(R.id.fragment_4th_fragment)
    FrameLayout frameLayout;

    @BindView(R.id.fragment_4th_secrchLayout)
    RelativeLayout secrchLayout;

    Unbinder unbinder;

    /**
     * Type name of the category whose children are showing; a tap on a category with this same
     * name is ignored, so two categories sharing one name cannot switch between each other. Starts
     * empty and is set once data loads.
     */
    private String lastShowName = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_4th;//知识目录主界面布局
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

        showLoading(true);

        dataList = new ArrayList<>();
        // The adapter reports row taps back through this fragment's onItemClick.
        mainAdapter = new BEKindMainAdapter(getContext(), dataList, this);
        kindRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        kindRecyclerView.setAdapter(mainAdapter);


        // The general child fragment is created here, before the request below, so loadDataSuccess
        // always has an innerFragment1 to hand the first category's children to.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        innerFragment1 = new BEKindInnerFragment1();
        fragmentTransaction.add(R.id.fragment_4th_fragment, innerFragment1);
        fragmentTransaction.commit();


        // Loading was shown at the top of this method; both presenter callbacks hide it.
        presenter = new MainFragment4thPresenter(getContext(), this);
        presenter.getKindData();


    }


    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.dispose();
        }
    }


    // [地区规范]子碎片
    private BEKindInnerFragment2 innerFragment2;
    // 其他分类子碎片
    private BEKindInnerFragment1 innerFragment1;

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(List<BEKindModel> list) {
        hideLoading();
        // Rows are appended, not replaced; the shown code requests the data only once, from
        // initEvent.
        dataList.addAll(list);
        // With an empty result nothing is selected and the child fragment gets no list.
        if (dataList.size() > 0) {
            dataList.get(0).setSelected(true);
            innerFragment1.setList(dataList.get(0).getChildren());
            lastShowName = notNull(dataList.get(0).getTypeName());
        }

        mainAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View itemView, int position) {

        BEKindModel model = dataList.get(position);
        // Comparing names means a repeat tap on the category already shown does nothing.
        if (!lastShowName.equals(model.getTypeName())) {

            // 地区目录
            if (model.getTypeName() != null && model.getTypeName().equals("地区规范")) {
                // The position travels in obj as a boxed Integer and is unboxed with (int) in
                // handleMessage; what 101 means the region category, 102 any other.
                Message message = new Message();
                message.obj = position;
                message.what = 101;
                handler.sendMessage(message);

            } else {

                // 其他目录
                Message message2 = new Message();
                message2.obj = position;
                message2.what = 102;
                handler.sendMessage(message2);
            }

        }





    }


    /**
     * Disposes the presenter when the view goes; onDestroy repeats the same null-checked call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.dispose();
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates this fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            switch (msg.what) {
                case 101:
                    fragmentTransaction.hide(innerFragment1);
                    // First region visit: the region fragment is added and committed, and message
                    // 103 is queued behind the commit to hand it the children. Later visits only
                    // show it again, so it keeps the list it got the first time.
                    if (null == innerFragment2) {
                        innerFragment2 = new BEKindInnerFragment2();
                        fragmentTransaction.add(R.id.fragment_4th_fragment, innerFragment2);
                        fragmentTransaction.commit();
                        handler.sendMessage(handler.obtainMessage(103, msg.obj));
                    } else {
                        fragmentTransaction.show(innerFragment2);
                        fragmentTransaction.commit();
                    }
                    // 设置选中
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelected(false);
                    }
                    dataList.get((int) msg.obj).setSelected(true);
                    mainAdapter.notifyDataSetChanged();

                    lastShowName = notNull(dataList.get((int) msg.obj).getTypeName());

                    break;
                case 102:

                    ShowLog.I("frag", "----- " + lastShowName);
                    // The region fragment is hidden only if it was the one showing; otherwise the
                    // general fragment is already visible and just gets a new list.
                    if (lastShowName.equals("地区规范")&& null != innerFragment2) {
                        fragmentTransaction.hide(innerFragment2);
                    }
                    fragmentTransaction.show(innerFragment1);
                    innerFragment1.setList(dataList.get((int) msg.obj).getChildren());
                    fragmentTransaction.commit();


                    // 设置选中
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelected(false);
                    }
                    dataList.get((int) msg.obj).setSelected(true);
                    mainAdapter.notifyDataSetChanged();

                    lastShowName = notNull(dataList.get((int) msg.obj).getTypeName());
                    break;
                // Follow-up to the first region visit; innerFragment2 is non-null here because
                // case 101 sets it before queuing this message.
                case 103:
                    innerFragment2.setList(dataList.get((int) msg.obj).getChildren());
                    break;
            }
        }
    };

    /**
     * Both ids arrive here: the search layout opens the search screen, the collect icon opens the
     * collection screen.
     */
    @OnClick({R.id.fragment_4th_collectIv, R.id.fragment_4th_secrchLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_4th_secrchLayout:  // 搜索
                Intent intent = new Intent(getActivity(), BESearchActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_4th_collectIv: // 我的收藏

                Intent intent1 = new Intent(getActivity(), BEBookCollectActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
