/*
 * Shows a screen with a rotating image banner and a grid of categories, both loaded from the
 * server through BaseModel's API with RxJava. onCreate binds the views and builds the grid adapter
 * over the shared list. initEvent then shows the loading state and fires the banner and grid
 * requests, whose results come back on the main thread; a pull to refresh empties both lists and
 * sends the two requests again. The grid request drives the MultiStateView and stops the refresh
 * spinner, and the retry buttons of two of its states resend only that request. Tapping a banner
 * page or a grid cell opens another activity with extras taken from the tapped item.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.NetWork.CategoryActivityOne;
import com.tortelin.czeducation.ui.NetWork.CodeActivity;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.NetWorkGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResearchTrainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    BaseModel baseModel;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.con)
    ConvenientBanner con;
    @Bind(R.id.gv)
    NoScrollGridView gv;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    /**
     * Found in initRetry inside the views of MultiStateView states 10003 and 10004; both resend
     * the grid request.
     */
    Button retry;
    Button rfail;

    /**
     * Banner image URLs in dataList order, filled by setBanner; the refresh handler swaps in a
     * fresh list rather than clearing this one.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    NetWorkGvAdapter gvAdapter;
    /**
     * Grid data: the adapter is created over this list in initView, and the code changes it only
     * in place (clear, addAll), each time followed by notifyDataSetChanged so the grid redraws.
     */
    List<NetWorkBean.ResultMapBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_train);
        // Binding must come before initView and initEvent, which use gv, sv and multiStateView
        // right away.
        ButterKnife.bind(this);
        initView();
        initEvent();

        sr.setColorSchemeResources(R.color.blue);

        sr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both loaders append rather than replace, so the lists start empty first.
                // Otherwise each pull would duplicate the banner pages and grid cells. The banner
                // keeps the list it was given until setBanner hands it the new one. The spinner
                // is stopped only by initType's callbacks.
                netImages = new ArrayList<>();
                list.clear();
                // Notifying right after the clear empties the grid while the new request is in
                // flight.
                gvAdapter.notifyDataSetChanged();
                initBanner();
                initType();
            }
        });


    }

    private void initView() {
        baseModel = new BaseModel();
        ToolbarHelper.setup(this, "考证培训", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gvAdapter = new NetWorkGvAdapter(this, list);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(this);
        sv.smoothScrollTo(0, 0);
    }

    @Override
    protected void initEvent() {
        // The loading state goes up before both requests, and each request's callbacks call
        // hideLoading, so whichever answers first takes it down.
        showLoading();
        initBanner();

        initType();

        initRetry();
    }

    private void initRetry() {
        // Both state views contain a button with the same id R.id.retry, so each lookup is scoped
        // to its own state view; state 10004 is the one initType's error callback sets.
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the grid is reloaded, not the banner. The results arrive later on the main
                // thread, so showLoading after the call still runs before hideLoading.
                initType();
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
    }

    private void initBanner() {
        // bindToLifecycle ends the subscription with the activity's lifecycle; the request runs on
        // an IO thread and the callbacks on the main thread, where views may be touched.
        baseModel.getAPi().getBanner("")
                .compose(this.<BannerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        // With no resultMap, setBanner is skipped, so the placeholder img stays
                        // visible and the banner stays hidden.
                        if (bannerBean.getResultMap() != null) {
                            setBanner(bannerBean);
                        }
                        hideLoading();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A banner failure only shows a toast; unlike initType, it leaves the
                        // MultiStateView state unchanged.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    private void setBanner(final BannerBean bannerBean) {
        // URLs are appended in dataList order, so banner page n shows item n; for example, three
        // items give pages 0 to 2, and the click handler indexes dataList with that same position.
        for (int i = 0; i < bannerBean.getResultMap().getDataList().size(); i++) {
            netImages.add(bannerBean.getResultMap().getDataList().get(i).getImageUrl());

        }
        con.setPages(new CBViewHolderCreator<BannerNetAdapter>() {
            @Override
            public BannerNetAdapter createHolder() {
                return new BannerNetAdapter();
            }
        }, netImages)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器的方向，horizontal水平，vertical垂直
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position is read back from the bannerBean captured by this listener;
                        // a later refresh installs a new listener with its own data.
                        Intent intent = new Intent(mcontext, NewsDetailActivity.class);
                        intent.putExtra("url", bannerBean.getResultMap().getDataList().get(position).getLinkUrl());
                        intent.putExtra("title", bannerBean.getResultMap().getDataList().get(position).getBannerTitle());
                        intent.putExtra("collectId", bannerBean.getResultMap().getDataList().get(position).getBannerId());
                        intent.putExtra("type", 6);
                        startActivity(intent);
                    }
                });


        // img is swapped for the banner only once data has arrived, and startTurning(5000) flips
        // pages every 5000 ms.
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
    }

    private void initType() {
        baseModel.getAPi().getTypeList("1")
                .compose(this.<NetWorkBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetWorkBean>() {
                    @Override
                    public void call(NetWorkBean netWorkBean) {
                        // An empty dataList leaves the grid as it is (empty after a refresh), yet
                        // the view state below is still set.
                        if(netWorkBean.getResultMap().getDataList().size()!=0) {
                            list.addAll(netWorkBean.getResultMap().getDataList());
                            gvAdapter.notifyDataSetChanged();
                        }
                        multiStateView.setViewState(10001);
                        hideLoading();
                        // Stopping the spinner here and in the error callback ends a pull to
                        // refresh whatever the outcome.
                        sr.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // State 10004's view holds rfail, wired in initRetry, so the user can
                        // resend this request from here.
                        multiStateView.setViewState(10004);
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's tag picks the target. The three known tags open CategoryActivityOne,
        // with flag 1 for gwzs and 2 for the other two; any other tag opens CodeActivity with an
        // empty tag. Each target receives the item's id as parentId and its typeName as name.
        if (list.get(position).getTag().equals("gwzs")) {
            Intent intent = new Intent(mcontext, CategoryActivityOne.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("flag", "1");
            intent.putExtra("tag", "gwzs");
            startActivity(intent);
        } else if (list.get(position).getTag().equals("jnzs")) {
            Intent intent = new Intent(mcontext, CategoryActivityOne.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("flag", "2");
            intent.putExtra("tag", "jnzs");
            startActivity(intent);
        } else if (list.get(position).getTag().equals("tzzyzs")) {
            Intent intent = new Intent(mcontext, CategoryActivityOne.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("flag", "2");
            intent.putExtra("tag", "tzzyzs");
            startActivity(intent);
        } else {
            Intent intent=new Intent(this, CodeActivity.class);
            intent.putExtra("parentId", list.get(position).getId());
            intent.putExtra("name", list.get(position).getTypeName());
            intent.putExtra("tag", "");
            startActivity(intent);
        }


    }


}
