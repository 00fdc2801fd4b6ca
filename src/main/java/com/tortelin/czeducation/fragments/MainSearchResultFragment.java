/*
 * Shows search results in two tabs, courses then exercises, each a SearchResultFragment over its
 * own adapter and list. A query enters through searchResult or the submit button, and both
 * searches go to the presenter together. searchCourseSucceed and searchQuestionSucceed either
 * replace or extend their list, depending on the matching refresh flag. onRefresh and onLoadmore
 * set that flag for the visible tab only and then search again, so the flag must be set before the
 * reply arrives. Voice input works as on the condition screen: permission first, then the
 * recognized text is written into the box.
 */
package com.tortelin.czeducation.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.MainSearchActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseSearchResultAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionSearchResultAdapter;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.customWidget.MyDecoration;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMainSearchResultFragment;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainSearchResultFragmentPresenter;
import com.tortelin.czeducation.utils.IFlyUtil;
import com.tortelin.czeducation.utils.UIManager;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class MainSearchResultFragment extends BaseFragment implements IMainSearchResultFragment {

    @BindView(R.id.fragment_main_search_result_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_main_search_result_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_main_search_result_viewpager)
    ViewPager viewpager;
    @BindView(R.id.fragment_main_search_result_content_et)
    EditText contentEdit;
    @BindView(R.id.fragment_main_search_result_submit_tv)
    TextView submitText;
    @BindView(R.id.fragment_main_search_result_talk_btn)
    ImageView talkButton;

    private final String TAG = getClass().getSimpleName();
    private CommonViewPagerAdapter commonViewPagerAdapter;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private SearchResultFragment questionSearchResult;
    private SearchResultFragment courseSearchResult;
    private QuestionSearchResultAdapter questionSearchResultAdapter;
    private CourseSearchResultAdapter courseSearchResultAdapter;
    private List<QuestionSearchResultModel> questionList;
    private List<CourseSearchResultModel> courseList;
    /**
     * true makes the next course reply replace the list, false makes it append; it starts true, so
     * the first reply replaces.
     */
    private boolean courseIsRefresh = true;
    private boolean questionIsRefresh = true;
    private MainSearchResultFragmentPresenter presenter;
    private InputMethodManager inputMethodManager;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_search_result;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        Log.i("sysout", "initEvent");
        ((MainSearchActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lists are emptied and their adapters notified before leaving, so the pages
                // show nothing when they are displayed again.
                if (questionList != null) {
                    questionList.clear();
                    questionSearchResultAdapter.notifyDataSetChanged();
                }

                if (courseList != null) {
                    courseList.clear();
                    courseSearchResultAdapter.notifyDataSetChanged();
                }

                getActivity().onBackPressed();
            }
        });

        // Title order must match the fragment order added below: index 0 is courses and 1 is
        // exercises, which the getCurrentItem checks elsewhere depend on.
        mTitleList.add("课程");
        mTitleList.add("习题");

        courseList = new ArrayList<>();

        courseSearchResultAdapter = new CourseSearchResultAdapter(getActivity(), courseList, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the tapped course using the id and image URL of the item at that position.
                UIManager.jump2Course(getActivity(), courseList.get(position).getId(), 50, courseList.get(position).getImageUrl());
            }
        });

        courseSearchResult = new SearchResultFragment(courseSearchResultAdapter);
        // Only the course page gets this decoration.
        courseSearchResult.setItemDecoration(new MyDecoration());

        questionList = new ArrayList<>();
        questionSearchResultAdapter = new QuestionSearchResultAdapter(getActivity(), questionList,
                new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        ShowLog.I(TAG, "question onItemClick.." + position);
                        UIManager.jump2Exercise(getActivity(), questionList.get(position).getQuestionId(), "1");
                    }
                });

        // Reads the same questionList that the replies fill, through its adapter.
        questionSearchResult = new SearchResultFragment(questionSearchResultAdapter);

        mFragmentList.add(courseSearchResult);
        mFragmentList.add(questionSearchResult);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(commonViewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);

        // With only two pages, a limit of 2 keeps both page fragments alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(2);

        // The presenter may already exist if searchResult ran before initEvent.
        if (presenter == null) {
            presenter = new MainSearchResultFragmentPresenter(getContext(), this);
        }

        recognizerDialog = new RecognizerDialog(getActivity(), initListener);

    }


    /**
     * Starts a new search for text in both tabs. The null checks on the views let it run before
     * the views are bound, and the presenter is created here if needed. Both refresh flags are
     * reset so each reply replaces its list, and the pager returns to the course tab, so the
     * course reply is the one that hides the loading view.
     */
    public void searchResult(String text) {
        courseIsRefresh = true;
        questionIsRefresh = true;
        Log.i("sysout", "searchResult");
        if (presenter == null) {
            presenter = new MainSearchResultFragmentPresenter(getContext(), this);
        }
        if (contentEdit != null) {
            contentEdit.setText(text);
            contentEdit.setSelection(contentEdit.getText().length());
        }

        if (viewpager != null) {
            viewpager.setCurrentItem(0, true);
        }
        showLoading(false);
        presenter.searchCourse(text, courseIsRefresh, 10L);
        presenter.searchQuestion(text, questionIsRefresh, 10L);
    }

    @Override
    protected void lazyLoad() {
    }

    @OnClick({R.id.fragment_main_search_result_submit_tv, R.id.fragment_main_search_result_talk_btn})
    public void onViewClicked(View view) {
        ShowLog.I("sysout", "getCurrentItem.." + viewpager.getCurrentItem());
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.fragment_main_search_result_submit_tv:
                final String searchContent = contentEdit.getText().toString().trim();

                showLoading(false);
                // Each list is emptied before its search is sent so old results vanish at once;
                // the refresh flags are passed as they currently stand.
                if (courseList.size() != 0) {
                    courseList.clear();
                    courseSearchResultAdapter.notifyDataSetChanged();
                }

                presenter.searchCourse(searchContent, courseIsRefresh, 10L);

                if (questionList.size() != 0) {
                    questionList.clear();
                    questionSearchResultAdapter.notifyDataSetChanged();
                }

                presenter.searchQuestion(searchContent, questionIsRefresh, 10L);
                break;
            case R.id.fragment_main_search_result_talk_btn:
                if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    recognizerDialog.setListener(recognizerDialogListener);
                    recognizerDialog.show();
                } else {
                    requestPermissions(REQUESTAUDIOPERMISSION, new String[]{Manifest.permission.RECORD_AUDIO});
                }
                break;
        }

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void searchCourseSucceed(List<CourseSearchResultModel> dataList) {
        // Only the reply for the visible tab hides the page-wide loading view; with the exercise
        // tab open, a course reply leaves it showing until the exercise reply arrives. The tab's
        // own refresh indicator is stopped either way.
        if (viewpager.getCurrentItem() == 0) {
            hideLoading();
        }
        courseSearchResult.hideLoadingRefresh(courseSearchResult.getSmartRefreshLayout());
        if (dataList != null && dataList.size() != 0) {
            // On refresh the list is replaced; otherwise the reply is appended, e.g. 10 items
            // shown plus a reply of 5 makes 15.
            if (courseIsRefresh) {
                courseList.clear();
                courseList.addAll(dataList);
            } else {
                courseList.addAll(dataList);
            }

            courseSearchResultAdapter.notifyDataSetChanged();
        } else {
            // An empty reply keeps the current items, so a load-more past the last result leaves
            // the list unchanged and only shows the no-data toast.
            toastError(getString(R.string.no_data));
        }
    }

    @Override
    public void searchQuestionSucceed(List<QuestionSearchResultModel> dataList) {
        if (viewpager.getCurrentItem() == 1) {
            hideLoading();
        }
        // Same handling as the course reply, keyed to tab 1 and questionIsRefresh.
        questionSearchResult.hideLoadingRefresh(questionSearchResult.getSmartRefreshLayout());
        if (dataList != null && dataList.size() != 0) {
            if (questionIsRefresh) {
                questionList.clear();
                questionList.addAll(dataList);
            } else {
                questionList.addAll(dataList);
            }

            questionSearchResultAdapter.notifyDataSetChanged();
        } else {
            toastError(getString(R.string.no_data));
        }
    }

    @Override
    public void searchFailed(String message) {
        // A failure can come from either search, so the loading view is hidden whatever tab is
        // shown and both refresh indicators are stopped; each page is checked for null first.
        hideLoading();
        if (courseSearchResult != null) {
            courseSearchResult.hideLoadingRefresh(courseSearchResult.getSmartRefreshLayout());
        }
        if (questionSearchResult != null) {
            questionSearchResult.hideLoadingRefresh(questionSearchResult.getSmartRefreshLayout());
        }
        toastError(message);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The lists are cleared along with the view; the adapters keep these same list
            // instances.
            presenter.dispose();
        }
        if (questionList != null) {
            questionList.clear();
        }
        if (courseList != null) {
            courseList.clear();
        }
        super.onDestroyView();
    }

    /**
     * Searches again for the visible tab only, with its flag set to true so the reply replaces
     * that tab's list; the other tab's flag is left as it was.
     */
    public void onRefresh() {
        final String searchContent = contentEdit.getText().toString().trim();

        if (viewpager.getCurrentItem() == 0) {
            courseIsRefresh = true;
            presenter.searchCourse(searchContent, courseIsRefresh, 10L);
        } else if (viewpager.getCurrentItem() == 1) {
            questionIsRefresh = true;
            presenter.searchQuestion(searchContent, questionIsRefresh, 10L);
        }
    }

    /**
     * Asks for more results for the visible tab; the false flag makes its reply append to the
     * list.
     */
    public void onLoadmore() {
        final String searchContent = contentEdit.getText().toString().trim();

        if (viewpager.getCurrentItem() == 0) {
            courseIsRefresh = false;
            presenter.searchCourse(searchContent, courseIsRefresh, 10L);
        } else if (viewpager.getCurrentItem() == 1) {
            questionIsRefresh = false;
            presenter.searchQuestion(searchContent, questionIsRefresh, 10L);
        }
    }

    //======================语音===================开始
    private final int REQUESTAUDIOPERMISSION = 0x1f;
    private RecognizerDialog recognizerDialog;
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A failed engine start is shown to the user with the numeric code appended.
            if (code != ErrorCode.SUCCESS) {
                toastError("初始化失败，错误码：" + code);
            }
        }
    };
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Replaces the box text with the recognized phrase; no search starts until submit is
            // pressed.
            contentEdit.setText(IFlyUtil.printResult(recognizerResult, false));
            contentEdit.setSelection(contentEdit.length());
        }

        @Override
        public void onError(SpeechError speechError) {
            ShowLog.I(TAG, speechError.getPlainDescription(true));
        }
    };

    public void showRecognizerDialog() {
        // Does nothing if called before initEvent created the dialog.
        if (recognizerDialog != null) {
            recognizerDialog.setListener(recognizerDialogListener);
            recognizerDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTAUDIOPERMISSION:
                // On refusal the user is told recording is needed and taken to the app's settings
                // page.
                if (checkAllPermissionGranted(grantResults)) {
                    showRecognizerDialog();
                } else {
                    toastError("请打开 录音 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }
//======================语音===================结束
}
