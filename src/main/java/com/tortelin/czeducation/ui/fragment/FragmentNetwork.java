/*
 * Builds a screen with a banner carousel over two category grids, each filled from a server
 * request. onCreateView binds the views, and initEvent then creates the two models and two
 * adapters. initBanner and initType start requests on the io scheduler and deliver results on the
 * main thread. The grid adapters hold the same list objects that the callbacks append to, so those
 * lists are cleared in place and the adapters notified, never replaced. Pull-to-refresh and the
 * two retry buttons clear data and re-issue requests. Grid taps open activities chosen by each
 * item's tag, passing its id and type name.
 */
package com.tortelin.czeducation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.net.NetWorkModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.NetWork.CategoryActivityOne;
import com.tortelin.czeducation.ui.NetWork.CodeActivity;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.activitys.ResearchTrainActivity;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FragmentNetwork extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.con)
    ConvenientBanner con;
    @Bind(R.id.gv_sy)
    NoScrollGridView gvSy;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;
    /**
     * Created in initEvent. Serves the banner request and the type list requested with "1", which
     * fills list.
     */
    BaseModel baseModel;

    /**
     * Serves only the type list requested with "0", which fills listSy and the gvSy grid.
     */
    NetWorkModel netWorkModel;
    /**
     * gvAdapter is built over list and set on gv; gvSyAdapter is built over listSy and set on
     * gvSy. onItemClick tells the grids apart by comparing the parent's adapter with these
     * references.
     */
    NetWorkGvAdapter gvAdapter;
    NetWorkGvAdapter gvSyAdapter;
    /**
     * Image URLs handed to the banner, in the same order as the banner's data list.
     */
    private ArrayList<String> netImages = new ArrayList<>();

    /**
     * Shared by reference with gvAdapter, so it must be mutated in place for the grid to see
     * changes.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    List<NetWorkBean.ResultMapBean.DataListBean> listSy = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_network, container, false);
        // Must run before any field is used; until then sr, gv, multiStateView and the others are
        // null.
        ButterKnife.bind(this, layout);
        initView(layout);
        showLoading();
        // Must precede initBanner and initType, which dereference baseModel, netWorkModel and both
        // adapters.
        initEvent();
        initBanner();
        initType();
        sr.setColorSchemeResources(R.color.blue);
        // Assigned after initEvent registered the fragment itself with sr, so this listener is the
        // one last set. It asks for the banner before the types.
        sr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // addAll and add only append, so without clearing, each refresh would duplicate
                // banner pages and grid items. The banner keeps the list it was given until
                // setBanner hands it a new one.
                netImages = new ArrayList<>();
                list.clear();
                listSy.clear();
                gvAdapter.notifyDataSetChanged();
                gvSyAdapter.notifyDataSetChanged();
                initBanner();
                initType();
            }
        });
        return layout;
    }

    private void initView(View layout) {
        // The local variable shadows the field but finds the same id within the inflated layout.
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText("网络学院");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        baseModel = new BaseModel();
        netWorkModel = new NetWorkModel();
        showLoading();
        sr.setColorSchemeResources(R.color.blue);
        sr.setOnRefreshListener(this);
        gvAdapter = new NetWorkGvAdapter(getContext(), list);
        gvSyAdapter = new NetWorkGvAdapter(getContext(), listSy);
        gv.setOnItemClickListener(this);
        gvSy.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvSy.setAdapter(gvSyAdapter);
        // Needs multiStateView already bound, since initRetry looks up views by state.
        initRetry();

    }

    Button retry;
    Button rfail;

    /**
     * Both buttons use the id retry, each inside the view registered for a different state (10003
     * and 10004). Both clear listSy and call initType, which requests both type lists again.
     */
    private void initRetry() {
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listSy.clear();
                gvSyAdapter.notifyDataSetChanged();
                initType();
                showLoading();
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listSy.clear();
                gvSyAdapter.notifyDataSetChanged();
                initType();
                showLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Sends an empty string to getBanner. Both outcomes hide the loading indicator. Only a
     * non-null result map reaches setBanner, so on failure or a null map img and con keep their
     * current visibility.
     */
    private void initBanner() {
        baseModel.getAPi().getBanner("")
                .compose(this.<BannerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        if (bannerBean.getResultMap() != null) {
                            setBanner(bannerBean);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(getContext(), "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    private void setBanner(final BannerBean bannerBean) {
        // URLs are appended in data-list order, so banner page i matches getDataList().get(i). For
        // example, with three entries, tapping page 1 opens entry 1's link, title and id.
        for (int i = 0; i < bannerBean.getResultMap().getDataList().size(); i++) {
            netImages.add(bannerBean.getResultMap().getDataList().get(i).getImageUrl());
        }
        // The holder creator makes a fresh BannerNetAdapter for each page.
        con.setPages(
                new CBViewHolderCreator<BannerNetAdapter>() {
                    @Override
                    public BannerNetAdapter createHolder() {
                        return new BannerNetAdapter();
                    }
                }, netImages)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("url", bannerBean.getResultMap().getDataList().get(position).getLinkUrl());
                        intent.putExtra("title", bannerBean.getResultMap().getDataList().get(position).getBannerTitle());
                        intent.putExtra("collectId", bannerBean.getResultMap().getDataList().get(position).getBannerId());
                        intent.putExtra("type", 6);
                        startActivity(intent);
                    }
                });
        // Once pages exist, the img view is hidden and the banner is shown in its place.
        // startTurning(5000) then advances the banner one page every 5000 ms.
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
        // Ends the refresh spinner when the banner reply arrives.
        sr.setRefreshing(false);
    }
    /**
     * Starts two independent requests whose replies may arrive in either order. Only the "1"
     * request's callbacks set the multiStateView state and stop refreshing, so the "0" reply never
     * changes page state.
     */
    private void initType() {

        showLoading();
        netWorkModel.getTypeList("0")
                .compose(this.<NetWorkBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // Unlike the "1" callback, there is no size check here; an empty data list
                        // adds nothing and only triggers a redraw.
                        listSy.addAll(netWorkBean.getResultMap().getDataList());
                        gvSyAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(getActivity(), "网络错误", 3000);
                    }
                });
        baseModel.getAPi().getTypeList("1")
                .compose(this.<NetWorkBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // An empty reply skips adding and notifying, but the view still switches
                        // to state 10001 and stops loading.
                        if (netWorkBean.getResultMap().getDataList().size() != 0) {
                            list.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                        }
                        multiStateView.setViewState(10001);
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failure the view switches to state 10004, whose retry button
                        // (rfail) re-runs initType.
                        multiStateView.setViewState(10004);
                        showToast(getActivity(), "网络错误", 3000);
                        sr.setRefreshing(false);
                        hideLoading();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView, so they are null from here until the view
        // is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Does the same work as the listener set in onCreateView, but requests the types before
        // the banner.
        netImages = new ArrayList<>();
        list.clear();
        listSy.clear();
        gvAdapter.notifyDataSetChanged();
        gvSyAdapter.notifyDataSetChanged();
        initType();
        initBanner();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both grids use the same adapter class and listener, so only reference equality shows
        // which one was tapped.
        if (parent.getAdapter()==gvAdapter){
            // position indexes list directly because gvAdapter is built over it. Tags gwzs, jnzs
            // and tzzyzs open CategoryActivityOne with flag "1", "2" and "2", and forward their
            // tag. Any other tag opens CodeActivity with an empty tag.
            if(list.get(position).getTag().equals("gwzs")){
                Intent intent = new Intent(getActivity(),CategoryActivityOne.class);
                intent.putExtra("parentId",list.get(position).getId());
                intent.putExtra("name",list.get(position).getTypeName());
                intent.putExtra("flag","1");
                intent.putExtra("tag","gwzs");
                startActivity(intent);
            }else if(list.get(position).getTag().equals("jnzs")){

                Intent intent = new Intent(getActivity(),CategoryActivityOne.class);
                intent.putExtra("parentId",list.get(position).getId());
                intent.putExtra("name",list.get(position).getTypeName());
                intent.putExtra("flag","2");
                intent.putExtra("tag","jnzs");
                startActivity(intent);
            }else if(list.get(position).getTag().equals("tzzyzs")){

                Intent intent = new Intent(getActivity(),CategoryActivityOne.class);
                intent.putExtra("parentId",list.get(position).getId());
                intent.putExtra("name",list.get(position).getTypeName());
                intent.putExtra("flag","2");
                intent.putExtra("tag","tzzyzs");
                startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(),CodeActivity.class);
                intent.putExtra("parentId",list.get(position).getId());
                intent.putExtra("name",list.get(position).getTypeName());
                intent.putExtra("tag","");
                startActivity(intent);
            }
        }else{
            // position indexes listSy, the list behind gvSyAdapter. Tags glpx and jnpx open
            // CodeActivity and forward the tag. Any other tag opens ResearchTrainActivity with no
            // extras.
            if(listSy.get(position).getTag().equals("glpx")){
                Intent intent = new Intent(getActivity(),CodeActivity.class);
                intent.putExtra("parentId",listSy.get(position).getId());
                intent.putExtra("name",listSy.get(position).getTypeName());
                intent.putExtra("tag","glpx");
                startActivity(intent);
            }else  if(listSy.get(position).getTag().equals("jnpx")){
                Intent intent = new Intent(getActivity(),CodeActivity.class);
                intent.putExtra("parentId",listSy.get(position).getId());
                intent.putExtra("name",listSy.get(position).getTypeName());
                intent.putExtra("tag","jnpx");
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), ResearchTrainActivity.class));
            }

        }

    }
}
