/*
 * Shows a course list that the user narrows with four filter tabs: a category tree, a sort order,
 * a grade level and a free-only choice. The starting filters come from the launching intent. The
 * presenter then loads the category types, either the children of one type or all types, and a
 * first set of courses. Tapping a tab opens one of two drop-down panels: the first holds up to
 * three category columns, and the second is shared by the other three tabs and refilled with
 * whichever option list belongs to the tapped tab. Most selections write into the filter fields
 * and call doScreen, which closes any open panel and asks the presenter for matching courses;
 * results come back through the ICourseCenterActivity callbacks, which either replace the list or
 * append to it.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterAdapter;
import com.tortelin.czeducation.customWidget.CourseCenterScreen1View;
import com.tortelin.czeducation.customWidget.CourseCenterScreen2View;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.customWidget.MyDecoration;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.tortelin.czeducation.netServiceManage.implManage.ICourseCenterActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.CourseCenterActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中心
 */

public class CourseCenterActivity extends BaseActivity implements View.OnClickListener,
        OnRecyclerViewItemClickListener, ICourseCenterActivity,
        OnRefreshListener, OnLoadmoreListener {

    /**
     * All bound fields below are null until bindbutterknife() has run in onCreate.
     */
    @BindView(R.id.activity_course_center_headLayout)
    DefaultHeaderLayout headLayout;
    @BindView(R.id.activity_course_center_screenView1)
    CourseCenterScreen1View screenView1;
    @BindView(R.id.activity_course_center_screenView2)
    CourseCenterScreen2View screenView2;
    @BindView(R.id.activity_course_center_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_course_center_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_course_center_screenLayout)
    LinearLayout screenLayout;
    @BindView(R.id.activity_course_center_screenLayout_screen1_tv)
    TextView screen1Tv;
    @BindView(R.id.activity_course_center_screenLayout_screen1_iv)
    ImageView screen1Iv;
    @BindView(R.id.activity_course_center_screenLayout_screen2_tv)
    TextView screen2Tv;
    @BindView(R.id.activity_course_center_screenLayout_screen2_iv)
    ImageView screen2Iv;
    @BindView(R.id.activity_course_center_screenLayout_screen3_tv)
    TextView screen3Tv;
    @BindView(R.id.activity_course_center_screenLayout_screen3_iv)
    ImageView screen3Iv;
    @BindView(R.id.activity_course_center_screenLayout_screen4_tv)
    TextView screen4Tv;
    @BindView(R.id.activity_course_center_screenLayout_screen4_iv)
    ImageView screen4Iv;


    /**
     * Three columns of the category panel: top-level types, children of the picked type, and a
     * third level. They are created in iniScreen1View, so they stay null until the category panel
     * is first built.
     */
    private List<CourseCenterScreen1Rv1Model> screen1List1;
    private List<CourseCenterScreen1Rv1Model> screen1List2;
    private List<CourseCenterScreen1Rv1Model> screen1List3;
    /**
     * Fixed option lists for the sort, grade and free tabs, filled once in initEvent;
     * Screen2RvItemClickListener turns a tapped position in them into a filter value.
     */
    private List<CourseCenterScreen1Rv1Model> screen2List;
    private List<CourseCenterScreen1Rv1Model> screen3List;
    private List<CourseCenterScreen1Rv1Model> screen4List;
    /**
     * Backs the adapter of screenView2 and is cleared and refilled with the current tab's options.
     * ArrayList.addAll copies references, so its items are the same model objects as those in the
     * source list.
     */
    private List<CourseCenterScreen1Rv1Model> screen2ShowList;
    /**
     * Category types from the presenter; a column-one position p maps to index p - 1 because
     * position 0 is the added All entry.
     */
    private List<CourseCenterTypeModel> typeModelList;
    /**
     * Course rows shown by the adapter; this one instance is changed in place, and
     * notifyDataSetChanged makes the adapter redraw it.
     */
    private List<CourseInfoModel> dataList;

    private CourseCenterActivityPresenter presenter;
    private CourseCenterAdapter adapter;

    /**
     * Last picked positions in category columns one and two, read by the column two and three
     * listeners to walk back into typeModelList.
     */
    private int screen1Rv1Position = 0;
    private int screen1Rv2Position = 0;
    /**
     * Which tab last opened a panel: 0 for the category tab, 1 to 3 for sort, grade and free. It
     * picks the branch in Screen2RvItemClickListener and decides whether a tab click closes the
     * shared panel or switches its content.
     */
    private int preSelectedPosition = 0;
    private boolean isScreenShown = false;

    /**
     * Filter values sent to screenData; each starts as "0", and screenType may be replaced by an
     * intent extra.
     */
    private String screenType = "0";
    private String screenSort = "0";
    private String screenGrade = "0";
    private String screenFree = "0";
    /**
     * Read from the intent and passed unchanged to every presenter call; it stays null when the
     * extra is absent.
     */
    private String procedurecode = null;

    /**
     * When true, types are loaded for one parent only, and picking a column-one category filters
     * at once instead of opening a second column.
     */
    private boolean isChildType = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds views, and initEvent uses the bound
        // views, so this order has to stay.
        setContentView(R.layout.activity_course_center);
        bindbutterknife();
        // The loading indicator stays up until loadScreenDataSuccess or loadDataFailed hides it.
        showLoading(false);
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {

        // The back arrow behaves like the system back key; the right icon opens
        // MainSearchActivity.
        headLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headLayout.setTitle("课程中心");
        headLayout.setRightLayoutIvBg(R.mipmap.nav_search);
        headLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseCenterActivity.this, MainSearchActivity.class));
            }
        });
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();

        isChildType = intent.getBooleanExtra("isChildType", false);

        // Keeps the default "0" when no screenType extra is passed; the same fallback is computed
        // again when All is chosen in column one.
        if (intent.getStringExtra("screenType") != null) {
            screenType = intent.getStringExtra("screenType");
        }
        if (intent.getStringExtra("screenTitle") != null) {
            screen1Tv.setText(intent.getStringExtra("screenTitle"));
        }
        procedurecode = getIntent().getStringExtra("procedurecode");

        // Paging only happens on an explicit pull-up, which calls onLoadmore; pulling down calls
        // onRefresh.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        typeModelList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The adapter reports row taps back through onItemClick on this activity.
        adapter = new CourseCenterAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(adapter);

        //排序
        screen2List = new ArrayList<>();

        //年级
        screen3List = new ArrayList<>();

        //是否免费
        screen4List = new ArrayList<>();

        screen2ShowList = new ArrayList<>();

        // The order of these entries matters, because the tapped position becomes screenSort,
        // screenGrade or screenFree.
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "默认"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "最热"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "价格由低到高"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "价格由高到低"));

        screen3List.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
        screen3List.add(new CourseCenterScreen1Rv1Model(false, 0, "初级"));
        screen3List.add(new CourseCenterScreen1Rv1Model(false, 0, "中级"));
        screen3List.add(new CourseCenterScreen1Rv1Model(false, 0, "高级"));

        screen4List.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
        screen4List.add(new CourseCenterScreen1Rv1Model(false, 0, "免费"));

        // Type loading and the first course query start together; types arrive in loadTypesSuccess
        // and courses in loadScreenDataSuccess.
        presenter = new CourseCenterActivityPresenter(this, this);
        if (isChildType) {
            // In child-type mode, only the types under screenType are requested.
            presenter.getTypeByPid(procedurecode, screenType);
        } else {
            presenter.getAllType(procedurecode);
        }
        presenter.screenData(false, screenType, screenSort, screenGrade, screenFree, procedurecode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Tab one owns screenView1, and tabs two to four share screenView2, which closes only when its
     * own tab is tapped again. For example, with sort open (preSelectedPosition 1), tapping grade
     * swaps the content to screen3List and keeps the panel open.
     */
    @OnClick({R.id.activity_course_center_screenLayout_screen1, R.id.activity_course_center_screenLayout_screen2,
            R.id.activity_course_center_screenLayout_screen3, R.id.activity_course_center_screenLayout_screen4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_course_center_screenLayout_screen1:
                // The two panels are never open together, so opening the category panel first
                // hides the shared one.
                if (screenView2.getVisibility() == View.VISIBLE) {
                    screenView2.setVisibility(View.GONE);
                }
                if (screenView1.getVisibility() == View.VISIBLE) {
                    screenView1.setVisibility(View.GONE);
                    closeAllIcon();
                } else {
                    changeIcon(0);
                    // Both branches show the panel; the second also builds the columns, or shows a
                    // toast instead when no types have loaded yet.
                    if (screenView1.isHasInited()) {
                        screenView1.setVisibility(View.VISIBLE);
                    } else {
                        screenView1.setVisibility(View.VISIBLE);
                        iniScreen1View();
                    }
                }
                preSelectedPosition = 0;
                break;
            case R.id.activity_course_center_screenLayout_screen2:
                if (screenView1.getVisibility() == View.VISIBLE) {
                    screenView1.setVisibility(View.GONE);
                    closeAllIcon();
                }
                // The preSelectedPosition check lets another tab's tap switch the content instead
                // of closing the panel.
                if (screenView2.getVisibility() == View.VISIBLE && preSelectedPosition == 1) {
                    screenView2.setVisibility(View.GONE);
                    closeAllIcon();
                } else {
                    changeIcon(1);
                    if (screenView2.isHasInited()) {
                        // The panel's adapter was built over screen2ShowList once in
                        // iniScreen2View, so the content is swapped by refilling that list and
                        // notifying.
                        screen2ShowList.clear();
                        screen2ShowList.addAll(screen2List);
                        screenView2.adapterNotifyDataSetChanged();
                        screenView2.setVisibility(View.VISIBLE);
                    } else {
                        screenView2.setVisibility(View.VISIBLE);
                        // The first open of any of the three tabs builds the panel with that tab's
                        // list; the argument 2, 3 or 4 stands for sort, grade or free.
                        iniScreen2View(2);
                    }
                }
                preSelectedPosition = 1;
                break;
            case R.id.activity_course_center_screenLayout_screen3:
                ShowLog.E("list", "----- " + screen3List.toString());
                if (screenView1.getVisibility() == View.VISIBLE) {
                    screenView1.setVisibility(View.GONE);
                    closeAllIcon();
                }
                if (screenView2.getVisibility() == View.VISIBLE && preSelectedPosition == 2) {
                    screenView2.setVisibility(View.GONE);
                    closeAllIcon();
                } else {
                    changeIcon(2);
                    if (screenView2.isHasInited()) {
                        screen2ShowList.clear();
                        screen2ShowList.addAll(screen3List);
                        screenView2.adapterNotifyDataSetChanged();
                        screenView2.setVisibility(View.VISIBLE);
                    } else {
                        screenView2.setVisibility(View.VISIBLE);
                        iniScreen2View(3);
                    }
                }
                preSelectedPosition = 2;
                break;
            case R.id.activity_course_center_screenLayout_screen4:
                if (screenView1.getVisibility() == View.VISIBLE) {
                    screenView1.setVisibility(View.GONE);
                    closeAllIcon();
                }
                if (screenView2.getVisibility() == View.VISIBLE && preSelectedPosition == 3) {
                    screenView2.setVisibility(View.GONE);
                    closeAllIcon();
                } else {
                    changeIcon(3);
                    if (screenView2.isHasInited()) {
                        screen2ShowList.clear();
                        screen2ShowList.addAll(screen4List);
                        screenView2.adapterNotifyDataSetChanged();
                        screenView2.setVisibility(View.VISIBLE);
                    } else {
                        screenView2.setVisibility(View.VISIBLE);
                        iniScreen2View(4);
                    }
                }
                preSelectedPosition = 3;
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position indexes dataList directly, so it must match the adapter's rows; 50 is
        // passed through to UIManager.jump2Course unchanged.
        UIManager.jump2Course(this, dataList.get(position).getId(), 50, notNull(dataList.get(position).getImageUrl()));
    }

    /**
     * Handles column one: position 0 is All and resets the category filter, and other positions
     * map to typeModelList at position - 1. In child-type mode a pick filters at once; otherwise
     * it only fills column two with All plus the type's children and waits for a column-two pick.
     */
    class Screen1Rv1ItemClickListener implements OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            if (position == 0) {
                screen1List2.clear();
                screenView1.notifyRv2();
                // Restores the screenType passed at launch, or "0" if none was passed.
                screenType = getIntent().getStringExtra("screenType") != null ? getIntent().getStringExtra("screenType") : "0";
                screen1Tv.setText("全部");
                doScreen(false);
            } else if (isChildType) {
                screenType = typeModelList.get(position - 1).getId() + "";
                doScreen(false);
                screen1Tv.setText(clipString(notNull(typeModelList.get(position - 1).getTypeName())));
            } else {
                screen1List2.clear();
                screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
                // A type without children gets only the All entry in column two.
                if (typeModelList.get(position - 1).getChildren() != null) {
                    for (CourseCenterTypeModel.ChildrenBeanXX item : typeModelList.get(position - 1).getChildren()) {
                        CourseCenterScreen1Rv1Model mo = new CourseCenterScreen1Rv1Model(false, 0, notNull(item.getTypeName()));
                        screen1List2.add(mo);
                    }
                }
                screenView1.notifyRv2();
            }
            // Third-column entries belong to the previous branch, so every column-one pick clears
            // them.
            screen1List3.clear();
            for (CourseCenterScreen1Rv1Model item : screen1List1) {
                item.setSelected(false);
            }
            // Single selection: every entry is cleared before the tapped one is marked.
            screen1List1.get(position).setSelected(true);
            screenView1.notifyRv1();
            screenView1.notifyRv3();
            // The column two and three listeners index typeModelList with this value minus 1, so
            // it must be stored on every pick.
            screen1Rv1Position = position;
        }
    }

    /**
     * Column two: position 0 filters by the type picked in column one, and other positions filter
     * by that type's child at position - 1. Both read screen1Rv1Position - 1; column two only gets
     * entries after a non-All type is picked outside child-type mode, so that index is at least 0.
     */
    class Screen1Rv2ItemClickListener implements OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            if (position == 0) {
                screenType = typeModelList.get(screen1Rv1Position - 1).getId() + "";
                screen1List3.clear();
                screenView1.notifyRv3();
                doScreen(false);
                screen1Tv.setText(clipString(notNull(typeModelList.get(screen1Rv1Position - 1).getTypeName())));
            } else {
                screen1List3.clear();
                // Example: with column one at position 2 and column two at position 3, this reads
                // typeModelList.get(1).getChildren().get(2).
                screenType = typeModelList.get(screen1Rv1Position - 1).getChildren().get(position - 1).getId() + "";
                doScreen(false);
                screen1Tv.setText(clipString(notNull(typeModelList.get(screen1Rv1Position - 1).getChildren().get(position - 1).getTypeName())));
                screenView1.notifyRv3();
            }
            for (CourseCenterScreen1Rv1Model item : screen1List2) {
                item.setSelected(false);
            }
            screen1List2.get(position).setSelected(true);
            screenView1.notifyRv2();
            // Stored for Screen1Rv3ItemClickListener, which subtracts 1 to index the children
            // list.
            screen1Rv2Position = position;

        }
    }

    /**
     * Third column: position 0 sets screenType to the parentId of the column-two child, and other
     * positions pick that child's own child at position - 1. Both read screen1Rv1Position and
     * screen1Rv2Position, so they depend on the earlier columns having been picked.
     */
    class Screen1Rv3ItemClickListener implements OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            if (position == 0) {
                screenType = typeModelList.get(screen1Rv1Position - 1).getChildren().get(screen1Rv2Position - 1).getParentId() + "";
                screen1Tv.setText(clipString(notNull(typeModelList.get(screen1Rv1Position - 1).getChildren().get(screen1Rv2Position - 1).getTypeName())));
            } else {
                screenType = typeModelList.get(screen1Rv1Position - 1).getChildren().get(screen1Rv2Position - 1).getChildren().get(position - 1).getId() + "";
                screen1Tv.setText(clipString(notNull(typeModelList.get(screen1Rv1Position - 1).getChildren().get(screen1Rv2Position - 1).getChildren().get(position - 1).getTypeName())));
            }
            for (CourseCenterScreen1Rv1Model item : screen1List3) {
                item.setSelected(false);
            }
            screen1List3.get(position).setSelected(true);
            screenView1.notifyRv3();
            doScreen(false);
        }
    }

    /**
     * One listener serves all three option tabs, and preSelectedPosition tells which list the
     * tapped position belongs to. Marking both the tab's own list and screen2ShowList touches the
     * same shared objects, and the mark is still there when the tab is reopened and its list
     * copied again.
     */
    class Screen2RvItemClickListener implements OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            switch (preSelectedPosition) {
                case 0:
                    // Position 0 belongs to the category panel, which has its own listeners.
                    break;
                case 1:
                    for (CourseCenterScreen1Rv1Model item : screen2List) {
                        item.setSelected(false);
                    }
                    screen2List.get(position).setSelected(true);

                    for (CourseCenterScreen1Rv1Model item : screen2ShowList) {
                        item.setSelected(false);
                    }
                    screen2ShowList.get(position).setSelected(true);
                    screenView2.adapterNotifyDataSetChanged();
                    // Sort values skip 1: positions 0, 1, 2 and 3 become "0", "2", "3" and "4".
                    if (position == 0) {
                        screenSort = position + "";
                    } else {
                        screenSort = (position + 1) + "";
                    }
                    screen2Tv.setText(screen2List.get(position).getName());
                    break;
                case 2:
                    for (CourseCenterScreen1Rv1Model item : screen3List) {
                        item.setSelected(false);
                    }
                    screen3List.get(position).setSelected(true);

                    for (CourseCenterScreen1Rv1Model item : screen2ShowList) {
                        item.setSelected(false);
                    }
                    screen2ShowList.get(position).setSelected(true);
                    screenView2.adapterNotifyDataSetChanged();
                    // Grade and free values are the positions themselves; for example, the second
                    // grade entry gives "1".
                    screenGrade = position + "";
                    screen3Tv.setText(screen3List.get(position).getName());
                    break;
                case 3:
                    for (CourseCenterScreen1Rv1Model item : screen4List) {
                        item.setSelected(false);
                    }
                    screen4List.get(position).setSelected(true);

                    for (CourseCenterScreen1Rv1Model item : screen2ShowList) {
                        item.setSelected(false);
                    }
                    screen2ShowList.get(position).setSelected(true);
                    screenView2.adapterNotifyDataSetChanged();
                    screenFree = position + "";
                    screen4Tv.setText(screen4List.get(position).getName());
                    break;
            }
            // Runs after every branch, including case 0, so each tap here issues a new query.
            doScreen(false);
        }
    }

    /**
     * Returns all four tab labels to the c666666 colour and the down arrow; it runs whenever a
     * panel closes and before one tab is highlighted.
     */
    private void closeAllIcon() {
        screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        screen1Iv.setBackgroundResource(R.mipmap.icon_screen_down);
        screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        screen2Iv.setBackgroundResource(R.mipmap.icon_screen_down);
        screen3Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        screen3Iv.setBackgroundResource(R.mipmap.icon_screen_down);
        screen4Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        screen4Iv.setBackgroundResource(R.mipmap.icon_screen_down);
    }

    /**
     * Resets all tabs, then highlights one with pelvizo_green and an up arrow; nowPosition 0 to 3
     * maps to tabs one to four, and any other value leaves all of them reset.
     */
    private void changeIcon(int nowPosition) {
        closeAllIcon();
        switch (nowPosition) {
            case 0:
                screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                screen1Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                break;
            case 1:
                screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                screen2Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                break;
            case 2:
                screen3Tv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                screen3Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                break;
            case 3:
                screen4Tv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                screen4Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                break;
        }
    }

    /**
     * Builds the category panel from typeModelList: column one gets an All entry with a local icon
     * and then one entry per type with its image URL, while columns two and three start empty.
     * With no types it only shows a toast and leaves the lists as they were; calling it again
     * rebuilds all three lists.
     */
    private void iniScreen1View() {
        if (typeModelList.size() == 0) {
            toastNormal("暂无分类数据");
        } else {
            screen1List1 = new ArrayList<>();
            screen1List1.add(new CourseCenterScreen1Rv1Model(false, R.mipmap.course_all, "全部"));

            screen1List2 = new ArrayList<>();
            screen1List3 = new ArrayList<>();
            for (CourseCenterTypeModel item : typeModelList) {
                CourseCenterScreen1Rv1Model mo = new CourseCenterScreen1Rv1Model(false, 0, notNull(item.getTypeName()), notNull(item.getImgUrl()));
                screen1List1.add(mo);
            }

            // The last listener is the panel's close control; it hides the panel and resets the
            // tab icons.
            screenView1.initRv1(screen1List1, screen1List2, screen1List3, new Screen1Rv1ItemClickListener(),
                    new Screen1Rv2ItemClickListener(), new Screen1Rv3ItemClickListener(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowLog.I("adafd", "onClickonClickonClick");
                            screenView1.setVisibility(View.GONE);
                            closeAllIcon();
                        }
                    });
        }
    }

    /**
     * Builds the shared panel with the list of the tab that opened it first (2 sort, 3 grade, 4
     * free); later tab switches refill screen2ShowList instead of calling this again. Any other
     * argument adds no items and sets no item listener.
     */
    public void iniScreen2View(int position) {
        switch (position) {
            case 2:
                screen2ShowList.addAll(screen2List);
                screenView2.initRv(screen2ShowList, new Screen2RvItemClickListener());
                break;
            case 3:
                screen2ShowList.addAll(screen3List);
                screenView2.initRv(screen2ShowList, new Screen2RvItemClickListener());
                break;
            case 4:
                screen2ShowList.addAll(screen4List);
                screenView2.initRv(screen2ShowList, new Screen2RvItemClickListener());
                break;
        }
        // The bottom image closes the shared panel the same way a second tap on its tab does.
        screenView2.setBottomIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenView2.setVisibility(View.GONE);
                closeAllIcon();
            }
        });
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // Stops the refresh or load-more animation and the loading indicator, so the screen is not
        // left waiting after an error.
        toastError(errorMsg);
        hideRefresh();
        hideLoading();
    }

    @Override
    public void loadTypesSuccess(List<CourseCenterTypeModel> list) {
        if (list != null) {
            typeModelList.addAll(list);
            iniScreen1View();
        }
    }

    /**
     * Finishes only the gesture that is active, so it has no effect after a query that was not
     * started by pulling.
     */
    private void hideRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void loadScreenDataSuccess(List<CourseInfoModel> list) {
        dataList.clear();
        if (list.size() == 0) {
            toastNormal(NODATA);
        } else {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        hideRefresh();
        hideLoading();
    }

    @Override
    public void loadMoreScreenDataSuccess(List<CourseInfoModel> list) {
        if (list.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        hideRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        doScreen(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        doScreen(false);
    }

    /**
     * Central query path: any open panel is closed with its tab icons reset and the loading
     * indicator shown, then the presenter gets the current filter fields. isLoadMore is forwarded
     * as the presenter's load-more flag.
     */
    private void doScreen(boolean isLoadMore) {
        if (screenView1.getVisibility() == View.VISIBLE) {
            closeAllIcon();
            screenView1.setVisibility(View.GONE);
            showLoading(false);
        }
        if (screenView2.getVisibility() == View.VISIBLE) {
            closeAllIcon();
            screenView2.setVisibility(View.GONE);
            showLoading(false);
        }
        presenter.screenData(isLoadMore, screenType, screenSort, screenGrade, screenFree, procedurecode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initEvent, hence the null check before dispose.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * Shortens category names for the tab label: strings longer than five characters become their
     * first four characters plus "...", so a six-character name keeps four; strings of five or
     * fewer are returned unchanged. Callers pass names through notNull first, because length() on
     * null would throw.
     */
    private String clipString(String s) {
        return s.length() > 5 ? s.substring(0, 4) + "..." : s;
    }
}
