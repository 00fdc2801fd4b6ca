/*
 * Shows a paged list of question banks that the user narrows with three filters: a two-level
 * category panel, a question-type panel and a free-only toggle. The filter state lives in typeId,
 * qType and isFree. Every filter change, pull-to-refresh and load-more sends the current values,
 * plus the procedurecode from the launching intent, to QuestionBankActivityPresenter. The
 * presenter answers through the IQuestionBankActivity callbacks, which fill the category panel or
 * replace or extend dataList, the list shown by QuestionBankAdapter. initEvent must run after view
 * binding, since it configures the bound views and starts the first category and list requests.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionBankAdapter;
import com.tortelin.czeducation.customWidget.CourseCenterScreen2View;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.customWidget.QuestionBankScreen1View;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.tortelin.czeducation.netServiceManage.implManage.IQuestionBankActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.QuestionBankActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own result-list click listener, presenter callback target and refresh and load-more
 * listener, so all these roles read and write the same filter fields.
 */
public class QuestionBankActivity extends BaseActivity
        implements OnRecyclerViewItemClickListener,
        IQuestionBankActivity, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.activity_question_bank_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_question_bank_screenLayout_screen1_tv)
    TextView screen1Tv;
    @BindView(R.id.activity_question_bank_screenLayout_screen1_iv)
    ImageView screen1Iv;
    @BindView(R.id.activity_question_bank_screenLayout_screen2_tv)
    TextView screen2Tv;
    @BindView(R.id.activity_question_bank_screenLayout_screen2_iv)
    ImageView screen2Iv;
    @BindView(R.id.activity_question_bank_screenLayout_freeTv)
    TextView freeTv;
    @BindView(R.id.activity_question_bank_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_question_bank_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_question_bank_screen1View)
    QuestionBankScreen1View screen1View;
    @BindView(R.id.activity_question_bank_screen2View)
    CourseCenterScreen2View screen2View;

    /**
     * Passed to the adapter at creation and never reassigned; it is only cleared or extended in
     * place, each time followed by notifyDataSetChanged.
     */
    private List<QuestionBankModel> dataList;
    private QuestionBankAdapter adapter;
    /**
     * Top-level categories from the presenter; row i+1 of the category panel's first column maps
     * to index i here, because row 0 is "全部".
     */
    private List<QuestionBankTypeModel> typeModelList;
    private QuestionBankActivityPresenter presenter;
    /**
     * Rows of the category panel: list 1 is the first column of categories, list 2 the second
     * column with the chosen category's children.
     */
    private List<CourseCenterScreen1Rv1Model> screen1List1;
    private List<CourseCenterScreen1Rv1Model> screen1List2;
    /**
     * Index into typeModelList of the category picked in the first column, or -1 after "全部"; it
     * starts at 0, so a second-column tap before any first-column tap filters on the first
     * category.
     */
    private int screen1ViewRV1Position = 0;
    private List<CourseCenterScreen1Rv1Model> screen2List;
    //筛选条件相关
    private String typeId = "";//        题目的分类Id
    /**
     * Null means no type filter; initEvent turns a missing or unknown intent value into null.
     */
    private String qType = null;//        题目类型：（1：练习题，2：模拟试卷，3：历年真题）
    private String isFree = "0";//        免费筛选："1"为开启，"0"为关闭
    /**
     * Read once from the launching intent and passed unchanged, possibly null, to every presenter
     * request.
     */
    private String procedurecode = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("题库");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Starts a loading state; each presenter callback below ends it through
        // hideLoadingRefresh.
        showLoading(true);
        // With auto load-more off, the next page is requested only when onLoadmore fires.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Both lists exist before the adapter and before any presenter request, so the callbacks
        // always find them non-null.
        dataList = new ArrayList<>();
        typeModelList = new ArrayList<>();
        adapter = new QuestionBankAdapter(this, dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        screen2List = new ArrayList<>();
        // Row order fixes the qType mapping in the click handler: row 0 gives null, row 1 "3", row
        // 2 "2", row 3 "1".
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "历年真题"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "模拟试卷"));
        screen2List.add(new CourseCenterScreen1Rv1Model(false, 0, "习题练习"));
        screen2View.initRv(screen2List, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Single selection: every row is cleared, then the tapped one is set. For example,
                // tapping row 2 labels the tab "模拟试卷", sets qType to "2" and reloads the first
                // page through doSearch.
                for (CourseCenterScreen1Rv1Model courseCenterScreen1Rv1Model : screen2List) {
                    courseCenterScreen1Rv1Model.setSelected(false);
                }
                screen2List.get(position).setSelected(true);
                screen2View.adapterNotifyDataSetChanged();
                screen2Tv.setText(screen2List.get(position).getName());
                switch (position) {
                    case 0:
                        qType = null;
                        break;
                    case 1:
                        qType = "3";
                        break;
                    case 2:
                        qType = "2";
                        break;
                    case 3:
                        qType = "1";
                        break;
                }
                doSearch();
            }
        });
        // The panel's bottom image only closes the panel and restores the tab style; no search is
        // started.
        screen2View.setBottomIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen2View.setVisibility(View.GONE);
                screen2Tv.setTextColor(ContextCompat.getColor(QuestionBankActivity.this, R.color.c666666));
                screen2Iv.setBackgroundResource(R.mipmap.icon_screen_down);
            }
        });

        Intent intent = getIntent();
        // A missing extra becomes "" rather than null so the switch below, which would throw on a
        // null String, still runs. Such values and any unknown value fall into default, where
        // qType is reset to null and the "全部" row is selected.
        qType = intent.getStringExtra("qType") == null ? "" : intent.getStringExtra("qType");
        // Defaults to "0"; only "1" switches freeTv to the highlighted style.
        isFree = intent.getStringExtra("isFree") == null ? "0" : intent.getStringExtra("isFree");
        procedurecode = intent.getStringExtra("procedurecode");

        if (isFree.equals("1")) {
            freeTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
            freeTv.setBackgroundResource(R.drawable.question_bank_isfree);
        }
        switch (qType) {
            case "3":
                screen2List.get(1).setSelected(true);
                screen2Tv.setText(screen2List.get(1).getName());
                break;
            case "2":
                screen2List.get(2).setSelected(true);
                screen2Tv.setText(screen2List.get(2).getName());
                break;
            case "1":
                screen2List.get(3).setSelected(true);
                screen2Tv.setText(screen2List.get(3).getName());
                break;
            default:
                qType = null;
                screen2List.get(0).setSelected(true);
                screen2Tv.setText(screen2List.get(0).getName());
                break;
        }
        screen2View.adapterNotifyDataSetChanged();

        // The presenter is created after the intent filters are applied, so the first list request
        // already uses them. getAllType fills the category panel through loadQBTypeSuccess.
        presenter = new QuestionBankActivityPresenter(this, this);
        presenter.getAllType(procedurecode);
        presenter.loadData(false, typeId, qType, isFree, procedurecode);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Opens the exercise screen for the tapped question bank, looking up its id in dataList by
        // row position.
        UIManager.jump2Exercise(this, dataList.get(position).getQuestionId(), "1");
    }

    @OnClick({R.id.activity_question_bank_screenLayout_screen1, R.id.activity_question_bank_screenLayout_screen2, R.id.activity_question_bank_screenLayout_screen3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_question_bank_screenLayout_screen1:
                if (screen1View.getVisibility() == View.VISIBLE) {
                    screen1View.setVisibility(View.GONE);
                    screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                    screen1Iv.setBackgroundResource(R.mipmap.icon_screen_down);
                } else {
                    if (screen2View.getVisibility() == View.VISIBLE) {
                        screen2View.setVisibility(View.GONE);
                        screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                        screen2Iv.setBackgroundResource(R.mipmap.icon_screen_down);
                    }
                    screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.c66cccc));
                    screen1Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                    screen1View.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_question_bank_screenLayout_screen2:
                if (screen2View.getVisibility() == View.VISIBLE) {
                    screen2View.setVisibility(View.GONE);
                    screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                    screen2Iv.setBackgroundResource(R.mipmap.icon_screen_down);
                } else {
                    if (screen1View.getVisibility() == View.VISIBLE) {
                        screen1View.setVisibility(View.GONE);
                        screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                        screen1Iv.setBackgroundResource(R.mipmap.icon_screen_down);
                    }
                    screen2View.setVisibility(View.VISIBLE);
                    screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.c66cccc));
                    screen2Iv.setBackgroundResource(R.mipmap.icon_screen_up);
                }
                break;
            case R.id.activity_question_bank_screenLayout_screen3:
                if (isFree.equals("0")) {
                    isFree = "1";
                    freeTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
                    freeTv.setBackgroundResource(R.drawable.question_bank_isfree);
                } else {
                    isFree = "0";
                    freeTv.setTextColor(ContextCompat.getColor(this, R.color.c333333));
                    freeTv.setBackgroundResource(R.drawable.question_bank_notfree);
                }
                doSearch();
                break;
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        // On failure the current rows stay as they are; only the message is shown and the refresh
        // state ended.
        toastError(errorMsg);
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadQBTypeSuccess(List<QuestionBankTypeModel> typeList) {
        // New types are appended to the list. screen1View is null only after onDestroy, so a reply
        // arriving after destruction does not build the panel.
        hideLoadingRefresh(refreshLayout);
        typeModelList.addAll(typeList);
        if (screen1View != null) {
            iniScreenView1();
        }
    }

    @Override
    public void loadQBListSuccess(List<QuestionBankModel> questionBankModelList) {
        // Replaces rather than appends. An empty result leaves the list empty and shows NODATA.
        dataList.clear();
        if (questionBankModelList.size() == 0) {
            toastNormal(NODATA);
        } else {
            dataList.addAll(questionBankModelList);
        }
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(refreshLayout);
    }

    @Override
    public void loadMoreQBListSuccess(List<QuestionBankModel> questionBankModelList) {
        // Appends the following page. An empty page keeps the current rows and only shows
        // NOMOREDATA.
        if (questionBankModelList.size() == 0) {
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(questionBankModelList);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(refreshLayout);
    }

    private void iniScreenView1() {
        // Builds both columns from scratch. Column one is "全部" followed by one row per category
        // name, with names passed through notNull; column two starts with only "全部".
        screen1List1 = new ArrayList<>();
        screen1List2 = new ArrayList<>();
        screen1List1.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
        for (QuestionBankTypeModel typeModel : typeModelList) {
            screen1List1.add(new CourseCenterScreen1Rv1Model(false, 0, notNull(typeModel.getTypeName())));
        }
        screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
        screen1View.initRv(screen1List1, screen1List2, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Row 0 clears the category filter and searches at once. Any other row only
                // refills the second column: row 3, for example, shows "全部" plus the children of
                // typeModelList.get(2). No search starts until a second-column row is picked.
                if (position == 0) {
                    typeId = "";
                    screen1Tv.setText("全部");
                    doSearch();
                } else {
                    screen1List2.clear();
                    screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
                    if (typeModelList.get(position - 1) != null) {
                        if (typeModelList.get(position - 1).getChildren() != null) {
                            for (QuestionBankTypeModel.ChildrenBean model : typeModelList.get(position - 1).getChildren()) {
                                screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, notNull(model.getTypeName())));
                            }
                        }
                    }
                }
                for (CourseCenterScreen1Rv1Model model : screen1List1) {
                    model.setSelected(false);
                }
                // Gives -1 for row 0, which the second-column handler reads as no category.
                screen1ViewRV1Position = position - 1;
                screen1List1.get(position).setSelected(true);
                screen1View.adapterNotifyDataSetChanged();
            }
        }, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // With no category picked (-1), any row clears the filter. Row 0 filters on the
                // whole category, and row n filters on child n-1, so row 2 uses
                // getChildren().get(1). Tab labels go through clipString.
                if (screen1ViewRV1Position < 0) {
                    typeId = "";
                    screen1Tv.setText("全部");
                    doSearch();
                } else if (position == 0) {
                    typeId = typeModelList.get(screen1ViewRV1Position).getId() + "";
                    screen1Tv.setText(clipString(notNull(typeModelList.get(screen1ViewRV1Position).getTypeName())));
                    doSearch();
                } else {
                    typeId = typeModelList.get(screen1ViewRV1Position).getChildren().get(position - 1).getId() + "";
                    screen1Tv.setText(clipString(notNull(typeModelList.get(screen1ViewRV1Position).getChildren().get(position - 1).getTypeName())));
                    doSearch();
                }

                for (CourseCenterScreen1Rv1Model screen1Rv1Model : screen1List2) {
                    screen1Rv1Model.setSelected(false);
                }
                screen1List2.get(position).setSelected(true);
                screen1View.adapterNotifyDataSetChanged();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen1View.setVisibility(View.GONE);
                screen1Tv.setTextColor(ContextCompat.getColor(QuestionBankActivity.this, R.color.c666666));
                screen1Iv.setBackgroundResource(R.mipmap.icon_screen_down);
            }
        });
    }

    // Shortens names longer than five characters to four characters plus "..."
    private String clipString(String s) {
        // For a seven-character name, the first four characters plus "..." are returned; a
        // five-character name comes back unchanged.
        return s.length() > 5 ? s.substring(0, 4) + "..." : s;
    }

    /**
     * Closes any open panel and restores its tab style before reloading. The false flag asks for
     * the first page, as onRefresh does, while onLoadmore passes true for the next page.
     */
    private void doSearch() {
        if (screen1View.getVisibility() == View.VISIBLE) {
            screen1View.setVisibility(View.GONE);
            screen1Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            screen1Iv.setBackgroundResource(R.mipmap.icon_screen_down);
        }
        if (screen2View.getVisibility() == View.VISIBLE) {
            screen2View.setVisibility(View.GONE);
            screen2Tv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
            screen2Iv.setBackgroundResource(R.mipmap.icon_screen_down);
        }
        presenter.loadData(false, typeId, qType, isFree, procedurecode);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page with the current filters.
        presenter.loadData(true, typeId, qType, isFree, procedurecode);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadData(false, typeId, qType, isFree, procedurecode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingRefresh(refreshLayout);
        // Disposes the presenter, which is null only if initEvent never reached its creation.
        if (presenter != null) presenter.dispose();
        screen1View = null;
    }
}
