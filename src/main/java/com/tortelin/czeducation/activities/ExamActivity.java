/*
 * Runs a timed exam paper. The paper id and question type come from the launching Intent, the
 * presenter fetches the questions, and getQuestionSuccess turns each question into a pager page
 * plus an entry in the answer-state grid inside the sliding-up panel. The field label holds the
 * current page index and is shared by the page listener, the previous/next methods, error
 * reporting and answer-state updates. notifyQuestionState, saveAnswer and saveCaseAnswer are the
 * public entry points for answer progress, and doCount counts answered questions so the user can
 * be asked to submit once every page is answered. Submission starts from the submit button, the
 * end of the countdown or that prompt, and a successful result closes the screen with
 * EXAM_COMMIT_SUCCESS.
 */
package com.tortelin.czeducation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExerciseRWAdapter;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.tortelin.czeducation.fragments.CaseExamFragment;
import com.tortelin.czeducation.fragments.ExamFragment;
import com.tortelin.czeducation.fragments.ReportErrorsFragment;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.interfaceSet.OnReportErrorEnsureListener;
import com.tortelin.czeducation.netServiceManage.implManage.IExamActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExamActivityPresenter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.AnswerViewPager;
import com.pelvizo.mainlibrary.dataModelSet.AnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionStateModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 考试
 */

public class ExamActivity extends BaseActivity implements IExamActivity, OnRecyclerViewItemClickListener,
        ViewPager.OnPageChangeListener, OnReportErrorEnsureListener {

    @BindView(R.id.activity_exam_slidingLayout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.activity_exam_dragView)
    LinearLayout dragView;

    @BindView(R.id.activity_exam_shadowView)
    ImageView shadowView;

    @BindView(R.id.activity_exam_catalogTv)
    TextView catalogTv;             //题目目录

    @BindView(R.id.activity_exam_catalogIv)
    ImageView activityExamCatalogIv;

    @BindView(R.id.activity_exam_countdownView)
    CountdownView timer;            //倒计时器

    @BindView(R.id.activity_exam_answerViewPager)
    AnswerViewPager viewPager;

    @BindView(R.id.activity_exam_examStateRV)
    RecyclerView examStateRV;       //试题目录

    private ExerciseRWAdapter examRWAdapter;
    private NormalViewPagerAdapter viewPagerAdapter;
    private ExamActivityPresenter presenter;                //数据请求

    private List<Fragment> fragmentList;                    //试题
    private List<SingleQuestionModel> questionList;         //所有试题集合
    private List<QuestionStateModel> questionStateModelList;

    /**
     * Zero-based index of the page on screen; the question number shown to the user is label + 1.
     */
    private int label = 0;                                  // 记录当前题号
    private int questionId = 0;                             // 传递过来的试卷questionID，也是该试卷的唯一标识
    private int qType = 7;
    /**
     * Number of questions marked answered, seeded from existing results in getQuestionSuccess and
     * raised in notifyQuestionState; it is compared with fragmentList.size().
     */
    private int doCount = 0;

    /**
     * X position of the last ACTION_DOWN on the pager, used to measure how far a swipe travelled.
     */
    private float lastX = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        setSwipeBackEnable(false);

        bindbutterknife();

        // 清空数据库
        DataSupport.deleteAll(SingleQuestionModel.class);
        // Question rows and option rows are both deleted from the local LitePal store before the
        // new paper's questions are requested.
        DataSupport.deleteAll(SingleQuestionModel.OptionBean.class);

        showLoading(false);
        // initEvent must run before the request below because it creates the lists and the
        // presenter; if questionId is 0 it finishes and returns before the presenter exists, so
        // the null check skips the request.
        initEvent();    //初始化组件
        // 请求所有试题
        if (presenter != null) presenter.getQuestions(qType, questionId);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        Intent intent = getIntent();
        // A String extra wins over an int extra. A non-numeric string throws
        // NumberFormatException, and with neither extra present the id falls back to 0.
        questionId = intent.getStringExtra("questionId") == null ? intent.getIntExtra("questionId", 0) : Integer.valueOf(intent.getStringExtra("questionId"));
        // Same lookup as questionId, but the default type is 7.
        qType = intent.getStringExtra("qType") == null ? intent.getIntExtra("qType", 7) : Integer.valueOf(intent.getStringExtra("qType"));

        if (questionId == 0) {
            toastError("试卷编号设置错误");
            finish();
            return;
        }

        fragmentList = new ArrayList<>();
        // The adapter and this activity share the same list, so pages added later appear after
        // notifyDataSetChanged.
        viewPagerAdapter = new NormalViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        questionList = new ArrayList<>();
        questionStateModelList = new ArrayList<>();

        examRWAdapter = new ExerciseRWAdapter(ExamActivity.this, questionStateModelList, this);
        // The answer-state grid shows six entries per row.
        examStateRV.setLayoutManager(new GridLayoutManager(ExamActivity.this, 6, GridLayoutManager.VERTICAL, false));
        examStateRV.setAdapter(examRWAdapter);

        //倒计时结束监听
        timer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown reaches zero the paper is submitted exactly as if the submit
                // button had been pressed.
                commitThisExam();
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Only a left swipe on the last page is checked. On ACTION_UP, if label is the
                // last index and the finger moved more than 300 px leftward (lastX − x > 300), a
                // toast says there are no more questions. Returning false leaves the event to the
                // pager, so normal paging still works.
                int event = motionEvent.getAction();
                switch (event) {
                    case MotionEvent.ACTION_DOWN:           //按下
                        lastX = motionEvent.getX();
                        break;

                    case MotionEvent.ACTION_UP:             //抬起
                        //当前label为最后一页并且滑动距离超过300
                        if (label + 1 == fragmentList.size() && (lastX - motionEvent.getX()) > 300) {
                            toastNormal("已经是最后一题了");
                        }
                        break;
                }
                return false;
            }
        });
        // The presenter is created last, so every null-guarded presenter call before this point
        // does nothing.
        presenter = new ExamActivityPresenter(this, this);
    }

    @OnClick({R.id.activity_exam_headerLayout_backLayout, R.id.activity_exam_submitLayout, R.id.activity_exam_reportErrorIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_exam_headerLayout_backLayout:
                onBackPressed();
                break;

            case R.id.activity_exam_submitLayout:
                commitThisExam();                           // 提交本次考试
                break;

            case R.id.activity_exam_reportErrorIv:
                ReportErrorsFragment reportErrorsFragment = new ReportErrorsFragment();
                // The report targets the question at the current label.
                reportErrorsFragment.setTitle(label, 1);
                reportErrorsFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    // 提交本次考试
    private void commitThisExam() {
        // The presenter is null only if initEvent returned early on a bad paper id.
        if (presenter != null) {
            presenter.commitExam(questionId);   // 提交本次考试
        }
    }

    @Override
    public void getDataFailed(String errorMsg) {
        toastError(errorMsg);
        // This goes through the overridden onBackPressed, so if the panel is open a failure only
        // collapses it and the screen stays.
        onBackPressed();
    }

    // 获取问题成功
    @Override
    public void getQuestionSuccess(List<SingleQuestionModel> models, long limitTime, int position) {
        // Questions are appended, not replaced, so a second call would add duplicate pages.
        questionList.addAll(models);    // 所有试题列表，全部加进来
        // Resumes at the position given by the callback, clamped when it equals the count. For
        // example, with 10 questions and position 10 the label becomes 9, the last index. Other
        // values pass through unchanged.
        label = position == models.size() ? position - 1 : position;    // 记录当前题号
        int length = models.size();
        for (int i = 0; i < length; i++) {
            // Type 3 questions get a case fragment and read their answers from a results list.
            // Every other type gets an ExamFragment and uses the single result string.
            if (models.get(i).getType() == 3) {
                // 这类型只有case式样题
                fragmentList.add(CaseExamFragment.newInstance(models.get(i).getItemid(), getSort(models.get(i).getSort()), length, i + 1));
                // 注意到这里的sort,是题目序号（而非卷子id），length是题目总数，i+1为题号
                StringBuilder everyAnswer = new StringBuilder();
                // Concatenates every sub-answer, so the string is empty only when no sub-question
                // has a value.
                for (SingleQuestionModel.ResultsBean bean : models.get(i).getResults()) {
                    everyAnswer.append(bean.getV());
                }

                // Any non-empty sub-answer marks the whole case question as answered (tag 22) and
                // counts it in doCount.
                if (everyAnswer.toString().length() == 0) {
                    questionStateModelList.add(new QuestionStateModel(getSort(models.get(i).getSort()), 21));
                } else {
                    doCount++;
                    questionStateModelList.add(new QuestionStateModel(getSort(models.get(i).getSort()), 22));
                }
            } else {
                fragmentList.add(ExamFragment.newInstance(models.get(i).getItemid(), getSort(models.get(i).getSort()), length, i + 1));
                // A null or empty result leaves the question in the unanswered state (tag 21).
                if (models.get(i).getResult() == null || models.get(i).getResult().equals("")) {
                    questionStateModelList.add(new QuestionStateModel(getSort(models.get(i).getSort()), 21));
                } else {
                    doCount++;
                    questionStateModelList.add(new QuestionStateModel(getSort(models.get(i).getSort()), 22));
                }
            }
        }

        // The pager must know about the new pages before setCurrentItem, or the target page would
        // not exist yet.
        viewPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(label);
        examRWAdapter.notifyDataSetChanged();
        // The timer starts only once the pages are built; its end triggers onEnd and an automatic
        // submission.
        timer.start(limitTime);                 // 开始计时
        catalogTv.setText((label + 1) + "/" + fragmentList.size());
        hideLoading();
    }

    @Override
    public void saveAnswerSuccess(int code) {
        // Only a failure is shown to the user; a successful save produces no message.
        if (code != 200) {
            toastError("答案保存失败，请检查网络连接");
        }
    }

    @Override
    public void commitExamSuccess(int code) {
        if (code == 200) {
            toastSuccess("提交成功");
            setResult(EXAM_COMMIT_SUCCESS);
            // super.onBackPressed skips the panel-collapse check, so the screen closes even with
            // the panel open, and the caller receives EXAM_COMMIT_SUCCESS.
            super.onBackPressed();
        } else {
            toastError("提交失败，请检查网络连接后重试");
        }
    }

    @Override
    public void examFinished() {
        toastSuccess("考试已结束");
        // Also bypasses the panel check, but sets no result code.
        super.onBackPressed();
    }

    @Override
    public void feedBackSuccess() {
        toastNormal("报错提交成功");
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The grid position equals the page index because both lists are filled in the same loop
        // order.
        viewPager.setCurrentItem(position);
        if (slidingLayout != null &&
                (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void onPageScrolled(int position, float alpha, int pixels) {
        // Moves the shadow to the pager width minus the scroll offset. At 0 px it sits one full
        // width to the right and slides left as the page scrolls.
        shadowView.setTranslationX(viewPager.getWidth() - pixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps label in step with swipes, grid taps and setpToNext/setpToLast.
        label = position;
        catalogTv.setText((label + 1) + "/" + fragmentList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int getSort(String sort) {
        // An empty sort becomes 0; any other non-numeric text throws NumberFormatException.
        return sort.equals("") ? 0 : Integer.parseInt(sort);
    }

    @Override
    public void onBackPressed() {
        // An open or anchored panel is collapsed first, and only a second back press leaves the
        // screen.
        if (slidingLayout != null &&
                (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    //设置下一题
    public void setpToNext() {
        // On the last page the label is left unchanged and a toast is shown.
        if (label == fragmentList.size() - 1) {
            toastNormal("已经是最后一页了");
        } else {
            // label is advanced before setCurrentItem, and onPageSelected then writes the same
            // value again.
            label++;
            viewPager.setCurrentItem(label);
        }
    }

    //设置上一题
    public void setpToLast() {
        // On the first page the label is left unchanged and a toast is shown.
        if (label == 0) {
            toastNormal("已经是第一页了");
        } else {
            label--;
            viewPager.setCurrentItem(label);
        }
    }

    /**
     * 修改问题答案状态
     */
    public void notifyQuestionState(int sort) {
        // Acts only when sort equals the current question number and that question is not already
        // tagged 22, so repeat calls are not double counted. For example, on page index 4 a call
        // with sort 5 updates the state, while sort 6 is ignored.
        if (sort == label + 1 && questionStateModelList.get(label).getTag() != 22) {
            questionStateModelList.get(label).setTag(22);
            examRWAdapter.notifyDataSetChanged();
            doCount++;

            ShowLog.I("count", "-----2 " + doCount);

            // The prompt appears only at exact equality with the page count. "取消" closes the
            // dialog and leaves the exam running.
            if (doCount == fragmentList.size()) {
                //完成所有试题，提示交卷
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("您已完成所有答题，是否立即提交试卷？");
                builder.setIcon(R.mipmap.icon);
                builder.setPositiveButton("立即提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commitThisExam();
                    }
                });

                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        }
    }

    /**
     * 保存答案
     */
    public void saveAnswer(int qId, int itemId, String answer) {
        if (presenter != null) {
            // The answer is saved under the paper id and type read from the Intent.
            presenter.saveAnwer(qType, questionId, new AnswerModel(qId, answer, itemId));
        }
    }

    /**
     * 保存案例答案
     */
    public void saveCaseAnswer(CaseAnswerModel answerModel) {
        if (presenter != null) {
            presenter.saveCaseAnwer(qType, questionId, answerModel);
        }
    }

    @Override
    public void onReportErrorEnsure(String errors) {
        if (presenter != null) {
            // Uses the item id of the question on the current page.
            presenter.feedBack(questionList.get(label).getItemid(), errors);
        }
    }

    /**
     * Result code the caller can check to learn that the paper was submitted.
     */
    public static final int EXAM_COMMIT_SUCCESS = 21;
}
