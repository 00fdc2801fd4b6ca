/*
 * Fragment showing the question bank list for the category saved in SP, with pull-to-refresh and
 * load-more through MainExerciseFragmentPresenter. With no saved category it shows a prompt whose
 * button opens CategoryActivity; the top category text opens it too, and a confirmed choice in
 * onActivityResult updates the label, reloads and saves the choice to SP. categoryID and isRefresh
 * are shared by every load: isRefresh records whether the latest request replaces or extends the
 * list, and loadDataFailed uses it to choose between a full error page and a toast. Row taps open
 * an exercise for that question.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CategoryActivity;
import com.tortelin.czeducation.activities.ExamTipsItemActivity;
import com.tortelin.czeducation.activities.MistakeListActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionBankAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonRefreshLoadMoreCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainExerciseFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.statefullayout.CustomStateOptions;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-刷题
 */
public class MainExerciseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, OnRecyclerViewItemClickListener, ICommonRefreshLoadMoreCallback<List<QuestionBankModel>> {


    @BindView(R.id.fragment_main_exercise_top_category_text)
    TextView categoryText;

    @BindView(R.id.fragment_main_exercise_top_category_layout)
    RelativeLayout topCategoryLayout;

    @BindView(R.id.fragment_main_exercise_stateful_layout)
    StatefulLayout statefulLayout;

    @BindView(R.id.fragment_main_exercise_scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.fragment_main_exercise_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.fragment_main_exercise_recycler_view)
    RecyclerView recyclerView;

    private MainExerciseFragmentPresenter presenter;

    /**
     * Both launches of CategoryActivity use this code, so onActivityResult handles the prompt
     * button and the top text the same way.
     */
    private final int CATEGORY_REQUEST_CODE = 100;

    /**
     * Null until initEvent reads SP; after a category is picked it holds the picked int as a
     * String, and a missing "category_id" extra yields "-1".
     */
    private String categoryID = null;

    private List<QuestionBankModel> dataList;
    private QuestionBankAdapter adapter;
    /**
     * Set before each load and read by loadDataFailed; the retry button reuses it, and it is true
     * whenever that button is shown.
     */
    private boolean isRefresh = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_exercise;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

        // Making the top layout focusable and requesting focus keeps initial focus at the top of
        // the screen.
        topCategoryLayout.setFocusableInTouchMode(true);
        topCategoryLayout.requestFocus();

        categoryText.setText(SP.getSelectCategoryName(getContext()));

        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        dataList = new ArrayList<>();
        adapter = new QuestionBankAdapter(getContext(), dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list sits inside a NestedScrollView, so its own nested scrolling is disabled and the
        // outer view does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        presenter = new MainExerciseFragmentPresenter(this, getContext());

        categoryID = SP.getSelectCategoryId(getContext());
        // A null or empty id means no category was ever saved; the prompt's button opens the
        // picker without a "category_id" extra, unlike the top text.
        if (categoryID == null || categoryID.isEmpty()) {
            statefulLayout.showCustom(new CustomStateOptions()
                    .message("很遗憾，你还没选分类")
                    .image(R.mipmap.no_hobby_select)
                    .buttonText("前往选择")
                    .buttonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CategoryActivity.class);
                            startActivityForResult(intent, CATEGORY_REQUEST_CODE);
                        }
                    }));
        } else {
            // Only with a saved id is the first load started, behind the stateful loading view.
            statefulLayout.showLoading();
            presenter.loadData(isRefresh, categoryID, null, null, null);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({2131297194, 2131297188, 2131297185, 2131297184})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_main_exercise_top_category_text:

                Intent intent = new Intent(getContext(), CategoryActivity.class);
                // Passes the current id, which can be null, along to the picker.
                intent.putExtra("category_id", categoryID);
                startActivityForResult(intent, CATEGORY_REQUEST_CODE);

                break;
            case R.id.fragment_main_exercise_forecast_layout:
                // Forecast and mistake screens both need a category first; otherwise a toast asks
                // the user to pick one.
                if (categoryID != null && !categoryID.isEmpty()) {
                    Intent intent_forecast = new Intent(getContext(), ExamTipsItemActivity.class);
                    startActivity(intent_forecast);
                } else {
                    toastNormal("请先选择题库分类");
                }
                break;
            case R.id.fragment_main_exercise_mistake_layout:
                if (categoryID != null && !categoryID.isEmpty()) {
                    Intent intent_mistake = new Intent(getContext(), MistakeListActivity.class);
                    startActivity(intent_mistake);
                } else {
                    toastNormal("请先选择题库分类");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        presenter.loadData(isRefresh, categoryID, null, null, null);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        presenter.loadData(isRefresh, categoryID, null, null, null);
    }

    //练习题库题目
    @Override
    public void onItemClick(View itemView, int position) {
        // Opens the exercise for the tapped row's question id, with "1" passed as the third
        // argument.
        UIManager.jump2Exercise(getContext(), dataList.get(position).getQuestionId(), "1");
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoadingRefresh(smartRefreshLayout);
        // A failed refresh replaces the page with an error view whose retry shows loading and
        // reloads; a failed load-more keeps the list and only toasts.
        if (isRefresh) {
            statefulLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statefulLayout.showLoading();
                    presenter.loadData(isRefresh, categoryID, null, null, null);
                }
            });
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void loadDataSuccess(List<QuestionBankModel> data) {
        // Clearing first makes a refresh replace the list; notify runs in both branches so an
        // empty result also clears the rows on screen.
        dataList.clear();
        if (data.size() == 0) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();
        hideLoadingRefresh(smartRefreshLayout);
    }

    @Override
    public void loadMoreDataSuccess(List<QuestionBankModel> data) {
        if (data.size() == 0) {
            // NOMOREDATA comes from BaseFragment; an empty page leaves the list unchanged.
            toastNormal(NOMOREDATA);
        } else {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        hideLoadingRefresh(smartRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CATEGORY_REQUEST_CODE) {
            // Only a confirmed pick of the category screen is handled; any other result leaves the
            // current category in place.
            if (getActivity().RESULT_OK == resultCode) {
                String selectName = data.getStringExtra("category_name");
                categoryText.setText(selectName);
                // The id arrives as an int extra and is stored as its String form, e.g. 12 becomes
                // "12".
                categoryID = String.valueOf(data.getIntExtra("category_id", -1));

                // Scrolls back to the top and forces a refresh so the new category's list replaces
                // the old one from its first page.
                scrollView.scrollTo(0, 0);
                statefulLayout.showLoading();
                isRefresh = true;
                presenter.loadData(isRefresh, categoryID, null, null, null);

                //设置选择后的所属分类信息
                SP.setSelectCategoryId(getContext(), categoryID);
                SP.setSelectCategoryName(getContext(), data.getStringExtra("category_name"));
                SP.setSelectCategoryTypeName(getContext(), data.getStringExtra("category_type_name"));
            }
        }
    }
}
