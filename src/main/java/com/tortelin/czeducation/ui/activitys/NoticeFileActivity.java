/*
 * Shows a paged list of notice documents under an auto-turning banner of linked images, with six
 * tab TextViews that switch the category being listed. onCreate binds the views, then initEvent
 * builds the network model, the list, its adapter and the swipe helper, and requests page one of
 * category 0; initBanner then loads the banner. Tab taps, pull refresh, load-more and both retry
 * buttons all go through initData, which fetches one page for a category starting from a cursor
 * id. The fields tag, id, list, isrefresh and isload hold the selected category, the next-page
 * cursor, the shown rows, and whether the pending reply replaces or extends those rows.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.NoticeFileBean;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.adapter.NotFileRcAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RcSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/*
通知文件
 */
public class NoticeFileActivity extends BaseActivity implements RcSwipeRefreshHelper.OnSwipeRefreshListener, View.OnClickListener, NotFileRcAdapter.OnItemClickLitener {
    /**
     * Banner image URLs, appended by setBanner in the server's order so that a page position
     * matches its index in the banner data list.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    @Bind(R.id.con)
    ConvenientBanner con;
    BannerNetAdapter bannerNetAdapter;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout sr;
    RcSwipeRefreshHelper srHelper;
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    NotFileRcAdapter adapter;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.tv_bmnot)
    TextView tvBmnot;
    @Bind(R.id.tv_lznot)
    TextView tvLznot;
    @Bind(R.id.tv_cxnot)
    TextView tvCxnot;
    @Bind(R.id.tv_cjnot)
    TextView tvCjnot;
    /**
     * The same list instance is given to NotFileRcAdapter and to srHelper.notifyRefresh, and
     * restText clears it when the category changes.
     */
    List<NoticeFileBean.ResultMapEntity.DataListEntity> list = new ArrayList();
    @Bind(R.id.tv_zcnot)
    TextView tvZcnot;
    BaseModel baseModel;
    /**
     * Selected category, from 0 to 5, set in onClick; replies to requests made for any other value
     * are ignored.
     */
    int tag = 0;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.img)
    ImageView img;
    /**
     * minId of the last non-empty reply, sent by onLoad as the cursor for the next page; an empty
     * string asks for the first page.
     */
    String id;
    /**
     * isrefresh starts true, so the very first reply is treated as a refresh.
     */
    boolean isload = false, isrefresh = true;
    Button retry, rfail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_file);
        // Must run before initEvent, which dereferences the bound views at once.
        ButterKnife.bind(this);
        showLoading();
        // Must come before initBanner, because initEvent creates the baseModel that initBanner
        // uses.
        initEvent();
        initBanner();
        initRetry();
    }

    /**
     * The views for states 10003 and 10004 each hold a button with id retry, and both buttons
     * reload the first page of whatever category is selected at the time they are tapped.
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
        // Fetches on the io scheduler and delivers on the main thread, tied to the activity
        // lifecycle through bindToLifecycle. A reply without a resultMap leaves the placeholder
        // image in place, and a failure only shows a toast.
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
                showToast(mcontext, "网络错误", 3000);

            }
        });

    }

    /**
     * The click handler indexes the same getDataList with the page position, so it opens the link,
     * title and id of the item whose image was tapped, using type 6.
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
        }, netImages).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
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
        // The placeholder image stays visible until banner data arrives; then it is swapped for
        // the banner, which turns every 5000 ms.
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
    }

    @Override
    protected void initEvent() {
        bannerNetAdapter = new BannerNetAdapter();
        // The offset is 0 when the app bar is fully expanded and negative as it collapses. Refresh
        // is therefore enabled only when the header is fully shown; for example, an offset of -120
        // disables it.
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
        baseModel = new BaseModel();
        toolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Highlights the first tab to match the starting tag of 0 and the initData("", 0) call
        // below.
        tvNew.setBackgroundColor(getResources().getColor(R.color.blue));
        tvNew.setTextColor(getResources().getColor(R.color.white));
        initClick();
        srHelper = new RcSwipeRefreshHelper();
        // The helper ties sr and rv together and calls this activity's onRefresh and onLoad.
        srHelper.create(sr, rv, this, R.color.blue);
        adapter = new NotFileRcAdapter(mcontext, list);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(mcontext, 1));
        rv.setAdapter(adapter);
        title.setText("通知文件");
        adapter.setOnItemClickLitener(this);
        initData("", 0);

    }

    private void initClick() {
        tvNew.setOnClickListener(this);
        tvBmnot.setOnClickListener(this);
        tvLznot.setOnClickListener(this);
        tvCxnot.setOnClickListener(this);
        tvCjnot.setOnClickListener(this);
        tvZcnot.setOnClickListener(this);

    }

    /**
     * Resets all six tabs to the unselected colours and empties the list so rows of the old
     * category disappear. It also sets the flags so the next reply counts as a refresh.
     */
    private void restText() {
        tvNew.setBackgroundColor(getResources().getColor(R.color.white));
        tvBmnot.setBackgroundColor(getResources().getColor(R.color.white));
        tvCjnot.setBackgroundColor(getResources().getColor(R.color.white));
        tvCxnot.setBackgroundColor(getResources().getColor(R.color.white));
        tvLznot.setBackgroundColor(getResources().getColor(R.color.white));
        tvZcnot.setBackgroundColor(getResources().getColor(R.color.white));
        tvNew.setTextColor(getResources().getColor(R.color.txt_color));
        tvBmnot.setTextColor(getResources().getColor(R.color.txt_color));
        tvCjnot.setTextColor(getResources().getColor(R.color.txt_color));
        tvCxnot.setTextColor(getResources().getColor(R.color.txt_color));
        tvLznot.setTextColor(getResources().getColor(R.color.txt_color));
        tvZcnot.setTextColor(getResources().getColor(R.color.txt_color));
        list.clear();
        adapter.notifyDataSetChanged();
        isrefresh = true;
        isload = false;
    }

    /**
     * Shows the spinner, then requests the page for tag after minid. The reply updates the list
     * and the view state only while tag still equals the selected category.
     */
    void initData(String minid, final int tag) {
        sr.setRefreshing(true);
        baseModel.getAPi().getNoticeFile(tag, minid).compose(this.<NoticeFileBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NoticeFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The tag parameter is captured for each request. If a request for 1 is still in
                // flight when the user taps tab 3, its reply comes back here against a field value
                // of 3 and is dropped, so an old category never fills the new one.
                if (tag != NoticeFileActivity.this.tag) {
                    return;
                }
                // With nothing shown, switches to state 10004, whose retry button reloads; if rows
                // are already shown, they stay and only a toast appears.
                if (list.size() == 0) {
                    multiStateView.setViewState(10004);
                } else {
                    showToast(mcontext, "网络错误", 3000);
                }
                sr.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onNext(NoticeFileBean zcLawBean) {
                if (tag != NoticeFileActivity.this.tag) {
                    return;
                }
                hideLoading();
                // For a non-empty page, keeps its minId as the cursor and hands the adapter, the
                // list and the new rows to srHelper with status 0 for a refresh or 1 for a load.
                if (zcLawBean.getResultMap().getDataList().size() != 0) {
                    id = zcLawBean.getResultMap().getMinId();
                    if (isrefresh) {
                        srHelper.setStatus(0);
                    } else if (isload) {
                        srHelper.setStatus(1);
                    }
                    srHelper.notifyRefresh(adapter, list, zcLawBean.getResultMap().getDataList());
                    multiStateView.setViewState(10001);
                    // Clears both flags so that a later reply is not mistaken for a refresh or
                    // load it was not asked for.
                    isload = false;
                    isrefresh = false;
                } else {
                    // An empty page sets status 2. With no rows, it shows state 10003, whose retry
                    // button reloads; otherwise it toasts that all data has been loaded.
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

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page, using an empty cursor, of the current category.
        isrefresh = true;
        initData("", tag);
    }

    @Override
    public void onLoad() {
        // Requests the page that follows the cursor saved from the last non-empty reply.
        isload = true;
        initData(id, tag);

    }

    @Override
    public void onClick(View v) {
        // Each tab resets the tabs, highlights itself and selects its category: tv_new 0, tv_bmnot
        // 1, tv_lznot 2, tv_cxnot 3, tv_cjnot 4, tv_zcnot 5. The tag is set before initData so
        // that the reply passes the tag guard.
        switch (v.getId()) {
            case R.id.tv_new:
                restText();
                tvNew.setBackgroundColor(getResources().getColor(R.color.blue));
                tvNew.setTextColor(getResources().getColor(R.color.white));
                tag = 0;
                initData("", tag);
                break;
            case R.id.tv_bmnot:
                restText();
                tvBmnot.setBackgroundColor(getResources().getColor(R.color.blue));
                tvBmnot.setTextColor(getResources().getColor(R.color.white));
                tag = 1;
                initData("", tag);

                break;
            case R.id.tv_lznot:
                restText();
                tvLznot.setBackgroundColor(getResources().getColor(R.color.blue));
                tvLznot.setTextColor(getResources().getColor(R.color.white));
                tag = 2;
                initData("", tag);

                break;
            case R.id.tv_cxnot:
                restText();
                tvCxnot.setBackgroundColor(getResources().getColor(R.color.blue));
                tvCxnot.setTextColor(getResources().getColor(R.color.white));
                tag = 3;
                initData("", tag);

                break;
            case R.id.tv_cjnot:
                restText();
                tvCjnot.setBackgroundColor(getResources().getColor(R.color.blue));
                tvCjnot.setTextColor(getResources().getColor(R.color.white));
                tag = 4;
                initData("", tag);
                break;
            case R.id.tv_zcnot:
                restText();
                tvZcnot.setBackgroundColor(getResources().getColor(R.color.blue));
                tvZcnot.setTextColor(getResources().getColor(R.color.white));
                tag = 5;
                initData("", tag);
                break;

        }

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("url", list.get(position).getUrl());
        intent.putExtra("title", list.get(position).getTitle());
        intent.putExtra("collectId", list.get(position).getId());
        intent.putExtra("type", 3);
        startActivity(intent);
    }
}
