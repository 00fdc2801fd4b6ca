/*
 * Shows a news screen whose list carries a header with a rotating image banner and three shortcut
 * rows, and whose items page in from the server through pull-to-refresh and load-more. onCreate
 * binds views, then initEvent builds the header, adapter, refresh helper and BaseModel before the
 * banner and first list requests start. Both requests run on an IO thread, deliver on the main
 * thread and are tied to the activity lifecycle. The field id is the paging cursor shared by
 * initData, onRefresh and onLoad. Banner and row taps open NewsDetailActivity with url, title,
 * collectId and a type code.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.QuickInforatiom;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.SyListAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class BuildInfoActivity extends BaseActivity implements View.OnClickListener, LvSwipeRefreshHelper.OnSwipeRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;
    /**
     * Hooks sr and lv to this activity, which receives onRefresh and onLoad, and takes each new
     * page through notifyRefresh.
     */
    LvSwipeRefreshHelper srHelper;
    LinearLayout ll_hyNews;
    LinearLayout ll_policy_law;
    LinearLayout ll_notice_file;
    ImageView img;
    TextView tv_quick;
    ConvenientBanner con;
    SyListAdapter adapter;
    /**
     * Filled in the order of the banner response, so a banner position is also an index into that
     * response's data list.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    BaseModel baseModel;
    /**
     * Paging cursor: the empty string requests the first page; after a non-empty page it holds
     * that page's minId for the next request.
     */
    String id = "";
    List<QuickInforatiom.ResultMapBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_info);
        ButterKnife.bind(this);
        // initEvent must run before the two requests, because it creates baseModel, srHelper,
        // adapter and the header views (tv_quick, con, img) that their callbacks use.
        initEvent();
        initBanner();
        initData();
    }


    private void initData() {
        // Fetches one page from the current cursor; because the callbacks run on the main thread,
        // they may update views directly.
        baseModel.getAPi().getQuickInformationList(id).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuickInforatiom>() {
                    @Override
                    public void call(QuickInforatiom quickInforatiom) {
                        // Non-empty page: advance the cursor and show the header label. Example: a
                        // page with minId "120" sets id to "120", so the next onLoad sends "120".
                        if (quickInforatiom.getResultMap().getDataList().size() != 0) {
                            id = quickInforatiom.getResultMap().getMinId();
                            tv_quick.setVisibility(View.VISIBLE);
                            srHelper.notifyRefresh(adapter, list, quickInforatiom.getResultMap().getDataList());
                        } else {
                            // Empty page: the label is hidden only when no rows have been loaded
                            // at all, so an empty load-more keeps it over existing rows.
                            if (list.size() == 0) {
                                tv_quick.setVisibility(View.GONE);
                            }
                            srHelper.setStatus(2);
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The cursor is left unchanged on failure, so the next pull or load
                        // repeats the same request.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    private void initBanner() {
        // showLoading is called only here, while the banner and list callbacks each call
        // hideLoading on both success and error.
        showLoading();
        baseModel.getAPi().getBanner("").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        // Without a resultMap the banner is never configured and img stays
                        // visible.
                        if (bannerBean.getResultMap() != null) {
                            setBanner(bannerBean);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    /**
     * Copies each image URL into netImages, then gives con those pages, the two indicator images
     * and a click handler, and shows it in place of img.
     */
    private void setBanner(final BannerBean bannerBean) {
        for (int i = 0; i < bannerBean.getResultMap().getDataList().size(); i++) {
            netImages.add(bannerBean.getResultMap().getDataList().get(i).getImageUrl());
        }

        con.setPages(
                new CBViewHolderCreator<BannerNetAdapter>() {
                    @Override
                    public BannerNetAdapter createHolder() {
                        return new BannerNetAdapter();
                    }
                }, netImages)
                //指示器集合
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                //指示器摆放位置设置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mcontext,NewsDetailActivity.class);
                        // position indexes the response's data list directly, matching the image
                        // order; banner taps send type 6, while list rows send 4.
                        intent.putExtra("url",bannerBean.getResultMap().getDataList().get(position).getLinkUrl());
                        intent.putExtra("title",bannerBean.getResultMap().getDataList().get(position).getBannerTitle());
                        intent.putExtra("collectId",bannerBean.getResultMap().getDataList().get(position).getBannerId());
                        intent.putExtra("type",6);
                        startActivity(intent);
                    }
                });
        con.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        //设置自动翻页、翻页的时间
        con.startTurning(5000);
    }

    @Override
    protected void initEvent() {
        srHelper = new LvSwipeRefreshHelper();
        srHelper.create(sr, lv, this, R.color.blue);
        baseModel = new BaseModel();
        ToolbarHelper.setup(this, "建设资讯", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The header is added before setAdapter and takes list position 0, which onItemClick
        // offsets for.
        View view = getLayoutInflater().inflate(R.layout.build_info, null);
        lv.addHeaderView(view);
        ll_hyNews = (LinearLayout) view.findViewById(R.id.ll_hy_news);
        ll_policy_law = (LinearLayout) view.findViewById(R.id.ll_policy_law);
        ll_notice_file = (LinearLayout) view.findViewById(R.id.ll_notice_file);
        tv_quick = (TextView) view.findViewById(R.id.tv_quick);
        img = (ImageView) view.findViewById(R.id.img);
        con = (ConvenientBanner) view.findViewById(R.id.con);
        ll_notice_file.setOnClickListener(this);
        ll_hyNews.setOnClickListener(this);
        ll_policy_law.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        adapter = new SyListAdapter(this, list);
        lv.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hy_news:
                startActivity(new Intent(this, IndustryNewsActivity.class));
                break;
            case R.id.ll_policy_law:
                startActivity(new Intent(this, PoliocyLawActivity.class));
                break;
            case R.id.ll_notice_file:
                startActivity(new Intent(this, NoticeFileActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes initData fetch the first page again.
        id = "";
        initData();
    }

    @Override
    public void onLoad() {
        // Keeps the cursor, so the request continues from the last stored minId.
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view; list items start at 1
        if (position < 1 || position > list.size()) {
            return;
        }
        // Example: position 3 opens list.get(2).
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("url", list.get(position - 1).getUrl());
        intent.putExtra("title", list.get(position-1).getTitle());
        intent.putExtra("collectId", list.get(position-1).getId());
        intent.putExtra("type", 4);
        startActivity(intent);
    }
}
