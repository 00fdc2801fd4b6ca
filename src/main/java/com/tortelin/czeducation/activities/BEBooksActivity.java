/*
 * Lists books for one category or for one area, below a blurred header image; a white bar and the
 * title fade in as the page scrolls. initEvent reads the launching intent to pick the mode, sets
 * the header texts, wires scrolling and refresh, and asks the presenter for the first page.
 * Refresh, load-more and a saved city choice repeat that request with the current filters. Results
 * arrive in loadDataSuccess or loadMoreDataSuccess, which fill dataList, shared with the adapter.
 * In area mode the city button opens a bottom picker, answered through onSelected.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BeBooksAdapter;
import com.tortelin.czeducation.customWidget.NoScrollLinearLayoutManager;
import com.tortelin.czeducation.customWidget.ObservableScrollView;
import com.tortelin.czeducation.fragments.BEBottomFragment;
import com.tortelin.czeducation.interfaceSet.BECitySelectedListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IBEBooksActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.BEBooksPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.AddStatusBarPadding;
import com.pelvizo.mainlibrary.utils.BrowsingHistory;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class BEBooksActivity extends BaseActivity implements OnRecyclerViewItemClickListener, IBEBooksActivity, BECitySelectedListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.activity_be_books_BGLayout)
    RelativeLayout activityBeBooksBGLayout;
    @BindView(R.id.activity_be_books_head_innerLayout1)
    RelativeLayout activityBeBooksHeadInnerLayout1;
    @BindView(R.id.activity_be_books_head_innerLayout1_layout1)
    RelativeLayout activityBeBooksHeadInnerLayout1Layout1;
    @BindView(R.id.activity_be_books_headLayout)
    RelativeLayout headLayout;
    @BindView(R.id.activity_be_books_headOutterLayout)
    RelativeLayout headOutterLayout;
    @BindView(R.id.activity_be_books_backLayout_outterLayout)
    RelativeLayout backLayoutOutterLayout;
    @BindView(R.id.activity_be_books_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_be_books_head_backIv)
    ImageView headBackGroundIv;
    @BindView(R.id.activity_be_books_scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.activity_be_books_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_be_books_titleLayout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.activity_be_books_head_bookName)
    TextView headBookName;
    @BindView(R.id.activity_be_books_head_selectCity)
    ImageView headSelectCity;
    @BindView(R.id.activity_be_books_bookCount)
    TextView headBookCount;

    /**
     * Starts empty and is not changed in this class, so every loadData call sends an empty
     * keyword.
     */
    private String searchText = "";                     //普通搜索关键字
    /**
     * 0 means category mode, filled from typeid and title; any other value means area mode, filled
     * from areaAll and areaCity.
     */
    private int searchType = 0;                         //搜索类型
    /**
     * Picker positions handed back to BEBottomFragment so it reopens on the last choice; both
     * start at 1.
     */
    private int provinceLocation = 1, cityLocation = 1;                 //记录省市位置
    /**
     * Stays "0" unless category mode reads it from the intent.
     */
    private String typeid = "0";                        //重要的typeid

    /**
     * Sent to the presenter as the area filter; stays empty in category mode.
     */
    private String areaAll = "";                        //定位的省份信息
    private String areaCity = "";                       //定位的城市信息

    /**
     * Zero until the first layout, then the header image height minus 200; the scroll listener
     * divides by it.
     */
    private int mHeight;                                //滑动渐变的高度
    /**
     * Shared with the adapter, so it is only cleared and appended to, never replaced.
     */
    private List<BEBooksModel> dataList;                //数据集
    private BeBooksAdapter adapter;                     //适配器
    private BEBooksPresenter presenter;                 //网络引用

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because this screen sizes its own status-bar spacers
        // below.
        setNeedAddBar(false);                           //不需要加状态栏
        setContentView(R.layout.activity_be_books);
        bindbutterknife();
        showLoading(true);

        // On 4.4 and later the status bar turns translucent and the page draws under it.
        // headOutterLayout and backLayoutOutterLayout are given the status bar's height so the
        // header and back button sit below it; on older versions they keep their layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //4.4及以上版本支持状态栏透明
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headOutterLayout.getLayoutParams();
            params.height = AddStatusBarPadding.getStatusBarHight(BEBooksActivity.this);
            headOutterLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) backLayoutOutterLayout.getLayoutParams();
            params2.height = AddStatusBarPadding.getStatusBarHight(BEBooksActivity.this);
            backLayoutOutterLayout.setLayoutParams(params2);
        }
        initEvent();
    }

    @Override
    public void initEvent() {
        //初始化下拉加载控件
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        Intent intent = getIntent();
        String bg_url = intent.getStringExtra("bg_url");
        // A non-empty bg_url is blurred into the header; otherwise the bundled default image is
        // blurred with the same two numeric arguments.
        if (!(notNull(bg_url).equals(""))) {
            GlideUtils.showGaussianBlur(BEBooksActivity.this, bg_url, headBackGroundIv, 15, 2);
        } else {
            GlideUtils.showGaussianBlur(BEBooksActivity.this, R.mipmap.pelvizo_default_bebookbg, headBackGroundIv, 15, 2);
        }

        searchType = intent.getIntExtra("searchType", 0);
        if (searchType == 0) {
            // Category mode: typeid and the title come from the intent, and areaAll stays empty.
            typeid = intent.getStringExtra("typeid");

            titleLayoutTitle.setText(intent.getStringExtra("title"));
            headBookName.setText(intent.getStringExtra("title"));
        } else {
            areaAll = intent.getStringExtra("areaAll");
            areaCity = intent.getStringExtra("areaCity");
            ShowLog.I("area", "areaAll  = " + areaAll);
            ShowLog.E("area", "areaCity = " + areaCity);
            // For the area 省厅 the province name is put in front of it; any other area shows only
            // the city name.
            if(areaCity.equals("省厅")){
                titleLayoutTitle.setText(areaAll+areaCity);
                headBookName.setText(areaAll + areaCity +" -- ");
            }else{
                titleLayoutTitle.setText(areaCity);
                headBookName.setText(areaCity +" -- ");
            }
            // Only area mode shows the city picker button.
            headSelectCity.setVisibility(View.VISIBLE);
        }

        //布局完成后计算渐变高度
        refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the height is measured only on the first layout pass; a
                // later change to the image height is not picked up.
                refreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // With a 600-pixel image, mHeight is 400, so alpha climbs to about 222 at t 349,
                // and the last branch makes it 255 at 350.
                mHeight = headBackGroundIv.getHeight() - 200;
            }
        });

        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) {
                // t is the vertical scroll offset. With t at 100 and mHeight at 400, scale is 0.25
                // and alpha is 63. If t / mHeight reaches 1 before t gets to 350, both become
                // fully opaque. From 350 on, both are fully opaque.
                if (t <= 0) {      //滑动距离小于等于0 的时候，透明  255 白色
                    headLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    // At the top the bar is fully see-through and the title uses the transparent
                    // color, so only the blurred image shows.
                    titleLayoutTitle.setTextColor(ContextCompat.getColor(BEBooksActivity.this, R.color.transparent));
                } else if (t > 0 && t < 350) {
                    //滑动距离在0~350之间的时候  设置 alpha
                    float scale = (float) t / mHeight;
                    if (scale < 1) {
                        float alpha = 255 * scale;
                        // The title and bar share one alpha, so they fade in together.
                        titleLayoutTitle.setTextColor(Color.argb((int) alpha, 0x66, 0xcc, 0xcc));
                        headLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else if (mHeight > 0) {
                        headLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        titleLayoutTitle.setTextColor(Color.argb(255, 0x66, 0xcc, 0xcc));
                    }
                } else {
                    headLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    titleLayoutTitle.setTextColor(Color.argb(255, 0x66, 0xcc, 0xcc));
                }
            }
        });

        //初始化列表控件
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(BEBooksActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BeBooksAdapter(BEBooksActivity.this, dataList, BEBooksActivity.this);
        recyclerView.setAdapter(adapter);

        //初始化逻辑操作
        presenter = new BEBooksPresenter(BEBooksActivity.this, BEBooksActivity.this);
        // typeid and areaAll are passed on every call; the mode decides which of them holds a real
        // value.
        presenter.loadData(false, searchText, typeid, areaAll);
    }

    @OnClick({R.id.activity_be_books_head_selectCity, R.id.activity_be_books_backLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_be_books_backLayout:
                onBackPressed();
                break;
            // Opens the bottom city picker with this activity as listener and the last stored
            // positions; the choice comes back in onSelected.
            case R.id.activity_be_books_head_selectCity:
                BEBottomFragment beBottomFragment = new BEBottomFragment();
                beBottomFragment.setBeCitySelectedListener(this);
                beBottomFragment.setShowLocation(provinceLocation, cityLocation);
                beBottomFragment.show(getSupportFragmentManager(), "null");
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        //      点击跳转目录列表
        Intent intent = new Intent(BEBooksActivity.this, BookDirectoriesActivity.class);
        // The id becomes the String extra paperid for the directory screen.
        intent.putExtra("paperid", "" + dataList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(CommonNetModel<List<BEBooksModel>> commonNetModel) {
        // The total count comes from the reply's ext, not from the size of this page; a null ext
        // shows 未知.
        headBookCount.setText(commonNetModel.getExt() != null ? String.valueOf(commonNetModel.getExt()) : "未知");

        dataList.clear();
        // A null or empty page clears the rows and shows NODATA; otherwise the rows are replaced,
        // so a refresh never appends.
        if (commonNetModel.getResultMap() == null || commonNetModel.getResultMap().size() == 0) {
            adapter.notifyDataSetChanged();
            toastNormal(NODATA);
        } else {
            dataList.addAll(commonNetModel.getResultMap());
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(CommonNetModel<List<BEBooksModel>> commonNetModel) {
        // Load-more only appends; a null or empty page keeps the rows and shows NOMOREDATA.
        if (commonNetModel.getResultMap() == null || commonNetModel.getResultMap().size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(commonNetModel.getResultMap());
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    @OnClick(R.id.activity_be_books_head_selectCity)
    public void onViewClicked() {

    }

    @Override
    public void onSelected(String provinceName, String cityName, int provinceLocation, int cityLocation, boolean save, String cityCode) {
        this.provinceLocation = provinceLocation;
        this.cityLocation = cityLocation;
        // An unsaved choice only remembers the picker positions. A saved one records history, sets
        // result code 102 for the caller and reloads for the new area.
        if (save) {
            changeHistory(provinceName + cityName, cityName);
            setResult(102);
            // Matching names are used once: province A with city B gives AB, and X with X gives X.
            areaAll = cityName.equals(provinceName) ? cityName : provinceName + cityName;
            areaCity = cityName;
            titleLayoutTitle.setText(areaCity);
            headBookName.setText(areaCity + " -- ");
            presenter.loadData(false, searchText, typeid, areaAll);
        }
    }

    /**
     * Keeps three recent areas, newest first. A name already in any slot changes nothing;
     * otherwise slot 2 moves to 3, slot 1 moves to 2 and the new entry goes into 1, dropping the
     * old slot 3. Slot 3 is written first so each slot is read before it is overwritten.
     */
    private void changeHistory(String provinceToname, String cityToname) {
        if (!provinceToname.equals(BrowsingHistory.getBH1P(this))) {
            if (!provinceToname.equals(BrowsingHistory.getBH2P(this))) {
                if (!provinceToname.equals(BrowsingHistory.getBH3P(this))) {
                    BrowsingHistory.setBH3(this, BrowsingHistory.getBH2P(this), BrowsingHistory.getBH2C(this));
                    BrowsingHistory.setBH2(this, BrowsingHistory.getBH1P(this), BrowsingHistory.getBH1C(this));
                    BrowsingHistory.setBH1(this, provinceToname, cityToname);
                }
            }
        }
        ShowLog.I("area", "bh1  =   " + BrowsingHistory.getBH1P(BEBooksActivity.this) + "      " + BrowsingHistory.getBH1C(BEBooksActivity.this));
        ShowLog.E("area", "bh1  =   " + BrowsingHistory.getBH2P(BEBooksActivity.this) + "      " + BrowsingHistory.getBH2C(BEBooksActivity.this));
        ShowLog.D("area", "bh1  =   " + BrowsingHistory.getBH3P(BEBooksActivity.this) + "      " + BrowsingHistory.getBH3C(BEBooksActivity.this));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // true for load-more, with the same filters as the current list.
        presenter.loadData(true, searchText, typeid, areaAll);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh repeats the first load with the current filters, which after a saved city choice
        // are the new area.
        presenter.loadData(false, searchText, typeid, areaAll);
    }


}
