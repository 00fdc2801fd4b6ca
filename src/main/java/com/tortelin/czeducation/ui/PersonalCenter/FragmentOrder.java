/*
 * Shows one tab of a paged, pull-to-refresh order list, where the tab position passed to
 * newInstance picks the isTake filter sent to the server. onCreateView inflates the view once,
 * keeps it, and calls initEvent, which sets up the refresh helper and the adapter and may start
 * the first load. Tabs other than 0 load the first time setUserVisibleHint reports them visible,
 * and isLoad guards against loading twice. initData encrypts isTake and the minId cursor, fetches
 * and decrypts the reply, then feeds the page to the helper and keeps the next cursor in id.
 * onEventMainThread flags a matching order as taken.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.module.Orderevent;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;

public class FragmentOrder extends BaseFragment implements SvSwipeRefreshHelper.OnSwipeRefreshListener, LvSwipeRefreshHelper.OnSwipeRefreshListener {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    /**
     * Cached root view, kept across onCreateView calls so that list, adapter and paging state
     * survive when the fragment's view is destroyed and recreated.
     */
    View view;

    OrderLvAdapter adapter;
    BaseModel baseModel;
    LvSwipeRefreshHelper srHelper;

    List<OrderBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    /**
     * Paging cursor, empty for the first page and replaced by each reply's minId.
     */
    String id = "";
    /**
     * True once a first load has started for this fragment.
     */
    boolean isLoad = false;

    private static final String POSITION = "position";
    private int mPosition;

    /**
     * Server filter from the tab position: position 0 sends 2, position 1 sends 0, and any other
     * position sends 1.
     */
    int isTake;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initEvent happen only on the first call; later calls reuse the cached
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order, container, false);//创建容器
            ButterKnife.bind(this, view);
            // Set by newInstance; a fragment created without those arguments fails here.
            mPosition = (int) getArguments().get(POSITION);
            if (mPosition == 0) {
                this.isTake = 2;
            } else if (mPosition == 1) {
                this.isTake = 0;
            } else {
                this.isTake = 1;
            }
            initEvent();
        }
        // Binds again on every call, because onDestroyView unbinds the fields while the cached
        // view is kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Marks the order named by the event as taken
    public void onEventMainThread(Orderevent orderevent) {
        // Every row whose outTradeNo equals the event's order is marked, not only the first match.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOutTradeNo().equals(orderevent.getOrder())) {
                list.get(i).setIsTake(1);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        // Tab 0 loads here, as does a tab that became visible before its view was created. The
        // other tabs wait for setUserVisibleHint.
        if (mPosition == 0 || (getUserVisibleHint() && !isLoad)) {
            initData("");
            showLoading();
            isLoad = true;
        }
        // The load started above delivers its result through the main thread's message queue, so
        // adapter is already set when onNext runs.
        adapter = new OrderLvAdapter(getContext(), list);
        lv.setAdapter(adapter);
    }


    void initData(String id) {
        // The minId key is always sent. For example, tab 0 on its first page sends
        // "isTake=2&minId=".
        String params = "isTake=" + this.isTake + "&minId=" + id;
        String aed = MyUtil.encryptParams(params, getContext());
        baseModel.setToken(SP.getToken(getContext()) + "", getContext());
        baseModel.getAPi().getVirtualTradeList(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new Func1<EncryptionBean, OrderBean>() {
                    @Override
                    public OrderBean call(EncryptionBean encryptionBean) {
                        OrderBean orderBean = null;
                        try {
                            String re = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getContext()));
                            Gson gson = new Gson();
                            Log.e("tag", re);
                            orderBean = gson.fromJson(re, OrderBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return orderBean;
                    }
                }).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast(getActivity(), "网络错误", 3000);
                hideLoading();
                sr.setRefreshing(false);
            }

            @Override
            public void onNext(OrderBean orderBean) {
                // A non-empty page is added through the helper. A null minId with it sets status
                // 2, otherwise minId becomes the next cursor. An empty page also sets status 2,
                // and the "all loaded" toast appears only when rows are already shown.
                if (orderBean.getResultMap().getDataList().size() != 0) {
                    srHelper.notifyRefresh(adapter, list, orderBean.getResultMap().getDataList());
                    if (orderBean.getResultMap().getMinId() == null) {
                        srHelper.setStatus(2);
                    } else {
                        FragmentOrder.this.id = orderBean.getResultMap().getMinId();
                    }
                } else {
                    srHelper.setStatus(2);
                    if (list.size() != 0) {
                        showToast(getActivity(), "数据已加载完毕", 3000);
                    }
                }
                hideLoading();
                sr.setRefreshing(false);
            }
        });
    }

    /**
     * Creates a tab fragment carrying its position in the arguments; onCreateView reads it back
     * from there.
     */
    public static FragmentOrder newInstance(int position) {
        FragmentOrder f = new FragmentOrder();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are released; view stays cached for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoad limits this load to the first time the tab becomes visible. Tab 0 is skipped
        // because initEvent already loaded it. Before the view is created, initEvent loads it.
        if (getUserVisibleHint() && !isLoad && view != null) {
            if (mPosition != 0) {
                initData("");
                showLoading();
            }
            isLoad = true;
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        // id is not cleared here, because initData("") requests the first page and the next
        // non-empty reply overwrites the cursor.
        list.clear();
        adapter.notifyDataSetChanged();
        initData("");
    }

    @Override
    public void onLoad() {//上拉加载
        // Requests the page after the last stored cursor.
        initData(id);
    }
}
