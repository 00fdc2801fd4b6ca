/*
 * Shows an industry-news screen: a banner carousel, one headline item and a paged list of news for
 * the category picked in a radio group. onCreate binds the views, wires the listeners and creates
 * baseModel in initEvent, then loads the banner and hooks up the retry buttons. initData is the
 * single fetch path. Its responses fill either the headline fields or the shared list, which the
 * adapter and the swipe-refresh helper read. minId and the isrefresh/isload flags carry paging
 * state between calls. Each of the headline area, the banner and the list items opens
 * NewsDetailActivity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.HyNewsBean;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.HyNewsRcAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.DividerItemDecoration;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RcSwipeRefreshHelper;

public class IndustryNewsActivity extends BaseActivity  implements RcSwipeRefreshHelper.OnSwipeRefreshListener, HyNewsRcAdapter.OnItemClickLitener, View.OnClickListener {
    @Bind(R.id.con)
    ConvenientBanner con;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.img_toutiao)
    ImageView imgToutiao;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.rb_address)
    RadioButton rbAddress;
    @Bind(R.id.rb_pic)
    RadioButton rbPic;
    @Bind(R.id.rb_video)
    RadioButton rbVideo;
    @Bind(R.id.rb_tong)
    RadioButton rbTong;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.ll)
    LinearLayout ll;

    /**
     * Ids of the four radio buttons; only the first entry is read, to preselect rb_address.
     */
    private int[] radio = {R.id.rb_address, R.id.rb_pic, R.id.rb_video, R.id.rb_tong};
    RcSwipeRefreshHelper srHelper;
    HyNewsRcAdapter adapter;
    List<HyNewsBean.ResultMapBean.DataListBean> list = new ArrayList<>();//新闻列表集合
    private ArrayList<String> netImages = new ArrayList<>();//图片网络地址集
    /**
     * Retry buttons looked up inside two of multiStateView's state views in initRetry.
     */
    Button retry, rfail;

    /**
     * The default "2" matches the rb_address branch, which is the button checked at startup.
     */
    String type = "2"; //记录新闻类型
    /**
     * An empty string asks for the first page; after each non-empty list response it holds that
     * response's minId for onLoad.
     */
    String minId = ""; //记录偏移量
    boolean isrefresh = true; //记录是否刷新
    boolean isload = false;  //记录是否下拉加载
    BaseModel baseModel;
    /**
     * The tou* fields cache the first headline item so the ll click handler can open it; until a
     * non-empty headline arrives they stay null and 0.
     */
    String touTitle;
    String touContent;
    String touImg;
    String touUrl;
    int touId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_news);
        ButterKnife.bind(this);
        // initEvent must run before initBanner, because it creates baseModel, which initBanner
        // uses immediately.
        initEvent();
        initBanner();
        initRetry();
    }

    private void initRetry() {
        // The two buttons come from the state views that initData shows for an empty list and for
        // a failed load. Both refetch the first page of the current type.
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("", type);
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("", type);
            }
        });
    }

    /**
     * 获取网络数据 给banner赋值
     */
    private void initBanner() {
        // hideLoading runs on both success and error, so the loading indicator never stays on
        // after this request.
        showLoading();
        baseModel.getAPi().getBanner("")
                .compose(this.<BannerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        // If resultMap is null the banner stays hidden and the default image img
                        // remains visible.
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

    private void setBanner(final BannerBean bannerBean) {
        // Appends to netImages without clearing it first; this is only called once, from onCreate
        // via initBanner.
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
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same dataList that supplied netImages, so the
                        // clicked page and the detail data line up. Banner items are sent with
                        // type 6, list and headline items with type 1.
                        Intent intent = new Intent(mcontext, NewsDetailActivity.class);
                        intent.putExtra("url", bannerBean.getResultMap().getDataList().get(position).getLinkUrl());
                        intent.putExtra("title", bannerBean.getResultMap().getDataList().get(position).getBannerTitle());
                        intent.putExtra("collectId", bannerBean.getResultMap().getDataList().get(position).getBannerId());
                        intent.putExtra("type",6);
                        startActivity(intent);
                    }
                });
        img.setVisibility(View.GONE); //隐藏默认图片
        con.setVisibility(View.VISIBLE); //显示banner
        // Pages turn automatically every 5000 ms.
        con.startTurning(5000); //开启自动轮播
    }

    @Override
    protected void initEvent() {
        ll.setOnClickListener(this);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A vertical offset of 0 means the app bar is fully expanded. Any negative offset
                // means it is collapsing, and pull-to-refresh is switched off so the pull gesture
                // does not also refresh.
                if (verticalOffset >= 0) {
                    sr.setEnabled(true);
                } else {
                    sr.setEnabled(false);

                }
            }
        });
        srHelper = new RcSwipeRefreshHelper();
        srHelper.create(sr, rv, this, R.color.blue);
        baseModel = new BaseModel();
        toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IndustryNewsActivity.this.onBackPressed();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the type code, clears the list and highlights the chosen button,
                // then fetches page one. Disabling the chosen button means tapping it again cannot
                // clear and reload the list.
                switch (checkedId) {
                    case R.id.rb_address:
                        type = "2";
                        restRadio();
                        rbAddress.setBackgroundColor(getResources().getColor(R.color.blue));
                        initData("", type);
                        setRadioBtnFalse(rbAddress,rbPic,rbTong,rbVideo);
                        break;
                    case R.id.rb_pic:
                        type = "3";
                        restRadio();
                        rbPic.setBackgroundColor(getResources().getColor(R.color.blue));
                        initData("", type);
                        setRadioBtnFalse(rbPic,rbAddress,rbTong,rbVideo);
                        break;
                    case R.id.rb_video:
                        type = "4";
                        restRadio();
                        rbVideo.setBackgroundColor(getResources().getColor(R.color.blue));
                        initData("", type);
                        setRadioBtnFalse(rbVideo,rbPic,rbTong,rbAddress);
                        break;
                    case R.id.rb_tong:
                        type = "5";
                        restRadio();
                        rbTong.setBackgroundColor(getResources().getColor(R.color.blue));
                        initData("", type);
                        setRadioBtnFalse(rbTong,rbPic,rbAddress,rbVideo);
                        break;
                }
            }
        });
        radioGroup.check(radio[0]);//radio初始化选中第一个
        setRadioBtnFalse(rbAddress,rbPic,rbTong,rbVideo); //radio初始化选中第一个
        adapter = new HyNewsRcAdapter(mcontext, list);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(mcontext, 1));
        rv.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
        title.setText("行业新闻");
        // Type "1" fills only the headline area; the second call fills the list for the selected
        // category.
        initData("", "1"); //行业头条数据初始化
        initData("", type);
    }

    /**
     * rb1 is the selected button and becomes disabled; the other three are re-enabled.
     */
    private void setRadioBtnFalse(RadioButton rb1,RadioButton rb2,RadioButton rb3,RadioButton rb4){
        rb1.setEnabled(false);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);
    }
    /**
     * 获取行业新闻数据
     */
    private void initData(String minid, final String type) {
        // The type parameter shadows the field of the same name. Each callback therefore knows
        // which type it requested, while IndustryNewsActivity.this.type is the currently selected
        // one.
        sr.setRefreshing(true);
        baseModel.getAPi().getNewsList(type, minid)
                .compose(this.<HyNewsBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HyNewsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Drops responses that have become stale. For example, if a type "2"
                        // request is pending when the user switches to rb_pic (field now "3"), its
                        // result is ignored instead of being written into the cleared list.
                        // Headline ("1") responses are always kept.
                        if (!type.equals("1") && !type.equals(IndustryNewsActivity.this.type)) {
                            return;
                        }
                        // The failure state view appears only when there is nothing to show;
                        // otherwise existing items stay and a toast is shown.
                        if (list.size() == 0) {
                            multiStateView.setViewState(10004);//刷新失败
                        } else {
                            showToast(mcontext, "网络错误", 3000);
                        }
                        sr.setRefreshing(false);
                    }

                    @Override
                    public void onNext(HyNewsBean hyNewsBean) {
                        if (!type.equals("1") && !type.equals(IndustryNewsActivity.this.type)) {
                            return;
                        }
                        // Only the first headline item is used; any further items in a type "1"
                        // response are ignored.
                        if (hyNewsBean.getResultMap().getDataList().size() != 0) {
                            if (type.equals("1")) {//类型为1 是行业头条
                                touTitle=hyNewsBean.getResultMap().getDataList().get(0).getTitle();
                                tvTitle.setText(touTitle);
                                touContent=hyNewsBean.getResultMap().getDataList().get(0).getContext();
                                tvContent.setText(touContent);
                                touImg=hyNewsBean.getResultMap().getDataList().get(0).getImgUrl();
                                Glide.with(IndustryNewsActivity.this)
                                        .load(touImg)
                                        .centerCrop()
                                        .placeholder(R.mipmap.mm_icon)
                                        .into(imgToutiao);
                                touUrl=hyNewsBean.getResultMap().getDataList().get(0).getUrl();
                                touId=hyNewsBean.getResultMap().getDataList().get(0).getId();
                            } else {//其他类型的新闻  集合绑定到recycleview
                                // Saved so the next onLoad continues after the items received
                                // here.
                                minId = hyNewsBean.getResultMap().getMinId();//获取偏移量下次加载传入
                                // isrefresh is set by restRadio and isload by onLoad. Whichever is
                                // true picks the status that notifyRefresh reports.
                                if (isrefresh) {
                                    srHelper.setStatus(0);//刷新成功
                                } else if (isload) {
                                    srHelper.setStatus(1);//加载成功
                                }
                                srHelper.notifyRefresh(adapter, list, hyNewsBean.getResultMap().getDataList());
                            }
                            // Both flags are cleared after any non-empty response, headline
                            // responses included.
                            isload = false;
                            isrefresh = false;
                            multiStateView.setViewState(10001); //数据加载成功

                        } else {
                            // An empty headline response changes nothing. An empty list response
                            // marks the load as failed, then shows the empty state if the list has
                            // no items, or a toast if earlier pages are already shown.
                            if (!type.equals("1")) {
                                srHelper.setStatus(2);//加载失败
                                if (list.size() == 0) {
                                    multiStateView.setViewState(10003);//数据为空
                                } else {
                                    showToast(mcontext, "数据已加载完毕", 3000);
                                }
                            }
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    /**
     * 重置四个radio
     */
    private void restRadio() {

        // Returns all four buttons to white before the caller highlights one of them. It also
        // clears list and flags the next response as a refresh.
        rbAddress.setBackgroundColor(getResources().getColor(R.color.white));
        rbPic.setBackgroundColor(getResources().getColor(R.color.white));
        rbVideo.setBackgroundColor(getResources().getColor(R.color.white));
        rbTong.setBackgroundColor(getResources().getColor(R.color.white));
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isrefresh = true;
        isload = false;
    }

    @Override
    public void onRefresh() {
        // Reloads the headline and the first page of the current category.
        initData("", "1"); //行业头条数据初始化
        initData("", type);
    }

    @Override
    public void onLoad() {
        // Requests the page after minId for the current type; onNext reports it through the load
        // status.
        isload = true;
        initData(minId, type);
    }

    /**
     * 新闻列表条目的点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(this,NewsDetailActivity.class);
        // position indexes list, the same collection that the adapter displays.
        intent.putExtra("url",list.get(position).getUrl());
        intent.putExtra("title",list.get(position).getTitle());
        intent.putExtra("collectId",list.get(position).getId());
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * 点击行业头条事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                Intent intent=new Intent(this,NewsDetailActivity.class);
                // Sends the cached headline values, which are still null and 0 if no headline has
                // loaded yet.
                intent.putExtra("url",touUrl);
                intent.putExtra("title",touTitle);
                intent.putExtra("collectId",touId);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }
}
