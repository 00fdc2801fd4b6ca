/*
 * Drives a home screen made of a banner carousel, shortcut tiles that open other activities, and a
 * paged article list switched between three type tabs, with pull-to-refresh and load-more.
 * onCreateView binds the views, and initEvent sets up the listeners and the RecyclerView and
 * starts the first list request; then the banner request starts and the retry buttons are hooked
 * up. Every list load goes through initData, which cancels any earlier request and hands results
 * to the swipe helper, which merges them into list, the same list the adapter shows. The isrefresh
 * and isload flags are set before a request and tell onNext which helper status to use; id carries
 * the cursor for the next page.
 */
package com.tortelin.czeducation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.SyBean;
import com.tortelin.czeducation.ui.activitys.BuildInfoActivity;
import com.tortelin.czeducation.ui.activitys.FreeTrialActivity;
import com.tortelin.czeducation.ui.activitys.NewsDetailActivity;
import com.tortelin.czeducation.ui.activitys.OnlineActivity;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.SyNewsRcAdapter;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.ui.diy.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RcSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FragmentSy extends BaseFragment implements View.OnClickListener, RcSwipeRefreshHelper.OnSwipeRefreshListener, SyNewsRcAdapter.OnItemClickLitener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.con)
    ConvenientBanner con;
    @Bind(R.id.ll_build_info)
    LinearLayout llBuildInfo;
    @Bind(R.id.ll_free_trial)
    LinearLayout llFreeTrial;
    @Bind(R.id.ll_head_hunt)
    LinearLayout llHeadHunt;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.txt_news)
    TextView txtNews;
    @Bind(R.id.rel_news)
    RelativeLayout relNews;
    @Bind(R.id.txt_notification)
    TextView txtNotification;
    @Bind(R.id.rel_notification)
    RelativeLayout relNotification;
    @Bind(R.id.txt_notice)
    TextView txtNotice;
    @Bind(R.id.rel_notice)
    RelativeLayout relNotice;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;
    Button retry;
    Button rfail;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.tv_gg_title)
    TextView tvGgTitle;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.ll_not)
    LinearLayout llNot;
    @Bind(R.id.ll_online)
    LinearLayout llOnline;
    RcSwipeRefreshHelper srHelper;
    /**
     * Banner image URLs in the same order as the banner response's data list, so a page position
     * indexes straight back into that list on click.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    /**
     * Shared with the adapter by reference: clearing it and calling notifyDataSetChanged empties
     * the screen, and the refresh helper merges new pages into it.
     */
    List<SyBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    SyNewsRcAdapter adapter;
    BaseModel baseModel;
    private Subscription listSub;
    /**
     * Cursor for the next page, the minId of the last non-empty response, which onLoad passes;
     * first-page loads pass an empty string instead.
     */
    String id = "";
    /**
     * The current tab's type string, sent with every list request and used by onItemClick to pick
     * the type extra; it starts on the first tab.
     */
    String type = "行业新闻";
    /**
     * Set before a refresh or a load-more so onNext can pick the helper status; both flags are
     * cleared only when a non-empty page arrives.
     */
    boolean isrefresh = false;
    boolean isload = false;
    /**
     * Last response that carried items, read by the bulletin tile click; until one arrives it is
     * the bean from this initializer.
     */
    SyBean syBean1 = new SyBean();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_sy, container, false);
        // Binding must come first because initEvent and initRetry use the bound fields at once,
        // and initEvent already issues the first list request.
        ButterKnife.bind(this, layout);
        ((TextView) layout.findViewById(R.id.title)).setText("小锤1号");
        baseModel = new BaseModel();
        showLoading();
        initEvent();
        initBanner();
        initRetry();
        return layout;
    }

    @Override
    public void initEvent() {
        llOnline.setOnClickListener(this);
        llNot.setOnClickListener(this);
        llBuildInfo.setOnClickListener(this);
        llFreeTrial.setOnClickListener(this);
        llHeadHunt.setOnClickListener(this);
        relNews.setOnClickListener(this);
        relNotice.setOnClickListener(this);
        relNotification.setOnClickListener(this);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new SyNewsRcAdapter(getActivity(), list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
        srHelper = new RcSwipeRefreshHelper();
        srHelper.create(sr, rv, this, R.color.blue);
        // Swipe refresh is allowed only while the app bar offset is 0 or more, that is, fully
        // expanded. For example, an offset of -40 after a partial collapse disables it until the
        // bar returns to 0.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    sr.setEnabled(true);
                } else {
                    sr.setEnabled(false);
                }
            }
        });

        // Every first-page load passes an empty minid; only onLoad passes the cursor.
        initData("", type);
    }

    private void initRetry() {
        // 10003: empty state view, 10004: error state view
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        // Both buttons share the id R.id.retry, so each is found inside its own state view, and
        // either one reloads the first page of the current tab.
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

    private void initBanner() {
        // Fetches the banner off the main thread and delivers the result on it. A response without
        // a result map is ignored and img stays visible; a failure only shows a toast.
        baseModel.getAPi().getBanner("").compose(this.<BannerBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BannerBean>() {
            @Override
            public void call(BannerBean bannerBean) {
                if (bannerBean.getResultMap() != null) {
                    setBanner(bannerBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(getContext(), "网络错误", 3000);
            }
        });
    }

    private void setBanner(final BannerBean bannerBean) {
        // Collects image URLs in data-list order. With three items, netImages holds three URLs,
        // and a click on page 1 reads item 1 of the same bannerBean, so the link, title and id
        // match the image shown.
        for (int i = 0; i < bannerBean.getResultMap().getDataList().size(); i++) {
            netImages.add(bannerBean.getResultMap().getDataList().get(i).getImageUrl());
        }
        con.setPages(new CBViewHolderCreator<BannerNetAdapter>() {
                         @Override
                         public BannerNetAdapter createHolder() {
                             return new BannerNetAdapter();
                         }
                     }, netImages)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})//设置指示器圆点
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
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
        // The banner replaces img only once there are pages to show, and then turns automatically
        // every 5000 ms.
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case first resets all three tabs through restColor, which would otherwise
            // overwrite the highlight, then paints the chosen tab, reloads page one for its type
            // and disables it so a second click does nothing.
            case R.id.rel_news:
                restColor();
                relNews.setBackgroundResource(R.color.blue);
                txtNews.setTextColor(getResources().getColor(R.color.white));
                type = "行业新闻";
                initData("", type);
                setRadioBtnFalse(relNews, relNotification, relNotice);
                break;
            case R.id.rel_notification:
                restColor();
                relNotification.setBackgroundResource(R.color.blue);
                txtNotification.setTextColor(getResources().getColor(R.color.white));
                type = "报名通知";
                initData("", type);
                setRadioBtnFalse(relNotification, relNews, relNotice);
                break;
            case R.id.rel_notice:
                restColor();
                relNotice.setBackgroundResource(R.color.blue);
                txtNotice.setTextColor(getResources().getColor(R.color.white));
                type = "公告发布";
                initData("", type);
                setRadioBtnFalse(relNotice, relNotification, relNews);
                break;
            case R.id.ll_build_info:
                startActivity(new Intent(getActivity(), BuildInfoActivity.class));
                break;
            case R.id.ll_free_trial:
                startActivity(new Intent(getActivity(), FreeTrialActivity.class));
                break;
            case R.id.ll_online:
                Intent intent = new Intent(getActivity(), OnlineActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_not:
                // The click does nothing until a response carrying a bulletin has been stored in
                // syBean1.
                if (syBean1.getResultMap() == null || syBean1.getResultMap().getBulletin() == null) {
                    break;
                }
                Intent intent1 = new Intent(getActivity(), NewsDetailActivity.class);
                intent1.putExtra("url", syBean1.getResultMap().getBulletin().getUrl());
                intent1.putExtra("title", syBean1.getResultMap().getBulletin().getTitle());
                intent1.putExtra("collectId", syBean1.getResultMap().getBulletin().getId());
                intent1.putExtra("type", 5);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Only re1 is disabled and the other two are re-enabled, so the first argument must be the tab
     * just selected.
     */
    private void setRadioBtnFalse(RelativeLayout re1, RelativeLayout re2, RelativeLayout re3) {
        re1.setEnabled(false);
        re2.setEnabled(true);
        re3.setEnabled(true);
    }

    /**
     * Besides resetting colors, this empties the shown list and marks the next response as a
     * refresh while dropping any pending load-more, so a tab switch starts from an empty list
     * instead of appending.
     */
    private void restColor() {
        list.clear();
        adapter.notifyDataSetChanged();
        isrefresh = true;
        isload = false;
        relNotification.setBackgroundResource(R.color.white);
        relNotice.setBackgroundResource(R.color.white);
        relNews.setBackgroundResource(R.color.white);
        txtNotification.setTextColor(getResources().getColor(R.color.txt_color));
        txtNotice.setTextColor(getResources().getColor(R.color.txt_color));
        txtNews.setTextColor(getResources().getColor(R.color.txt_color));
    }

    void initData(String minid, String type) {
        sr.setRefreshing(true);
        // A new request cancels the one still in flight, so after a quick tab switch a late
        // response for the old type cannot land in list.
        if (listSub != null) {
            listSub.unsubscribe();
        }
        listSub = baseModel.getAPi().getObjectList(type, minid).compose(this.<SyBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error with nothing on screen switches to the error view, whose retry button
                // reloads; if items are already shown, they stay and only a toast appears.
                if (list.size() == 0) {
                    // error state view
                    multiStateView.setViewState(10004);
                } else {
                    showToast(getActivity(), "网络错误", 3000);
                }
                hideLoading();
                sr.setRefreshing(false);

            }

            @Override
            public void onNext(SyBean syBean) {

                // A non-empty page advances the cursor and keeps the response. The helper status
                // is 0 for a refresh, 1 for a load-more and otherwise left unchanged, and it is
                // set before the helper merges the items into list.
                if (syBean.getResultMap().getDataList().size() != 0) {
                    id = syBean.getResultMap().getMinId();
                    if (isrefresh) {
                        srHelper.setStatus(0);
                    } else if (isload) {
                        srHelper.setStatus(1);
                    }
                    syBean1 = syBean;
                    srHelper.notifyRefresh(adapter, list, syBean.getResultMap().getDataList());
                    // content state view
                    multiStateView.setViewState(10001);
                    if (syBean.getResultMap().getBulletin() != null) {
                        tvGgTitle.setText(syBean.getResultMap().getBulletin().getTitle());
                    }
                    isload = false;
                    isrefresh = false;
                } else if (syBean.getResultMap().getDataList().size() == 0) {
                    {
                        srHelper.setStatus(2);
                        if (list.size() == 0) {
                            // empty state view
                            multiStateView.setViewState(10003);
                        } else {
                            showToast(getActivity(), "数据已加载完毕", 3000);
                        }
                    }
                }
                hideLoading();
                sr.setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads both the banner and the current tab's first page, and empties the list
        // beforehand so that page replaces what was shown.
        isrefresh = true;
        // netImages starts a new list first so that reloading the banner does not append the URLs
        // a second time. The banner keeps the list it was given until then.
        netImages = new ArrayList<>();
        initBanner();
        list.clear();
        adapter.notifyDataSetChanged();
        initData("", type);
    }

    @Override
    public void onLoad() {
        isload = true;
        initData(id, type);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while a request runs, because list may just have been cleared and the
        // position could point past its end. The type extra follows the current tab string.
        if (!sr.isRefreshing()) {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("url", list.get(position).getUrl());
            intent.putExtra("title", list.get(position).getTitle());
            intent.putExtra("collectId", list.get(position).getId());
            if (type.equals("行业新闻")) {
                intent.putExtra("type", 1);
            }
            if (type.equals("报名通知")) {
                intent.putExtra("type", 3);
            }
            if (type.equals("公告发布")) {
                intent.putExtra("type", 5);
            }
            startActivity(intent);
        }
    }

}
