/*
 * Shows the user's courses in a pull-to-refresh, load-more RecyclerView with pinned headers
 * grouped by update time, and lets the user filter that list by category through a two-level
 * screen view. A presenter fetches courses and categories and answers through this activity's
 * callback methods, which fill dataList and typeModelList. The category list builds the first
 * filter level. Picking a top entry either filters at once or fills the second level with its
 * children, and each filter choice stores screenType and requests the first page again. The
 * adapter, the header decoration and the item click handler all read the same dataList, so loads
 * clear and refill it in place.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyCourseAdapter;
import com.tortelin.czeducation.customWidget.CourseCenterScreen1View;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallbackWithCategory;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyCourseActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 * 1.分类
 */
public class MyCourseActivity extends BaseActivity implements OnRecyclerViewItemClickListener, ICommonCallbackWithCategory<List<CourseListModel>>,OnRefreshListener, OnLoadmoreListener{

    @BindView(R.id.acitvity_my_course_recyclerView)
    RecyclerView recyclerView;//列表
    /**
     * Built in initEvent over dataList; onDestroy hands it a null list.
     */
    private MyCourseAdapter myCourseAdapter;//适配器

    @BindView(R.id.acitvity_my_course_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新

    /**
     * Shared instance: the adapter, the header callback and onItemClick all index into it, so it
     * must be refilled and never reassigned.
     */
    private List<CourseListModel> dataList;//数据资源


    @BindView(R.id.acitvity_my_course_category_text)
    TextView categoryText;//分类

    @BindView(R.id.acitvity_my_course_category_image)
    ImageView categoryImage;

    @BindView(R.id.activity_my_course_stateful_layout)
    StatefulLayout statefulLayout;


    /**
     * Top-level categories; entry i appears as row i+1 of screen1List1 because row 0 there is the
     * "全部" entry.
     */
    private List<CourseCenterTypeModel> typeModelList;

    @BindView(R.id.activity_my_course_screenview)
    CourseCenterScreen1View screenview;



    private MyCourseActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        // Binding must follow setContentView so the views exist, and initEvent must follow binding
        // because it uses the bound fields.
        bindbutterknife();
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        // The lists are created before the adapter and the decoration capture them.
        dataList = new ArrayList<>();
        typeModelList = new ArrayList<>();
        myCourseAdapter = new MyCourseAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myCourseAdapter);
        recyclerView.addItemDecoration(new PinnedSectionDecoration(this, new DecorationCallback() {
            @Override
            public long getGroupId(int position) {
                // An item stays in the current group when it is the first item or its update time
                // matches the previous one, ignoring case. For example, times A, A, B queried from
                // position 0 upward give ids 0, 0, 1; the counter lives in this callback and
                // carries over between calls.
                if (position == 0 || dataList.get(position).getUpdateTime().
                        equalsIgnoreCase(dataList.get(position - 1).getUpdateTime())) {
                    return groupId;
                } else {
                    return ++groupId;
                }
            }

            long groupId;

            @Override
            public String getGroupFirstLine(int position) {
                return "最近学习：" + dataList.get(position).getUpdateTime();
            }
        }));
        // The presenter reports back to this activity, which serves as both the context and the
        // callback.
        presenter = new MyCourseActivityPresenter(this, this);
        statefulLayout.showLoading();
        // The first page is requested with screenType 0, meaning all categories. The result
        // arrives in loadDataSuccess or loadDataFailed.
        presenter.getMyCourse(false, screenType);//请求数据 非加载更多

        // Categories arrive separately through loadTypesSuccess.
        presenter.getAllType(null);

    }

    /**
     * Category id sent with every course request; 0 means all, any other value is a type id or a
     * child type id.
     */
    private int screenType = 0;
    /**
     * When true, picking a top-level category filters straight away instead of filling the second
     * level.
     */
    private boolean isChildType = false;


    @Override
    public void onItemClick(View itemView, int position)
    {
        UIManager.jump2Course(this, dataList.get(position).getId(), 50, dataList.get(position).getImageUrl());
    }


    @Override
    public void loadDataFailed(String message)
    {
        // Stops the refresh indicator, then shows the error view; its retry shows loading and asks
        // again for the first page with the current screenType.
        hideLoadingRefresh(smartRefreshLayout);//刷新停止
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                statefulLayout.showLoading();
                presenter.getMyCourse(false, screenType);//请求数据 false不是加载更多
            }
        });
    }

    @Override
    public void loadTypesSuccess(List<CourseCenterTypeModel> list)
    {
        // A null list keeps the earlier categories and filter. A non-null list, even an empty one,
        // replaces them and rebuilds the filter, which then shows the no-category toast.
        if (null!=list)
        {
            typeModelList.clear();
            typeModelList.addAll(list);
            iniScreen1View();//显示筛选框
        }
    }

    @Override
    public void loadDataSuccess(List<CourseListModel> data)
    {
        hideLoadingRefresh(smartRefreshLayout);//刷新停止

        // A null or empty first page switches to the empty view and leaves dataList as it was.
        if (null == data || data.size() == 0)
        {
            statefulLayout.showEmpty();
        }
        else
        {
            statefulLayout.showContent();
            dataList.clear();
            dataList.addAll(data);
            myCourseAdapter.notifyDataSetChanged();//#重绘布局
        }
    }

    @Override
    public void loadMoreDataSuccess(List<CourseListModel> data) {
        // An empty load-more page just shows a toast; the indicator is stopped in both branches.
        if (null==data || data.size()==0)
        {
            toastNormal(NOMOREDATA);
        }
        else
        {
            dataList.addAll(data);
            myCourseAdapter.notifyDataSetChanged();//#重绘布局
        }
        hideLoadingRefresh(smartRefreshLayout);//刷新停止
    }

    @Override
    public void loadMoreDataFailed(String error) {
        hideLoadingRefresh(smartRefreshLayout);//刷新停止
        toastError(error);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        presenter.getMyCourse(false, screenType);//请求数据 非加载更多
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        // true marks a load-more request, answered through loadMoreDataSuccess or
        // loadMoreDataFailed.
        presenter.getMyCourse(true, screenType);//请求数据 加载更多
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != myCourseAdapter)
        {
            // Detaches the list from the adapter and clears Glide's memory cache before the
            // presenter is disposed.
            myCourseAdapter.setDataList(null);
            myCourseAdapter.notifyDataSetChanged();
            Glide.get(this).clearMemory();//清理内存缓存  可以在UI主线程中进行
        }

        if (null != presenter)
        {
            presenter.dispose();
        }

    }

    //    控件点击事件
    @OnClick({R.id.acitvity_my_course_back,R.id.acitvity_my_course_category_layout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.acitvity_my_course_back:
                onBackPressed();
                break;

            case R.id.acitvity_my_course_category_layout:

                // The category bar toggles the screen view; closing it resets the header text
                // colour and arrow.
                if (screenview.getVisibility() == View.VISIBLE)
                {
                    screenview.setVisibility(View.GONE);
                    closeAllIcon();
                }
                else
                {
                    changeIcon();

                    // On first open the view is built from the categories already loaded. If none
                    // are loaded yet, iniScreen1View shows a toast and the types are requested
                    // again, and loadTypesSuccess rebuilds the view when they arrive.
                    if (screenview.isHasInited())
                    {
                        screenview.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        screenview.setVisibility(View.VISIBLE);
                        iniScreen1View();
                        if (typeModelList.size() == 0)
                        {
                            presenter.getAllType(null);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 二级联动框
     */
    private List<CourseCenterScreen1Rv1Model> screen1List1, screen1List2, screen1List3;

    /**
     * Rebuilds all three level lists on each call. Row 0 is "全部" with a local icon, and each
     * category adds one row with its name and image URL. Levels two and three start empty, no
     * third-level click listener is given, and the last listener closes the view and resets the
     * header.
     */
    private void iniScreen1View()
    {
        if (typeModelList.size() == 0)
        {
            toastNormal("暂无分类数据");
        }
        else
        {
            screen1List1 = new ArrayList<>();
            screen1List1.add(new CourseCenterScreen1Rv1Model(false, R.mipmap.course_all, "全部"));
            screen1List2 = new ArrayList<>();
            screen1List3 = new ArrayList<>();

            for (CourseCenterTypeModel courseCenterTypeModel : typeModelList)
            {
                screen1List1.add(new CourseCenterScreen1Rv1Model(false, 0, notNull(courseCenterTypeModel.getTypeName()), notNull(courseCenterTypeModel.getImgUrl())));
            }

            screenview.initRv1(screen1List1, screen1List2, screen1List3, screen1List1clickListener, screen1List2clickListener, null, new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    screenview.setVisibility(View.GONE);
                    closeAllIcon();
                }
            });
        }
    }


    /**
     * Last row picked in level one. Level-two handlers subtract 1 from it to index typeModelList;
     * level two only has rows after a pick of row 1 or later.
     */
    private int screen1Rv1Position = 0;
    private OnRecyclerViewItemClickListener screen1List1clickListener = new OnRecyclerViewItemClickListener()
    {
        @Override
        public void onItemClick(View itemView, int position)
        {
            // Row 0 empties level two and filters with screenType 0.
            if (position == 0)
            {//点击全部
                screen1List2.clear();
                screenview.notifyRv2();//刷新第二级列表

                screenType= 0;//全部
                categoryText.setText("全部");
                doScreen(false);//进行筛选
            }
            else
            {
                if (isChildType)
                {//有子类型 可以直接进行筛选
                    screenType=typeModelList.get(position-1).getId();
                    doScreen(false);//进行筛选
                    categoryText.setText(notNull(typeModelList.get(position-1).getTypeName()));
                }
                else
                {
                    // Level two gets "全部" at row 0 and then each child in order, so row k (k ≥ 1)
                    // maps to child k-1.
                    screen1List2.clear();//清空第二级列表
                    screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
                    //子类型
                    if (null != typeModelList.get(position - 1).getChildren())
                    {
                        for (CourseCenterTypeModel.ChildrenBeanXX childrenBeanXX : typeModelList.get(position - 1).getChildren())
                        {
                            CourseCenterScreen1Rv1Model mo = new CourseCenterScreen1Rv1Model(false, 0, notNull(childrenBeanXX.getTypeName()));
                            screen1List2.add(mo);
                        }
                    }
                    screenview.notifyRv2();
                }
            }

            // Level three is emptied on every pick, then only the clicked level-one row is marked
            // selected.
            screen1List3.clear();//清空第三级列表

            //刷新第一级列表
            for (CourseCenterScreen1Rv1Model courseCenterScreen1Rv1Model : screen1List1)
            {
                courseCenterScreen1Rv1Model.setSelected(false);
            }
            screen1List1.get(position).setSelected(true);
            screenview.notifyRv1();


            screen1Rv1Position=position;

        }
    };

    private OnRecyclerViewItemClickListener screen1List2clickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position)
        {
            if (position == 0)
            {//当在第二级中点击全部的时候没有第三级列表的显示
                // Level-two "全部" filters by the parent category id and shows the parent's name.
                screenType= typeModelList.get(screen1Rv1Position-1).getId();
                screen1List3.clear();//清空第三级列表
                screenview.notifyRv3();
                doScreen(false);//进行筛选
                categoryText.setText(notNull(typeModelList.get(screen1Rv1Position-1).getTypeName()));//分类名称
            }
            else
            {
                screen1List3.clear();//清空第三级列表

                //子类型 可以直接进行筛选
                screenType=typeModelList.get(screen1Rv1Position-1).getChildren().get(position-1).getId();
                doScreen(false);//进行筛选
                categoryText.setText(notNull(typeModelList.get(screen1Rv1Position-1).getChildren().get(position-1).getTypeName()));//设置二级列表的名字
            }

            for (CourseCenterScreen1Rv1Model courseCenterScreen1Rv1Model : screen1List2)
            {
                courseCenterScreen1Rv1Model.setSelected(false);
            }
            screen1List2.get(position).setSelected(true);
            screenview.notifyRv2();
        }
    };

    private void closeAllIcon()
    {
        categoryText.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        categoryImage.setImageResource(R.mipmap.icon_screen_down);
    }

    private void changeIcon()
    {
        // Resets first, then switches the text to the green colour and the arrow to the up icon.
        closeAllIcon();
        categoryText.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
        categoryImage.setImageResource(R.mipmap.icon_screen_up);
    }

    /**
     * 筛选之后的数据展示
     */
    private void doScreen(boolean isLoadMore)
    {
        // Hides the open screen and shows loading only if the screen is visible; the first page is
        // requested with the new screenType in either case.
        if (screenview.getVisibility() == View.VISIBLE)
        {
            closeAllIcon();
            screenview.setVisibility(View.GONE);
            statefulLayout.showLoading();
        }

        presenter.getMyCourse(false, screenType);//请求数据 false不是加载更多
    }




}
