/*
 * Shows a four-tab list of policy and law items with an image banner above it, loading both from
 * the BaseModel API through RxJava. onCreate binds the views and calls three setup methods in
 * turn. initEvent wires the app bar, swipe helper, toolbar and tabs and fires the first list
 * request; initBanner fetches the banner pages; initRetry hooks up the retry buttons. Every list
 * request goes through initData, which keeps one subscription in zcLawSub and hands pages from the
 * shared list to RcSwipeRefreshHelper. The isrefresh and isload flags, the current tab in tag and
 * the paging cursor in id decide which status the helper gets before each page.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.tortelin.czeducation.ui.Bean.ZcLawBean;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.ZcLawRcAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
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

/**
 * The activity is its own pull listener through onRefresh and onLoad, and its own list-row click
 * listener through onItemClick.
 */
public class PoliocyLawActivity extends BaseActivity
        implements RcSwipeRefreshHelper.OnSwipeRefreshListener, ZcLawRcAdapter.OnItemClickLitener{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.rb_address)
    RadioButton rbAddress;
    @Bind(R.id.rb_pic)
    RadioButton rbPic;
    @Bind(R.id.rb_video)
    RadioButton rbVideo;
    @Bind(R.id.rb_tong)
    RadioButton rbTong;
    @Bind(R.id.con)
    ConvenientBanner con;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.img)
    ImageView img;

    /**
     * Tab button ids in tab order; only index 0 is read, to preselect the first tab.
     */
    private int[] radio = {R.id.rb_address, R.id.rb_pic, R.id.rb_video, R.id.rb_tong};
    /**
     * Banner image URLs in the same order as the banner data list, so a page position also indexes
     * the matching banner entry on click.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    BannerNetAdapter bannerNetAdapter;
    ZcLawRcAdapter adapter;
    Button retry, rfail;
    BaseModel baseModel;
    RcSwipeRefreshHelper srHelper;
    /**
     * Cursor for the next page: the minId of the last non-empty response, which onLoad sends. Tab
     * changes, pulls and retries send an empty string instead.
     */
    String id;
    /**
     * Current tab index, 0 to 3. Every request passes it as the first argument of getZcLaw,
     * retries included.
     */
    int tag = 0;
    /**
     * The request in flight, if any. initData cancels it before starting another, so a late
     * response from an older tab or page cannot land in the list.
     */
    Subscription zcLawSub;

    /**
     * Rows shown by the adapter. The same list object is given to ZcLawRcAdapter and to the
     * helper's notifyRefresh, and setRadioBtnFalse clears it in place.
     */
    List<ZcLawBean.ResultMapEntity.DataListEntity> list = new ArrayList<>();
    /**
     * isrefresh starts true so the first page is handled as a refresh; both flags become false
     * after any non-empty page.
     */
    boolean isload = false, isrefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_law);
        // Has to follow setContentView so the ids exist; each init step below touches bound
        // fields.
        ButterKnife.bind(this);
        showLoading();
        // initEvent must run before initBanner because it creates baseModel, which initBanner
        // calls straight away.
        initEvent();
        initBanner();
        initRetry();
    }


    /**
     * Looks up the views for states 10003 and 10004 of multiStateView; each contains a button with
     * id retry. Either button re-requests the current tab with an empty cursor.
     */
    private void initRetry() {
        retry = (Button) multiStateView.getView(10003).findViewById(R.id.retry);
        rfail = (Button) multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("", tag);
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData("", tag);
            }
        });
        showLoading();
    }

    private void initBanner() {
        // Runs once per activity creation, fetching on an io thread and delivering on the main
        // thread. A response without a result map leaves img and con untouched. A failure only
        // shows a network-error toast.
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
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(mcontext, "网络错误", 3000);
                    }
                });
    }


    /**
     * Copies each banner entry's image URL into netImages and gives them to the banner with one
     * BannerNetAdapter per page. It then hides img, shows the banner and starts automatic paging
     * every 5000 ms. Example: three entries give three pages, and a click on page 1 opens entry
     * 1's link in NewsDetailActivity with type 6.
     */
    private void setBanner(final BannerBean bannerBean) {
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
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mcontext, NewsDetailActivity.class);
                        intent.putExtra("url", bannerBean.getResultMap().getDataList().get(position).getLinkUrl());
                        intent.putExtra("title", bannerBean.getResultMap().getDataList().get(position).getBannerTitle());
                        intent.putExtra("collectId", bannerBean.getResultMap().getDataList().get(position).getBannerId());
                        intent.putExtra("type", 6);
                        startActivity(intent);
                    }
                });
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
    }

    /**
     * Order matters here. baseModel and srHelper must exist before radioGroup.check, because
     * checking the first tab can fire the listener, which calls initData. The adapter is created
     * only afterwards. That still works because observeOn posts each response to the main thread,
     * where it runs after this method returns.
     */
    @Override
    protected void initEvent() {
        bannerNetAdapter = new BannerNetAdapter();
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // scrolls up. Pull-to-refresh is therefore enabled only at full expansion;
                // otherwise a downward drag would start a refresh instead of bringing the bar
                // back.
                if (verticalOffset >= 0) {
                    sr.setEnabled(true);
                } else {
                    sr.setEnabled(false);
                }
            }
        });
        srHelper = new RcSwipeRefreshHelper();
        // The helper watches sr and rv and reports pulls to this activity through onRefresh and
        // onLoad.
        srHelper.create(sr, rv, this, R.color.blue);

        baseModel = new BaseModel();
        toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case does the same steps for its tab. It repaints all tabs white, records
                // the tab index and marks the chosen tab blue. It then disables that tab so it
                // cannot be picked again, clears the list and requests the tab's first page.
                switch (i) {
                    case R.id.rb_address:
                        restRadio();
                        tag = 0;
                        rbAddress.setBackgroundColor(getResources().getColor(R.color.blue));
                        setRadioBtnFalse(rbAddress, rbPic, rbTong, rbVideo);
                        initData("",tag);
                        break;
                    case R.id.rb_pic:
                        restRadio();
                        tag = 1;
                        rbPic.setBackgroundColor(getResources().getColor(R.color.blue));
                        setRadioBtnFalse(rbPic, rbAddress, rbTong, rbVideo);
                        initData("",tag);
                        break;
                    case R.id.rb_video:
                        restRadio();
                        tag = 2;
                        rbVideo.setBackgroundColor(getResources().getColor(R.color.blue));
                        setRadioBtnFalse(rbVideo, rbPic, rbTong, rbAddress);
                        initData("",tag);
                        break;
                    case R.id.rb_tong:
                        restRadio();
                        tag = 3;
                        rbTong.setBackgroundColor(getResources().getColor(R.color.blue));
                        setRadioBtnFalse(rbTong, rbPic, rbAddress, rbVideo);
                        initData("",tag);
                        break;
                }
            }
        });
        radioGroup.check(radio[0]);
        title.setText("政策法规");
        // Applies the first tab's state directly too, since check fires no listener if that tab is
        // already checked. When the listener did fire, this second initData call cancels the first
        // request through zcLawSub.
        setRadioBtnFalse(rbAddress, rbPic, rbTong, rbVideo);
        initData("",tag);
        adapter = new ZcLawRcAdapter(mcontext,list);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(mcontext, 1));
        rv.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
    }


    /**
     * Starts the refresh spinner, cancels any earlier request, then fetches one page for the given
     * tab after minid. onLoad passes the saved id; all other callers pass an empty string.
     */
    void initData(String minid, int tag) {
        sr.setRefreshing(true);
        if (zcLawSub != null) {
            zcLawSub.unsubscribe();
        }
        zcLawSub = baseModel.getAPi().getZcLaw(tag, minid)
                .compose(this.<ZcLawBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZcLawBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no rows shown, the view switches to state 10004, whose retry button
                        // reloads. With rows already shown, they stay on screen and a toast
                        // reports the failure.
                        if (list.size() == 0){
                            multiStateView.setViewState(10004);
                        }else {
                            showToast(mcontext, "网络错误", 3000);
                        }
                        sr.setRefreshing(false);
                        hideLoading();
                    }

                    @Override
                    public void onNext(ZcLawBean zcLawBean) {
                        hideLoading();
                        // A non-empty page stores its minId as the next cursor. It then hands its
                        // rows to the helper with status 0 when isrefresh is set, or status 1 when
                        // only isload is set. When neither flag is set, no new status is given.
                        if (zcLawBean.getResultMap().getDataList().size() != 0) {
                            id = zcLawBean.getResultMap().getMinId();//设置上拉加载id
                            //下拉刷新状态
                            if (isrefresh) {
                                srHelper.setStatus(0);
                            } else if (isload) {
                                srHelper.setStatus(1);
                            }
                            srHelper.notifyRefresh(adapter, list, zcLawBean.getResultMap().getDataList());
                            // Switches to state 10001 whenever rows have been delivered.
                            multiStateView.setViewState(10001);
                            isload = false;
                            isrefresh = false;
                        } else {
                            // An empty page sets status 2. If the list is also empty, the view
                            // shows state 10003, whose retry button reloads; otherwise a toast
                            // says all data has been loaded.
                            srHelper.setStatus(2);
                            if (list.size() == 0) {
                                multiStateView.setViewState(10003);
                            } else {
                                showToast(mcontext, "数据已加载完毕", 3000);
                            }
                        }
                        sr.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * Enables every tab except rb1, then resets the list for the new tab. It clears the rows and
     * notifies the adapter if it exists; the adapter is still null during the calls made inside
     * initEvent. Finally it sets the flags so the next page counts as a refresh.
     */
    private void setRadioBtnFalse(RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4) {
        rb1.setEnabled(false);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isrefresh = true;
        isload = false;
    }

    /**
     * Paints all four tabs white, so only the tab colored blue right after this call stands out.
     */
    private void restRadio() {
        rbAddress.setBackgroundColor(getResources().getColor(R.color.white));
        rbPic.setBackgroundColor(getResources().getColor(R.color.white));
        rbVideo.setBackgroundColor(getResources().getColor(R.color.white));
        rbTong.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Pull-down restarts the current tab from an empty cursor as a refresh.
     */
    @Override
    public void onRefresh() {
        isrefresh = true;
        isload = false;
        initData("",tag);
    }

    /**
     * Pull-up requests the page after id. isrefresh is left unchanged, so while it is still true
     * the page is handed over with status 0 rather than 1.
     */
    @Override
    public void onLoad() {
        isload = true;
        initData(id,tag);
    }

    /**
     * Opens the tapped row in NewsDetailActivity, passing its url, its title and its id as
     * collectId. position indexes list, the same list the adapter displays.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("url", list.get(position).getUrl());
        intent.putExtra("title", list.get(position).getTitle());
        intent.putExtra("collectId", list.get(position).getId());
        intent.putExtra("type", 2);//政策法规
        startActivity(intent);
    }
}
