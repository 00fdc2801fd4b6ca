/*
 * Runs a question-answering session. On creation it empties the local LitePal question and option
 * tables, reads questionId and qType from the launching intent, and asks ExerciseActivityPresenter
 * for the question set. The presenter's success callback turns each question into a page fragment
 * in a ViewPager. It also adds a status cell to a six-column grid inside a sliding-up panel, and
 * right/wrong tallies start from the stored answers. The current page index in label is shared by
 * paging, collecting, error reporting and answer tallying. Once right plus wrong reaches the page
 * count, a dialog offers a reset that clears every list and refetches; collection, mistake-list,
 * rank and review modes skip this.
 */
package com.tortelin.czeducation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExerciseRWAdapter;
import com.tortelin.czeducation.adapters.viewpagerAdapters.NormalViewPagerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.CaseQuestionFragment;
import com.tortelin.czeducation.fragments.CourseDetailExerciseFragment;
import com.tortelin.czeducation.fragments.ExerciseFragment;
import com.tortelin.czeducation.fragments.MyQuestionCollectionFragment;
import com.tortelin.czeducation.fragments.ReportErrorsFragment;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.interfaceSet.OnReportErrorEnsureListener;
import com.tortelin.czeducation.netServiceManage.implManage.IExerciseActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExerciseActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.AnswerViewPager;
import com.pelvizo.mainlibrary.dataModelSet.AnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionStateModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as the presenter's view, the pager's page listener, the status grid's click listener and
 * the receiver of confirmed error reports.
 */
public class ExerciseActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,
        OnRecyclerViewItemClickListener,
        IExerciseActivity,
        OnReportErrorEnsureListener{

    /**
     * These mode codes arrive as the "qType" string extra and decide which modes skip saving
     * answers and skip the completion dialog.
     */
    public static final String DAILY_EXERCISE = "0"; //每日一练
    public static final String COMMON_EXERCISE = "1";
    public static final String YEARLY_EXERCISE = "3"; //年度真题
    public static final String COLLECTION_EXERCISE = "4"; //题目收藏
    public static final String MISTAKE_LIST_EXERCISE = "5"; //错题本
    public static final String RANK_EXERCISE = "6";
    public static final String EXAM_REVIEW = "8"; // 考前回顾

    /**
     * Request code for the order form; a result of 9000 under this code triggers a refetch in
     * onActivityResult.
     */
    public static final int PAY_REQUESTCODE = 88;
    @BindView(R.id.activity_exercise_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_exercise_wrongNumTv)
    TextView wrongNumTv;
    @BindView(R.id.activity_exercise_rightTv)
    TextView rightTv;
    @BindView(R.id.activity_exercise_catalogTv)
    TextView catalogTv;
    @BindView(R.id.activity_exercise_shadowView)
    ImageView shadowView;
    @BindView(R.id.activity_exercise_answerViewPager)
    AnswerViewPager viewPager;
    @BindView(R.id.activity_exercise_dragView)
    LinearLayout dragView;
    @BindView(R.id.activity_exercise_exerciseStateRV)
    RecyclerView exerciseStateRV;
    @BindView(R.id.activity_exercise_slidingLayout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.activity_exercise_collectIv)
    ImageView collectIv;
    @BindView(R.id.activity_exercise_collectTv)
    TextView collectTv;
    @BindView(R.id.activity_exercise_collectLayout)
    RelativeLayout collectLayout;

    private ExerciseActivityPresenter presenter;

    private List<Fragment> fragmentList;
    private NormalViewPagerAdapter viewPagerAdapter;
    private ExerciseRWAdapter exerciseRWAdapter;
    /**
     * Holds one entry per page, in the same order as fragmentList. The tag is 22 for right, 23 for
     * wrong and 21 for unanswered, as set by isRightAnswer, caseQuestionDown and the count
     * methods.
     */
    private List<QuestionStateModel> questionStateModelList; //答页的状态

    /**
     * Read from the intent in initEvent and sent with every presenter request; if it is null, the
     * activity backs out.
     */
    private String questionId = null;
    private String qType = COMMON_EXERCISE;

    private int rightAnswerCount = 0;
    private int wrongAnswerCount = 0;
    /**
     * Index of the visible page, kept in step with the pager by onPageSelected and the step
     * methods.
     */
    private int label = 0;
    /**
     * Index captured when a collect or uncollect request is sent, so the reply updates that
     * question even if the user has paged away.
     */
    private int collectLabel = 0;
    /**
     * Kept parallel to fragmentList by index, so page position N always refers to
     * questionList.get(N).
     */
    List<SingleQuestionModel> questionList;

    /**
     * X position at ACTION_DOWN, compared at ACTION_UP to detect a swipe past the last page.
     */
    private float lastX = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        bindbutterknife();

        // Starts the session with empty local question and option tables; reset and onDestroy
        // clear them the same way.
        DataSupport.deleteAll(SingleQuestionModel.class);
        DataSupport.deleteAll(SingleQuestionModel.OptionBean.class);

        showLoading(true);
        initHeaderLayout();
        // initEvent must run before getQuestions because it creates the presenter and reads qType
        // and questionId from the intent.
        initEvent();
        presenter.getQuestions(qType, questionId);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerLayout.setTitle("答题模式");
        headerLayout.setRightLayoutIvBg(R.mipmap.icon_reporterror);

        headerLayout.setRightIvParams(60);

        headerLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorsFragment reportErrorsFragment = new ReportErrorsFragment();
                // The dialog is titled from the current page index.
                reportErrorsFragment.setTitle(label, 0);
                reportErrorsFragment.show(getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        Intent intent = getIntent();
        questionId = intent.getStringExtra("questionId");
        // Without a qType extra the session runs in common mode.
        qType = intent.getStringExtra("qType") == null ? COMMON_EXERCISE : intent.getStringExtra("qType");
        presenter = new ExerciseActivityPresenter(this, this);
        if (questionId == null) {
            // Without a question id, the activity backs out here and none of the lists or adapters
            // are created.
            onBackPressed();
        } else {

            questionList = new ArrayList<>();

            fragmentList = new ArrayList<>();
            // The adapter shares fragmentList, so getDataSuccess only has to append to it and call
            // notifyDataSetChanged.
            viewPagerAdapter = new NormalViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.addOnPageChangeListener(this);

            questionStateModelList = new ArrayList<>();
            exerciseRWAdapter = new ExerciseRWAdapter(this, questionStateModelList, this);
            // Shows six status cells per row, one per question.
            exerciseStateRV.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
            exerciseStateRV.setAdapter(exerciseRWAdapter);

            // Returns false so the pager still handles the swipe; this listener only watches the
            // gesture.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    int event = motionEvent.getAction();
                    switch (event) {
                        case MotionEvent.ACTION_DOWN: {
                            lastX = motionEvent.getX();

                        }

                        break;

                        case MotionEvent.ACTION_UP: { // 滑动到了最后一页
                            // 获得当前的X坐标 偏移量大于某个值时，表示用户滑动到了最后一页
                            if (label + 1 == fragmentList.size() && (lastX - motionEvent.getX()) > 300) {
                                ExerciseActivity.this.toastNormal("已经是最后一题了");
                            }
                            break;
                        }
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While the status panel is expanded or anchored, back collapses it; only the next press
        // leaves the activity.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the shadow with the drag: at offset 0 it sits a full pager width to the right, and
        // it slides left as the offset in pixels grows.
        shadowView.setTranslationX(viewPager.getWidth() - positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        label = position;
        catalogTv.setText(label + 1 + "/" + fragmentList.size());
        // Refreshes the collect button from the flag stored on the newly shown question.
        changeCollectIcon(questionList.get(position).getIsCollect());
    }

    private void hideSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Runs once scrolling settles (see onPageScrollStateChanged), so the keyboard opened
            // on one page does not stay up on the next.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            hideSoftInput();
        }

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Grid positions match pager positions because both lists are filled in the same loop in
        // getDataSuccess.
        viewPager.setCurrentItem(position);

        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

    }


    @Override
    public void getDataFailed(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    /**
     * Values other than 0 and 1 leave the icon and label unchanged.
     */
    public void changeCollectIcon(int isCollect) {
        if (isCollect == 0) {
            collectIv.setBackgroundResource(R.mipmap.exer_collect);
            collectTv.setText("收藏");
            collectTv.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        } else if (isCollect == 1) {
            collectIv.setBackgroundResource(R.mipmap.exer_collect_pre);
            collectTv.setText("已收藏");
            collectTv.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
        }
    }

    /**
     * Upper-cases and trims both strings. When their lengths match, it returns 22 if every
     * answered letter occurs in the right answer, and 23 as soon as one does not. Otherwise it
     * returns 21 for an empty answer and 23 for anything else. Examples: " ba" against "AB" gives
     * "BA" against "AB", both letters found, so 22; "AC" against "AB" gives 23; "" against "AB"
     * gives 21. qType does not affect the result.
     */
    public static int isRightAnswer(String localAnswer, String rightAnswer, String qType) {

        String s = localAnswer.toUpperCase().trim();
        String s1 = rightAnswer.toUpperCase().trim();

        if (s.length() == s1.length()) {
            char[] localChar = s.toCharArray();
            for (char c : localChar) {
                if (!s1.contains(String.valueOf(c))) {
                    return 23;
                }
            }
            return 22;
        } else {
            if (s.equals("")) {
                return 21;
            } else {
                return 23;
            }
        }
    }


    /**
     * Joins the getV values of every sub-result. A non-empty join gives 22 and an empty join or a
     * null list gives 21. This never returns 23, so a case question counts as right once any part
     * of it has text.
     */
    private int caseQuestionDown(List<SingleQuestionModel.ResultsBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (SingleQuestionModel.ResultsBean localAnswers : list) {
                sb.append(localAnswers.getV());
            }

            if (sb.toString().length() == 0) {
                return 21;
            } else {
                return 22;
            }
        } else {
            return 21;
        }
    }

    /**
     * 下一页
     */
    public void setpToNext() {
        // Keeps label within 0..size-1 instead of letting setCurrentItem clamp it silently.
        if (label == (fragmentList.size() - 1)) {
            toastNormal("已经是最后一页了");
        } else {
            label += 1;
            viewPager.setCurrentItem(label);
        }
    }

    /**
     * 上一页
     */
    public void setpToLast() {
        if (label == 0) {
            toastNormal("已经是第一页了");
        } else {
            label -= 1;
            viewPager.setCurrentItem(label);
        }
    }

    @OnClick(R.id.activity_exercise_collectLayout)
    public void onViewClicked() {
        collectLabel = label;
        // The flag decides the request: 0 sends addCollect and 1 sends delCollect.
        if (questionList.get(collectLabel).getIsCollect() == 0) {
            presenter.addCollect(String.valueOf(questionList.get(collectLabel).getItemid()), questionId + "");
            // Blocks further taps until addCollectSuccess or cancelCollectSuccess turns clicking
            // back on.
            collectLayout.setClickable(false);

        } else if (questionList.get(collectLabel).getIsCollect() == 1) {
            presenter.delCollect(String.valueOf(questionList.get(collectLabel).getItemid()), questionId + "");
            collectLayout.setClickable(false);
        }
    }

    //请求数据成功
    @Override
    public void getDataSuccess(List<SingleQuestionModel> questionList, int minId) {

        // An empty result means the set has no questions, so the activity closes.
        if (questionList.size() == 0) {
            toastNormal("当前试卷暂无试题");
            onBackPressed();
        } else {
            // Appends rather than replaces; resetQuestionSuccess empties the lists before it
            // refetches.
            this.questionList.addAll(questionList);
            // Each fragment gets the total count and its 1-based position (i + 1) alongside the
            // parsed sort number.
            int size = questionList.size();
            for (int i = 0; i < questionList.size(); i++) {

                // Type 3 questions get CaseQuestionFragment and a caseQuestionDown tag; all other
                // types get ExerciseFragment and an isRightAnswer tag.
                if (questionList.get(i).getType() == 3) {
                    fragmentList.add(CaseQuestionFragment.newInstance(questionList.get(i).getItemid(), getSort(notNull(questionList.get(i).getSort())), size, i + 1));
                    questionStateModelList.add(new QuestionStateModel(getSort(notNull(questionList.get(i).getSort())), caseQuestionDown(questionList.get(i).getResults())));
                } else {
                    fragmentList.add(ExerciseFragment.newInstance(questionList.get(i).getItemid(), getSort(notNull(questionList.get(i).getSort())), size, i + 1));
                    questionStateModelList.add(new QuestionStateModel(getSort(notNull(questionList.get(i).getSort())), isRightAnswer(notNull(questionList.get(i).getResult()), notNull(questionList.get(i).getAnswer()), qType)));
                }

            }

            viewPagerAdapter.notifyDataSetChanged();
            // minId is the starting page. A value equal to the page count is clamped to the last
            // page; for example, 20 questions with minId 20 give label 19.
            label = minId == fragmentList.size() ? minId - 1 : minId;
            viewPager.setCurrentItem(label);

            //改变收藏按钮
            changeCollectIcon(questionList.get(label).getIsCollect());

            exerciseRWAdapter.notifyDataSetChanged();
            catalogTv.setText(label + 1 + "/" + fragmentList.size());
            // Adds the tags of the freshly built state list to the counters and may open the
            // completion dialog right away.
            checkAnswerCount();
            hideLoading();

        }



    }

    //保存答案成功
    @Override
    public void saveAnswerSuccess(Integer resultCode) {
        // The answer is already stored on the local model by saveAnswer; a non-200 code only
        // produces a warning.
        if (resultCode != 200) {
            toastError("答案保存失败，请检查网络连接");
        }
    }

    //重做成功
    @Override
    public void resetQuestionSuccess(Integer resuleCode) {
        if (resuleCode == 200) {
            DataSupport.deleteAll(SingleQuestionModel.class);
            DataSupport.deleteAll(SingleQuestionModel.OptionBean.class);
            // Removes every fragment the manager holds before clearing the lists, so the pager
            // rebuilds from nothing when the refetch returns.
            FragmentManager fm = this.getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment childFragment : fragments) {
                transaction.remove(childFragment);
            }
            transaction.commit();
            fragmentList.clear();
            questionList.clear();
            questionStateModelList.clear();
            viewPagerAdapter.notifyDataSetChanged();
            exerciseRWAdapter.notifyDataSetChanged();

            // Counters must be zero before the refetch, because checkAnswerCount adds to them
            // instead of resetting them.
            rightAnswerCount = 0;
            wrongAnswerCount = 0;
            rightTv.setText(String.valueOf(rightAnswerCount));
            wrongNumTv.setText(String.valueOf(wrongAnswerCount));
            catalogTv.setText("0/0");

            presenter.getQuestions(qType, questionId);
        }
    }

    //添加收藏返回值
    @Override
    public void addCollectSuccess(Integer resultCode) {
        collectLayout.setClickable(true);
        if (resultCode == 200) {
            // Uses collectLabel, the index captured at request time, rather than the page now
            // shown.
            toastSuccess("第" + questionList.get(collectLabel).getSort() + "道题 收藏成功");

            // Writes isCollect=1 to every cached row whose itemid matches the collected question.
            SingleQuestionModel model = new SingleQuestionModel();
            model.setIsCollect(1);
            model.updateAll("itemid = ?", String.valueOf(questionList.get(collectLabel).getItemid()));

            questionList.get(collectLabel).setIsCollect(1);
            // The icon changes only if the user is still on that page; otherwise onPageSelected
            // shows the updated flag later.
            if (collectLabel == label) {
                changeCollectIcon(1);
            }
        } else {
            toastError("第" + questionList.get(collectLabel).getSort() + "道题 收藏失败，请检查网络后重试");
        }
    }

    //取消收藏返回值
    @Override
    public void cancelCollectSuccess(Integer resultCode) {
        collectLayout.setClickable(true);
        if (resultCode == 200) {
            toastSuccess("第" + questionList.get(collectLabel).getSort() + "道题 取消收藏 成功");

            SingleQuestionModel model = new SingleQuestionModel();
            model.setIsCollect(0);
            model.updateAll("itemid = ?", String.valueOf(questionList.get(collectLabel).getItemid()));

            questionList.get(collectLabel).setIsCollect(0);
            if (collectLabel == label) {
                changeCollectIcon(0);
            }
        } else {
            toastError("第" + questionList.get(collectLabel).getSort() + "道题 取消收藏 失败，请检查网络后重试");
        }
    }

    //需要购买才可以做题
    @Override
    public void exerciseNeedBuy() {
        hideLoading();

        // The buy button opens the order form under PAY_REQUESTCODE, and cancel leaves the
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("购买后才能进行习题练习");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UIManager.jump2OrderFormActivity(ExerciseActivity.this, 1, String.valueOf(questionId), null, PAY_REQUESTCODE);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ExerciseActivity.this.toastNormal("答题取消");
                ExerciseActivity.this.onBackPressed();
            }
        });
        builder.create().show();

    }

    @Override
    public void feedBackSuccess() {
        toastNormal("报错提交成功");
    }


    /**
     * Example: "" gives 0 and "12" gives 12; a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getSort(String s) {
        if (s.equals("")) {
            return 0;
        }
        return Integer.parseInt(s);
    }

    private void checkAnswerCount() {
        // Only tags 22 and 23 are counted; 21 (unanswered) adds to neither counter.
        for (QuestionStateModel model : questionStateModelList) {
            if (model.getTag() == 22) {
                rightAnswerCount++;
            } else if (model.getTag() == 23) {
                wrongAnswerCount++;
            }
        }
        rightTv.setText(String.valueOf(rightAnswerCount));
        wrongNumTv.setText(String.valueOf(wrongAnswerCount));
        checkDoAll();
    }

    public void doRightCountPlus() { //做对一道
        rightAnswerCount++;
        rightTv.setText(String.valueOf(rightAnswerCount));
        // Marks the status cell of the page at label, so it must be called while the answered page
        // is the current one.
        questionStateModelList.get(label).setTag(22);
        exerciseRWAdapter.notifyDataSetChanged();
        checkDoAll();
    }

    public void doWrongCountPlus() { //做错一道
        wrongAnswerCount++;
        wrongNumTv.setText(String.valueOf(wrongAnswerCount));
        questionStateModelList.get(label).setTag(23);
        exerciseRWAdapter.notifyDataSetChanged();
        checkDoAll();
    }

    private void checkDoAll() {
        ShowLog.I("qtype", "----- " + qType);
        // These modes never show the reset dialog.
        if (COLLECTION_EXERCISE.equals(qType) ||ExerciseActivity.MISTAKE_LIST_EXERCISE.equals(qType)||RANK_EXERCISE.equals(qType)||EXAM_REVIEW.equals(qType)||RANK_EXERCISE.equals(qType)){
            return;
        }
        // Example: with 10 pages, 6 right plus 4 wrong equals 10, so the dialog opens.
        if (rightAnswerCount + wrongAnswerCount == fragmentList.size()) {
            showResetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataSupport.deleteAll(SingleQuestionModel.class);
        DataSupport.deleteAll(SingleQuestionModel.OptionBean.class);
        if (presenter != null) {
            presenter.dispose();
        }

        // Sends the number of questions still flagged as collected to the collection list fragment
        // when it exists.
        if (MyQuestionCollectionFragment.instance != null && questionList != null) {
            MyQuestionCollectionFragment.instance.removeItem(allCollectCount());
        }

        if (CourseDetailExerciseFragment.instance != null && fragmentList != null) {
            // Reports progress as answered over total; for example, 3 right and 2 wrong out of 20
            // pages gives 0.25.
            CourseDetailExerciseFragment.instance.setExercisePlan((double) (rightAnswerCount + wrongAnswerCount) / (double) fragmentList.size());
        }

    }

    /**
     * 全部收藏个数
     *
     * @return
     */
    public int allCollectCount() {
        int count = 0;
        for (SingleQuestionModel model : questionList) {
            if (model.getIsCollect() == 1) {
                count++;
            }
        }
        return count;
    }

    //保存答案
    public void saveAnswer(int sort, int index, String answer) {
        // Stores the answer on the in-memory model in every mode; only the listed review-style
        // modes skip sending it to the server.
        questionList.get(index).setResult(answer);
        if (!COLLECTION_EXERCISE.equals(qType) && !MISTAKE_LIST_EXERCISE.equals(qType) && !RANK_EXERCISE.equals(qType) && !EXAM_REVIEW.equals(qType) && presenter != null) {
            presenter.saveAnwer(qType, questionId, new AnswerModel(sort, answer, questionList.get(index).getItemid()));
        }
    }

    //保存案例答案
    public void saveCaseAnswer(CaseAnswerModel caseAnswerModel) {
        // Case answers are not sent to the server in collection, mistake-list or rank mode.
        if (!COLLECTION_EXERCISE.equals(qType) && !MISTAKE_LIST_EXERCISE.equals(qType) && !RANK_EXERCISE.equals(qType) && presenter != null) {
            presenter.saveCaseAnwer(qType, questionId, caseAnswerModel);
        }
    }

    private void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("本套试卷已经全部答题完毕，是否需要重置试卷？");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("立即重置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ignores rapid repeat taps. The loading view stays up until resetQuestionSuccess
                // refetches and getDataSuccess hides it.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (presenter != null) {
                        showLoading(true);
                        presenter.resetExercise(questionId);
                    }
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //答题需要购买的回调
        if (requestCode == PAY_REQUESTCODE && resultCode == 9000) {
            // Refetches after the order form returns 9000 under PAY_REQUESTCODE, so questions
            // blocked by exerciseNeedBuy can load.
            presenter.getQuestions(qType, questionId);
        }
    }

    public String getqType() {
        return qType;
    }

    public SingleQuestionModel getSingleQuestionModel(int index) {
        // The index must lie within 0..questionList.size()-1, or get throws.
        return questionList.get(index);
    }

    //报错提交
    @Override
    public void onReportErrorEnsure(String errors) {
        // The report is filed against the question on the page shown when the dialog is confirmed.
        if (presenter != null)
            presenter.feedBack(questionList.get(label).getItemid(), errors);
    }
}
