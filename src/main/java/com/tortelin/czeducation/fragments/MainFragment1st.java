/*
 * Builds the home screen: a clickable image banner, a grid of shortcut functions, a vertically
 * auto-flipping news ticker and a grid of recommended courses grouped by interest. initEvent binds
 * each view and adapter to list fields owned by the fragment, then asks MainFragment1stPresenter
 * to load every section. The presenter answers through the IMainFragment1st callbacks further
 * down, which replace the contents of those same lists and notify the adapters. Banner, shortcut
 * and welcome entries carry a JSON turn parameter that is parsed into a target activity class plus
 * extras, with a web page as fallback for the first two. A background thread and the handler flip
 * the ticker, and getProgress reads the last watched video from local SQLite files and reports it
 * through the presenter.
 */
package com.tortelin.czeducation.fragments;

import android.Manifest.permission;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.FunctionQuickSearchActivity;
import com.tortelin.czeducation.activities.MainSearchActivity;
import com.tortelin.czeducation.activities.MyAnswerActivity;
import com.tortelin.czeducation.activities.ScanActivity;
import com.tortelin.czeducation.adapters.itemDecorations.MainRecommendDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.Home_Personal_Recommend_Adapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MainFunctionsAdapter;
import com.tortelin.czeducation.adapters.viewHolders.BannerHolder;
import com.tortelin.czeducation.adapters.viewpagerAdapters.MainVerticalViewPagerAdapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.tortelin.czeducation.netServiceManage.implManage.IMainFragment1st;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainFragment1stPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.VerticalViewPager;
import com.pelvizo.mainlibrary.dataModelSet.AndroidTurnParameterModel;
import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.MainNewsModel;
import com.pelvizo.mainlibrary.dataModelSet.MerchantModel;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面第一页
 * ***/
public class MainFragment1st extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, OnRecyclerViewItemClickListener, OnRecommendLikeClickListener, OnRecommendDislikeClickListener, IMainFragment1st {

    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it and opens
     * ScanActivity when granted.
     */
    public final int REQUESTPERMISSION_CAMERA  = 21;
    /**
     * Request code used by the voice button when asking for RECORD_AUDIO; the result is routed
     * back here by the same value.
     */
    private final int REQUESTAUDIOPERMISSION = 31;
    @BindView(R.id.fragment_main_1st_newsLayout)
    RelativeLayout fragmentMain1stNewsLayout;
    @BindView(R.id.fragment_main_1st_verticalViewPager)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.fragment_main_1st_mzBannerView)
    MZBannerView mzBannerView;
    @BindView(R.id.fragment_main_1st_mainFunctions)
    RecyclerView functionsRecyclerView;
    @BindView(R.id.fragment_main_1st_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_main_1st_recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.fragment_main_1st_headerLayout)
    Toolbar toolbar;
    @BindView(R.id.fragment_main_1st_floating_action_button)
    FloatingActionButton homeVoiceButton;
    @BindView(R.id.fragment_main_1st_cardview)
    CardView fragmentMain1stCardview;
    /***主页的消息轮播栏所展示的子fragment集合***/
    private List<Fragment> infoFragmentList;
    /***主页的消息轮播栏的pager adapter***/
    private MainVerticalViewPagerAdapter verticalViewPagerAdapter;

    /**
     * Holds the banner entries in display order, so a banner click position indexes straight into
     * this list; loadBannerSuccess refills it in place.
     */
    private List<BannerModel> bannerList;

    private MainFunctionsAdapter mainFunctionsAdapter;
    /**
     * Refilled in place by loadFastFun; the span lookup and onItemClick both read it, so its size
     * decides the grid layout.
     */
    private List<Main1FastFun> functionsList;
    private MainFragment1stPresenter presenter;

    private Home_Personal_Recommend_Adapter recommendAdapter;
    /**
     * Interest groups, each holding a list of courses; the adapter flattens them into rows and
     * maps rows back through getRealGroupPosition and getRealCoursePosition.
     */
    private List<MainHomeInterestModel> recommendList;

    /**
     * Filled only by loadMerchantListSuccess, one entry per merchant.
     */
    List<CourseCenterScreen1Rv1Model> accountList;

    private List<MerchantModel> merchantList;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_1st;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The message menu item opens MyAnswerActivity; the result still comes from the superclass, so
     * the item is not reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_menu_message:
                startActivity(new Intent(getContext(), MyAnswerActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters: every list and adapter is created before reloadAllData, because the presenter
     * callbacks clear those lists and call notifyDataSetChanged on those adapters.
     */
    @Override
    protected void initEvent(Bundle savedInstanceState) {
        registerEventBus();
        showLoading(true);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not called
        // for the toolbar set just below.
        setHasOptionsMenu(true);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        /**主页数据presenter初始化**/
        presenter = new MainFragment1stPresenter(getContext(), this);
        /**初始化刷新布局的刷新监听**/
        refreshLayout.setEnableAutoLoadmore(false);//自动加载关闭
        // Pull-up loading is turned off although a listener is still attached, so only pull-down
        // refresh reaches this fragment from the gesture.
        refreshLayout.setEnableLoadmore(false);//主页不需要上拉
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        /**banner轮播设置**/
        bannerList = new ArrayList<>();
        // Banner click routing: a repeated click is ignored; an empty turn parameter opens the
        // banner URL in CommonWebActivity; a parameter naming MainFragment3rd switches
        // MainActivity to the live tab; anything else is JSON naming an activity class and its
        // extras.
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                /****防止二次点击****/
                boolean isDoubleClick = NoDoubleClickUtils.isDoubleClick();
                // One catch covers bad JSON, a class name that Class.forName cannot load, a
                // position outside bannerList and a host that is not MainActivity; each ends in an
                // error toast instead of a crash.
                try {
                    if(!isDoubleClick){
                        // Without a turn parameter the URL is the only target; an empty URL shows
                        // a toast and opens nothing.
                        if (bannerList.get(position).getAndroidTurnParameter() == null || bannerList.get(position).getAndroidTurnParameter().equals("")) {
                                //超链接
                            if(bannerList.get(position).getUrl() == null || bannerList.get(position).getUrl().equals("")){
                                toastNormal("暂无网址数据，请稍后重试");
                                return;
                            }
                                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                                intent.putExtra("title", bannerList.get(position).getTitle());
                                intent.putExtra("url", bannerList.get(position).getUrl());
                                startActivity(intent);
                            return;
                        }
                        if (bannerList.get(position).getAndroidTurnParameter().contains("MainFragment3rd")) {
                            ((MainActivity) getActivity()).fragmentManage(MainActivity.TAB_LIVE, 1);
                         }else{
                            Gson gson = new Gson();
                            // The parsed model supplies the class name, a key/value parameter list
                            // and a background transparency value.
                            FunctionParamesModel model = gson.fromJson(bannerList.get(position).getAndroidTurnParameter(), FunctionParamesModel.class);
                            Intent intent = new Intent(getActivity(), Class.forName(model.getClassName()));
                            for (FunctionParamesModel.ParamsListBean bean : model.getParamsList()) {
                                // A parameter whose value is the literal needImg is replaced by
                                // this banner's image URL, so the target screen can receive the
                                // banner picture; other values are passed as given.
                                if(bean.getV().equals("needImg")){
                                    intent.putExtra(bean.getK(), notNull(bannerList.get(position).getImgUrl()));
                                }else{
                                    intent.putExtra(bean.getK(), bean.getV());
                                }
                            }
                            // Passed to every parsed target alongside the listed parameters.
                            intent.putExtra("bgTransparency", model.getBgTransparency());
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    toastError("数据错误，请稍后重试");
                }
            }
        });
        /**主功能数据显示、item点击**/
        functionsList = new ArrayList<>();
        mainFunctionsAdapter = new MainFunctionsAdapter(getContext(), functionsList, this);
        // Twelve spans let the grid show either three or four items per row by choosing a span
        // size of 4 or 3.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getContext(), 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item gets the same span: with six or fewer functions each takes 4 of 12
                // spans, so 3 per row; with, say, eight functions each takes 3, so 4 per row.
                return functionsList.size()<=6?4:3;
            }
        });
        functionsRecyclerView.setLayoutManager(layoutManager);
        functionsRecyclerView.setAdapter(mainFunctionsAdapter);
        /**上下滑动的viewpager，用来显示消息数据**/
        infoFragmentList = new ArrayList<>();
        verticalViewPagerAdapter = new MainVerticalViewPagerAdapter(getChildFragmentManager(), infoFragmentList);
        verticalViewPager.setAdapter(verticalViewPagerAdapter);
        /**产品推荐初始化**/
        recommendList = new ArrayList<>();
        // The fragment itself is passed as item click, like and dislike listener, so all three
        // kinds of event come back to the methods below.
        recommendAdapter = new Home_Personal_Recommend_Adapter(getContext(), recommendList, this, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 is a single course cell taking half of the 4 spans, two per row;
                // every other row type spans the full width.
                return recommendAdapter.getItemViewType(position) == 1 ? 2 : 4;
            }
        });
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendRecyclerView.addItemDecoration(new MainRecommendDecoration());
        // Stops this list from taking part in nested scrolling with its scrolling parent.
        recommendRecyclerView.setNestedScrollingEnabled(false);

        accountList=new ArrayList<>();
        merchantList = new ArrayList<>();

        // Runs only after all adapters exist; the update check and the stored video progress are
        // then handled once per setup.
        reloadAllData();
        presenter.checkUpdate();//检查升级
        // Reads the local databases on the calling thread before returning.
        getProgress();
    }

    /**
     * Unlike onRefresh, this also requests the welcome entry, so the welcome screen is only
     * triggered at setup and after a merchant change.
     */
    private void reloadAllData(){
        showLoading(false);
        presenter.loadBanner();
        presenter.loadFastFun();
        presenter.loadMainNews();
        presenter.loadRecommend();
        presenter.getWelcome();
    }
    /**消息轮播的自动翻页线程**/
    int verticalPage = 0;
    /**
     * Volatile because it is written on the calling thread and polled by the flipping thread; it
     * also keeps more than one flipping thread from starting.
     */
    private volatile boolean isFilp = false;
    /**
     * Starts the flipping thread once per fragment; later calls from each news reload find isFilp
     * already true and return.
     */
    private void verticalTVThread() {
        if(!isFilp){
        isFilp = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until the fragment is destroyed. Every 2.5 s it posts message 1
                // to the handler, which changes the page on the thread that created the handler,
                // not on this worker thread.
                while (isFilp) {
                    SystemClock.sleep(2500);
                    // Checked again after sleeping so no flip message is posted once onDestroy has
                    // cleared the flag during the sleep.
                    if (isFilp) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }).start();}
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops its own auto-scroll while the fragment is paused and resumes it in
        // onResume.
        mzBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The voice button visibility is read from the stored setting on every resume, so a change
        // made on another screen shows on return.
        mzBannerView.start();

        /**语音小助手**/
        if(SP.getVoiceHelperEnable(getActivity())){
            homeVoiceButton.setVisibility(View.VISIBLE);
        }else{
            homeVoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticker in two steps: clearing the flag ends the worker loop, and removing
        // handler messages drops any flip already queued.
        super.onDestroy();
        if(presenter != null){presenter.dispose();}
        isFilp = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Reloads the whole recommendation list rather than appending a page.
        presenter.loadRecommend();
    }

    /**
     * Reloads every section except the welcome entry; each success callback replaces its list in
     * place, and loadRecommendSuccess ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadBanner();
        presenter.loadFastFun();
        presenter.loadMainNews();
        presenter.loadRecommend();
    }

    /**
     * Saved when a change-batch row is clicked, because the replacement courses arrive later in
     * loadRecommendMoreSuccess, which needs the row to find its group again; the range is that
     * group's current course count.
     */
    private int changeCoursePosition = 0;
    private int changeCourseRange = 0;
    @Override
    public void onItemClick(View itemView, int position) {
        // Both grids share this listener, so the parent RecyclerView id decides which list the
        // position belongs to.
        switch (((RecyclerView)itemView.getParent()).getId()) {
            case R.id.fragment_main_1st_mainFunctions:
                try {
                    // With no turn parameter the function opens its URL in CommonWebActivity using
                    // the function name as title; unlike the banner, an empty URL is not checked
                    // here.
                    if (functionsList.get(position).getAndroidTurnParameter() == null || functionsList.get(position).getAndroidTurnParameter().equals("")) {
                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                        intent.putExtra("title", functionsList.get(position).getFuncName());
                        intent.putExtra("url", functionsList.get(position).getUrl());
                        startActivity(intent);
                        return;
                    }
                    ShowLog.I("class", "---- "+functionsList.get(position).getAndroidTurnParameter());
                    // Same routing as the banner, except that no needImg substitution is done; any
                    // failure is caught below and shown as an error toast.
                    if (functionsList.get(position).getAndroidTurnParameter().contains("MainFragment3rd")) {
                        ((MainActivity) getActivity()).fragmentManage(MainActivity.TAB_LIVE, 1);
                    } else {
                        Gson gson = new Gson();
                        FunctionParamesModel model = gson.fromJson(functionsList.get(position).getAndroidTurnParameter(), FunctionParamesModel.class);
                        Intent intent2 = new Intent(getActivity(), Class.forName(model.getClassName()));
                        for (FunctionParamesModel.ParamsListBean bean : model.getParamsList()) {
                            intent2.putExtra(bean.getK(), bean.getV());
                        }
                        intent2.putExtra("bgTransparency", model.getBgTransparency());
                        startActivity(intent2);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    toastError("数据错误，请稍后重试");
                }
                break;
            case R.id.fragment_main_1st_recommendRecyclerView:
                // Type 1 is a course cell, type 2 a change-batch row; other types are ignored
                // here.
                switch (recommendAdapter.getItemViewType(position)) {
                    case 1://跳转详情
                        // The adapter turns the flat row position into a group index and a course
                        // index within that group to find the course id.
                        UIManager.jump2Course(getContext(),
                                recommendList.get(recommendAdapter.getRealGroupPosition(position, 0))
                                .getXcCourses().get(recommendAdapter.getRealCoursePosition(position)).getId(),50,null);
                        break;
                    case 2://换一换
                        // Asks for as many replacement courses as the group now shows, keyed by
                        // the group id.
                        changeCoursePosition = position;
                        changeCourseRange = recommendList.get(recommendAdapter.getRealGroupPosition(position, 0))
                                                                                .getXcCourses().size();
                        presenter.getAnotherCourseByHobbies(String.valueOf(recommendList.get(recommendAdapter.getRealGroupPosition(position, 0))
                                        .getId()), changeCourseRange);
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.fragment_main_1st_floating_action_button, R.id.fragment_main_home_search_layout})
    public void onViewClicked(View view) {
        /****防止二次点击****/
        boolean isDoubleClick = NoDoubleClickUtils.isDoubleClick();
        if(isDoubleClick){return;}
        switch (view.getId()) {
            case R.id.fragment_main_1st_floating_action_button:
                // The voice search opens directly only when RECORD_AUDIO is already held;
                // otherwise the result arrives in onRequestPermissionsResult under
                // REQUESTAUDIOPERMISSION.
                if (checkPermission(permission.RECORD_AUDIO)) {
                    startActivity(new Intent(getActivity(), FunctionQuickSearchActivity.class));
                } else {
                    requestPermissions(REQUESTAUDIOPERMISSION, new String[]{permission.RECORD_AUDIO});
                }
                break;
            case R.id.fragment_main_home_search_layout:
                startActivity(new Intent(getContext(), MainSearchActivity.class));
                break;
        }
    }
    @Override
    public void onLikeClick(View view, int position) {
        // Redraws the list at once and sends the like with flag 0; onDislikeClick uses flag 1 for
        // the same group.
        recommendAdapter.notifyDataSetChanged();
        presenter.setLike(recommendList.get(position).getId(), 0);
    }

    @Override
    public void onDislikeClick(View view, int position) {
        recommendAdapter.notifyDataSetChanged();
        presenter.setLike(recommendList.get(position).getId(), 1);
    }

    /*************P层反馈*************/
    @Override
    public void loadDataFailed(String errorMsg) {
        // Any failed request ends the loading view and the refresh animation and shows the
        // message.
        hideLoadingRefresh(refreshLayout);
        toastError(errorMsg);
    }

    @Override
    public void loadBannerSuccess(List<BannerModel> bannerModelList) {
        // The list object is reused so the click listener's index lookups see the new entries; the
        // pages are rebuilt and auto-scroll restarted.
        bannerList.clear();
        bannerList.addAll(bannerModelList);
        mzBannerView.setPages(bannerList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerHolder();
            }
        });
        mzBannerView.start();
        ShowLog.I("OkHttp", "----- "+bannerList.size());
    }

    @Override
    public void loadFastFun(List<Main1FastFun> fastFunList) {
        // Refilled in place so the adapter and span lookup, which hold this list, see the new
        // items; the loading view started in initEvent is hidden here.
        functionsList.clear();
        functionsList.addAll(fastFunList);
        mainFunctionsAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void loadMainNewsSuccess(List<MainNewsModel> newsModelList) {
        // Packs the news items two per ticker page. With 5 items, n is 1 and m is 2: pages hold
        // items 0 and 1, then 2 and 3, then item 4 alone with an empty second line.
        infoFragmentList.clear();
        //处理后页码
        int n = newsModelList.size() % 2;
        int m = newsModelList.size() / 2;
        List<Fragment> fragments = new ArrayList<>();
        if (n == 0) {
            for (int i = 0; i < m; i++) {
                fragments.add(TwoLineInfoFragment.newInstance(notNull(newsModelList.get(i * 2).getTitle()), newsModelList.get(i * 2).getType(), notNull(newsModelList.get(i * 2 + 1).getTitle()), newsModelList.get(i * 2 + 1).getType()));
            }
        } else {
            for (int i = 0; i < m; i++) {
                fragments.add(TwoLineInfoFragment.newInstance(notNull(newsModelList.get(i * 2).getTitle()), newsModelList.get(i * 2).getType(), notNull(newsModelList.get(i * 2 + 1).getTitle()), newsModelList.get(i * 2 + 1).getType()));
            }
            // The odd item left over goes on its own page; an empty title and type 0 fill the
            // unused line.
            fragments.add(TwoLineInfoFragment.newInstance(notNull(newsModelList.get(newsModelList.size() - 1).getTitle()), newsModelList.get(newsModelList.size() - 1).getType(), "", 0));
        }
        verticalViewPagerAdapter.setFragments(fragments);
        // Keeps up to m+1 pages alive beside the current one, enough for every page built here.
        verticalViewPager.setOffscreenPageLimit(m+1);
        // Starts the flipping thread on the first news load only.
        verticalTVThread();
    }

    @Override
    public void loadRecommendSuccess(List<MainHomeInterestModel> recommendList) {
        this.recommendList.clear();
        this.recommendList.addAll(recommendList);
        recommendAdapter.notifyDataSetChanged();
        // An empty result clears the list and shows the no-data toast.
        if(this.recommendList.size() == 0){
            toastNormal(NODATA);
        }
        // Ends the pull-down animation only when a refresh is in progress, so the first load does
        // not touch it.
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadRecommendMoreSuccess(List<CourseInfoModel> recommendList) {
        // An empty batch leaves the group as it was and shows the no-more-data toast; otherwise
        // the group picked via the saved changeCoursePosition gets its courses replaced.
        if(recommendList.size() == 0){
            toastNormal(NOMOREDATA);
        }else{
            this.recommendList.get(recommendAdapter.getRealGroupPosition(changeCoursePosition, 0))
                    .setXcCourses(recommendList);
            recommendAdapter.notifyDataSetChanged();
        }
        // Ends a pull-up animation if one is running.
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void loadMerchantListSuccess(List<MerchantModel> merchantModelList) {
        // Both lists are cleared so each call reflects only the latest merchants.
        accountList.clear();merchantList.clear();
        merchantList.addAll(merchantModelList);
        for (MerchantModel model : merchantModelList){
            if(model.getIsExist() == 1
                    && legalString(model.getImgUrl())){
            }
            // Each merchant becomes one entry marked as existing when getIsExist is non-zero, with
            // name and image URL defaulted through notNull.
            accountList.add(new CourseCenterScreen1Rv1Model(model.getIsExist()!=0, 0,notNull(model.getMName()), notNull(model.getImgUrl())));
        }
    }

    @Override
    public void changeMerchantIdSuccess(int resultCode) {
        // A result code of 200 reloads every section, welcome entry included; any other code only
        // hides the loading and refresh indicators.
        if(resultCode == 200){
            reloadAllData();
        }else{
            hideLoadingRefresh(refreshLayout);
        }
    }

    @Override
    public void checkUpdate(UpdateModel model) {
        /****更新版本检查****/
        DownloadUpdateFragment updateFragment = new DownloadUpdateFragment();
        // Shows the update dialog with the download URL and the forced flag from the model.
        updateFragment.setDownloadUrl(model.getAppurl());
        updateFragment.setNeedForced(model.getIsForced());
        updateFragment.show(getChildFragmentManager(), "updateFragment");
    }

    @Override
    public void getWelcome(AndroidTurnParameterModel fModel) {
        try {
            // Launches the welcome target only when a turn parameter is present, using the same
            // class-and-parameters JSON as the shortcuts, without the MainFragment3rd case; any
            // failure shows an error toast.
            if (fModel.getAndroidTurnParameter() != null) {
                    Gson gson = new Gson();
                    FunctionParamesModel model = gson.fromJson(fModel.getAndroidTurnParameter(), FunctionParamesModel.class);
                    Intent intent2 = new Intent(getActivity(), Class.forName(model.getClassName()));
                    for (FunctionParamesModel.ParamsListBean bean : model.getParamsList()) {
                        intent2.putExtra(bean.getK(), bean.getV());
                    }
                    intent2.putExtra("bgTransparency", model.getBgTransparency());
                    startActivity(intent2);
                }
            } catch(Exception e){
                toastError("数据错误，请稍后重试");
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter when the view goes away; onDestroy repeats the call.
        if(presenter != null){presenter.dispose();}
    }

    private String slipString(String str){
        return str;
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * fragment. What 1 flips the ticker; 2 and 3 end a pull-up or pull-down animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Skips the flip while the pager or its adapter is missing or has no pages,
                    // which also avoids a modulo by zero.
                    if (verticalViewPager != null && verticalViewPager.getAdapter() != null && verticalViewPager.getAdapter().getCount() != 0) {
                        verticalPage++;
                        // verticalPage only grows, and the modulo wraps it. With 3 pages the
                        // sequence is 1, 2, 0, 1 and so on.
                        int p = verticalPage % verticalViewPager.getAdapter().getCount();

                        // Wrapping back to page 0 jumps without animation, so the ticker does not
                        // scroll backward through every page.
                        if (p == 0) {
                            verticalViewPager.setCurrentItem(p, false);
                        } else {
                            verticalViewPager.setCurrentItem(p);
                        }
                    }
                    break;
                case 2:
                    refreshLayout.finishLoadmore(true);
                    break;
                case 3:
                    refreshLayout.finishRefresh(true);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request shows a toast and opens the app's system settings page so the user can
        // grant the permission there.
        switch (requestCode){
            case REQUESTPERMISSION_CAMERA:
                //摄像头
                if(checkAllPermissionGranted(grantResults)){
                    /****扫一扫*****/
                    Intent scanIntent=new Intent(getActivity(), ScanActivity.class);
                    startActivity(scanIntent);
                }else{
                    toastNormal("请授予应用 相机 权限，否则无法进行操作");
                    startAppDetailsSettingActivity();
                }
                break;
            case REQUESTAUDIOPERMISSION:
                //录音权限
                if(checkAllPermissionGranted(grantResults)){
                    startActivity(new Intent(getActivity(), FunctionQuickSearchActivity.class));
                }else{
                    toastError("请打开 录音 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }


    /**
     * 查询上次播放视频的记录，并进行保存到服务器
     */
    private void getProgress() {
        // Defaults used when no record is found: progress 0 and null for duration and vid, which
        // block the upload at the end.
        int progress = 0;
        String duration = null;
        String vid = null;
        // openOrCreateDatabase creates an empty file when none exists, so the table list is
        // checked first instead of querying a table that may not be there.
        SQLiteDatabase progressDatabase = SQLiteDatabase.openOrCreateDatabase(getActivity().getDatabasePath("polyv_sdk_video_progress.db"), null);
        Cursor tableCuror = progressDatabase.rawQuery("select name from sqlite_master where type='table';", null);
        while (tableCuror.moveToNext()) {
            //遍历出表名
            String name = tableCuror.getString(0);

            if ("video_progress_table".equals(name)) {
                Cursor progressCursor = progressDatabase.query("video_progress_table", null, null,
                        null, null, null, "save_date");
                // Rows are sorted by save_date ascending, so the last row is the most recent
                // record; its progress and vid are taken.
                if (progressCursor.moveToLast()) {
                    int columnIndex = progressCursor.getColumnIndex("progress");
                    progress = progressCursor.getInt(columnIndex);

                    int columnIndex2 = progressCursor.getColumnIndex("save_date");
                    String date = progressCursor.getString(columnIndex2);

                    int columnIndex3 = progressCursor.getColumnIndex("vid");
                    vid = progressCursor.getString(columnIndex3);
                }
                progressCursor.close();
            }
        }
        tableCuror.close();
        progressDatabase.close();
        // Looks up the duration of that same vid in the second database, again checking that the
        // table exists first.
        SQLiteDatabase videoDatabase = SQLiteDatabase.openOrCreateDatabase(getActivity().getDatabasePath("polyv_sdk_video.db"), null);
        Cursor tableCuror2 = videoDatabase.rawQuery("select name from sqlite_master where type='table';", null);
        while (tableCuror2.moveToNext()) {
            //遍历出表名
            String name = tableCuror2.getString(tableCuror2.getColumnIndex("name"));
            if ("video_table".equals(name)) {
                String selection = "vid" + " = ?";
                Cursor progressCursor2 = videoDatabase.query("video_table", null, selection,
                        new String[]{String.valueOf(vid)}, null, null, null);
                // If several rows share the vid, the last row read supplies the duration.
                while (progressCursor2.moveToNext()) {
                    int columnIndex2 = progressCursor2.getColumnIndex("duration");
                    duration = progressCursor2.getString(columnIndex2);
                }
                progressCursor2.close();
            }
        }
        tableCuror2.close();
        videoDatabase.close();
        // Uploads only when both vid and duration are non-empty; the duration string is parsed as
        // a double and multiplied by 1000, so "95" is sent as "95000.0", while the progress is
        // sent as its integer text.
        ShowLog.I("result", "vid = " + vid + ",progress=" + progress + ",duration=" + duration);
        //上传至服务器
        if (vid != null && !vid.equals("") && presenter != null && duration !=null && !duration.equals(""))
            presenter.saveLastVideoRecord(vid,
                    String.valueOf(Double.parseDouble(duration) * 1000),
                    String.valueOf(progress));
    }
}
