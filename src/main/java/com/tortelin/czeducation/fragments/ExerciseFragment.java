/*
 * Shows one practice question inside ExerciseActivity, lets the user answer it, and marks each
 * option as right or wrong. newInstance packs four values into the arguments, onCreate unpacks
 * them, and initEvent wires the option list, fetches the question from the host activity by
 * zero-based position and fills the views. Single-answer questions are judged on the first tap,
 * while multi-answer questions toggle options until the confirm view is tapped, which builds a
 * letter string and judges it. Both paths save the answer to the activity and the database and
 * bump the activity's right or wrong count; a right answer also posts a delayed message that moves
 * to the next question. The fragment must be hosted by ExerciseActivity, since nearly every step
 * casts getActivity() to it.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BigViewShowActivity;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.ExerciseAnswerAdapter;
import com.tortelin.czeducation.customWidget.NoScrollLinearLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.pelvizo.mainlibrary.dataModelSet.QuestionItemModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item-click listener so the option adapter reports taps back through onItemClick.
 */
public class ExerciseFragment extends BaseFragment implements OnRecyclerViewItemClickListener {

    @BindView(R.id.fragment_exercise_typeTv)
    TextView exerciseTypeTv;
    @BindView(R.id.fragment_exercise_moreEnsureTv)
    TextView exerciseMoreEnsureTv;
    @BindView(R.id.fragment_exercise_questionTv)
    TextView exerciseQuestionTv;
    @BindView(R.id.fragment_exercise_questionImg)
    PhotoView exerciseQuestionImg;
    @BindView(R.id.fragment_exercise_answersRV)
    RecyclerView exerciseAnswersRV;
    @BindView(R.id.fragment_exercise_rightAnswerTv)
    TextView rightAnswerTv;
    @BindView(R.id.fragment_exercise_analysisTv)
    TextView analysisTv;
    @BindView(R.id.fragment_exercise_analysisLayout)
    LinearLayout analysisLayout;
    @BindView(R.id.fragment_exercise_lastTv)
    TextView lastTv;
    @BindView(R.id.fragment_exercise_nextTv)
    TextView nextTv;

    /**
     * Database key for this question; only used in saveAnswer to pick the rows to update.
     */
    private int questionId = 0;
    /**
     * Number printed before the question text and passed to the activity when an answer is saved.
     */
    private int sort = 0;
    /**
     * Total number of questions; together with index it decides which navigation view is grayed or
     * whether both are hidden.
     */
    private int questionCount = 0;
    /**
     * One-based position of this question; index - 1 is the position used with the host activity's
     * question list and saved answers.
     */
    private int index = 0;

    /**
     * Option rows for the adapter. Rows are addressed by fixed position, A at 0 through E at 4, so
     * options must arrive in that order with no gaps for the icon updates below to hit the right
     * row.
     */
    private List<QuestionItemModel> answersList;
    private ExerciseAnswerAdapter answerAdapter;

    private SingleQuestionModel questionModel = null; //正在展示的问题
    private int questionType = 1; //作答方式   1.单选（含判断） 2.多选
    /**
     * Gates single-answer taps; cleared once an answer is given, when a saved result is restored,
     * or when qType is "8".
     */
    private boolean canSelect = true;

    /**
     * Create the fragment through this method, since onCreate reads all four values from the
     * arguments bundle.
     */
    public static ExerciseFragment newInstance(int questionId, int sort, int questionCount, int index){
        Bundle bundle = new Bundle();
        bundle.putInt("questionid", questionId);
        bundle.putInt("sort", sort);
        bundle.putInt("questioncount", questionCount);
        bundle.putInt("index", index);
        ExerciseFragment fragment = new ExerciseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.questionId = getArguments().getInt("questionid");
        this.sort = getArguments().getInt("sort");
        this.questionCount = getArguments().getInt("questioncount");
        this.index = getArguments().getInt("index");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_exercise;
    }

    /**
     * The adapter is bound to the same list instance that setAnswer fills later, so rows appear
     * through notifyDataSetChanged rather than a new adapter. loadQuestionModel must run before
     * addDatas, which reads questionModel throughout.
     */
    @Override
    protected void initEvent(Bundle savedInstanceState) {
        canSelect = true;
        answersList = new ArrayList<>();
        answerAdapter = new ExerciseAnswerAdapter(getContext(), answersList, this);
        exerciseAnswersRV.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        exerciseAnswersRV.setAdapter(answerAdapter);
        exerciseAnswersRV.setHasFixedSize(true);
        loadQuestionModel();
        addDatas();
    }

    /**
     * The image view is only made visible when the URL is non-null and non-empty. Types 0, 1 and 2
     * each get their own label, and only type 2 shows the confirm view.
     */
    private void addDatas() {
        if (questionModel.getImgUrl() != null && !questionModel.getImgUrl().equals("")) {
            exerciseQuestionImg.setVisibility(View.VISIBLE);
            GlideUtils.show(getContext(), questionModel.getImgUrl(), exerciseQuestionImg);
        }
        if (questionModel.getType() == 0) {
            exerciseTypeTv.setText("判断题");
            exerciseMoreEnsureTv.setVisibility(View.GONE);
        } else if (questionModel.getType() == 1) {
            exerciseTypeTv.setText("单选题");
            exerciseMoreEnsureTv.setVisibility(View.GONE);
        } else if (questionModel.getType() == 2) {
            exerciseTypeTv.setText("多选题");
            exerciseMoreEnsureTv.setVisibility(View.VISIBLE);
        }
        // The displayed number is sort, not index.
        exerciseQuestionTv.setText("              " + sort + ". " + notNull(questionModel.getQuestion()));
        setAnswer();
        rightAnswerTv.setText(notNull(questionModel.getAnswer()));
        analysisTv.setText(notNull(questionModel.getAnalysis()));
        // Example: with questionCount 10, index 1 grays the previous view and index 10 grays the
        // next view. With a single question, the previous view is grayed first and then both views
        // are hidden.
        if (index == 1) {
            lastTv.setBackgroundResource(R.drawable.online_exam_button_bg_gray);
        } else if (index == questionCount) {
            nextTv.setBackgroundResource(R.drawable.online_exam_button_bg_gray);
        }
        if (questionCount == 1) {
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the option rows, then restores any saved answer, then applies the qType "8" override,
     * and finally refreshes the list once.
     */
    private void setAnswer() {
        List<SingleQuestionModel.OptionBean> optionList = new ArrayList<>();
        optionList.addAll(questionModel.getOption());
        // Keys other than A to E fall through the switch, so such options get no row.
        for (SingleQuestionModel.OptionBean bean: optionList) {
            switch (bean.getK()) {
                case "A":
                    answersList.add(new QuestionItemModel(R.mipmap.exer_a_nor, bean.getK(), bean.getV(), false));
                    break;
                case "B":
                    answersList.add(new QuestionItemModel(R.mipmap.exer_b_nor, bean.getK(), bean.getV(), false));
                    break;
                case "C":
                    answersList.add(new QuestionItemModel(R.mipmap.exer_c_nor, bean.getK(), bean.getV(), false));
                    break;
                case "D":
                    answersList.add(new QuestionItemModel(R.mipmap.exer_d_nor, bean.getK(), bean.getV(), false));
                    break;
                case "E":
                    answersList.add(new QuestionItemModel(R.mipmap.exer_e_nor, bean.getK(), bean.getV(), false));
                    break;
            }
        }

        //设置已回答好的问题
        if (questionModel.getResult() == null || questionModel.getResult().equals("")) {
            // No saved result means the question is still open. Only when qType is "8" and an
            // answer exists are the correct options pre-highlighted, by walking each letter of the
            // answer string. For example, "AC" highlights rows 0 and 2.
            if (((ExerciseActivity) getActivity()).getqType().equals("8") && questionModel.getAnswer() != null) {
                //qType 为 "8" 时直接标出正确答案
                char[] answerChar = questionModel.getAnswer().toCharArray();
                for (char c : answerChar) {
                    switch (String.valueOf(c)) {
                        case "A":
                            answersList.get(0).setIcon(R.mipmap.exer_a_pre);
                            break;
                        case "B":
                            answersList.get(1).setIcon(R.mipmap.exer_b_pre);
                            break;
                        case "C":
                            answersList.get(2).setIcon(R.mipmap.exer_c_pre);
                            break;
                        case "D":
                            answersList.get(3).setIcon(R.mipmap.exer_d_pre);
                            break;
                        case "E":
                            answersList.get(4).setIcon(R.mipmap.exer_e_pre);
                            break;
                    }
                }
            }
        } else {
            // A saved result redraws the question as if it had just been answered. Single taps are
            // locked, and hiding the confirm view also stops multi-answer toggles. No counts
            // change here and no auto-advance is posted.
            canSelect = false;
            exerciseMoreEnsureTv.setVisibility(View.GONE);

            // Types 0 and 1 both reach this branch as questionType 1 (see loadQuestionModel). A
            // return of 22 is handled as right and 23 as wrong, the same as when judging a fresh
            // answer.
            if (questionType == 1) {
                switch (ExerciseActivity.isRightAnswer(questionModel.getResult(), questionModel.getAnswer(),
                        ((ExerciseActivity) getActivity()).getqType())) {
                    case 22:
                        changeSingleIcon(questionModel.getResult(), 22);
                        break;
                    case 23:
                        analysisLayout.setVisibility(View.VISIBLE);
                        // The chosen letter is marked wrong before the correct letter is marked
                        // right, so the two rows end up with different marks.
                        changeSingleIcon(questionModel.getResult(), 23);
                        changeSingleIcon(questionModel.getAnswer(), 22);
                        break;
                }
            } else if (questionType == 2) {
                switch (ExerciseActivity.isRightAnswer(questionModel.getResult(), questionModel.getAnswer(),
                        ((ExerciseActivity) getActivity()).getqType())) {
                    case 22:
                        setMultipleRightIcon(questionModel.getResult());
                        break;
                    case 23:
                        analysisLayout.setVisibility(View.VISIBLE);
                        setMultipleWrongIcon(questionModel.getResult(), questionModel.getAnswer());
                        break;
                }
            }
        }

        //qType 为 "8" 时只显示答案与解析，不可作答
        if (((ExerciseActivity) getActivity()).getqType().equals("8")) {
            // Runs after the restore branch, so qType "8" always wins: the analysis is shown and
            // answering is disabled whether or not a result was saved.
            canSelect = false;
            exerciseMoreEnsureTv.setVisibility(View.GONE);
            analysisLayout.setVisibility(View.VISIBLE);
        }

        // A single refresh covers every icon change made above.
        answerAdapter.notifyDataSetChanged();
    }


    /**
     * Type 0 is folded into 1 so true/false questions use the single-answer path. Any other type
     * is kept as is, so only 1 and 2 match the answer branches elsewhere.
     */
    private void loadQuestionModel() {
        questionModel = ((ExerciseActivity) getActivity()).getSingleQuestionModel(index - 1);
        //类型 （判断、单选与多选）
        if (questionModel.getType() == 0) {
            questionType = 1;
        } else {
            questionType = questionModel.getType();
        }
    }


    @Override
    protected void lazyLoad() {
        //Do Nothing When Lazy Load
    }

    @Override
    public void onDestroy() {
        // Drops any pending auto-advance message so it cannot fire after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.fragment_exercise_lastTv, R.id.fragment_exercise_moreEnsureTv, R.id.fragment_exercise_nextTv,
            R.id.fragment_exercise_questionImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_exercise_questionImg:
                // Opens the enlarged image view with the question image's URL and the info taken
                // from the PhotoView.
                Intent intent = new Intent(getContext(), BigViewShowActivity.class);
                intent.putExtra("imgUrl", questionModel.getImgUrl());
                intent.putExtra("bigInfo", exerciseQuestionImg.getInfo());
                startActivity(intent);
                break;
            case R.id.fragment_exercise_lastTv:
                ((ExerciseActivity) getActivity()).setpToLast();
                break;
            case R.id.fragment_exercise_nextTv:
                // Clears a pending auto-advance, so a manual tap within the 500 ms delay after a
                // right answer does not move forward twice.
                handler.removeMessages(1);
                ((ExerciseActivity) getActivity()).setpToNext();
                break;
            case R.id.fragment_exercise_moreEnsureTv:
                checkTypeMoreRW();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (questionType == 1) {
            if (canSelect) {
                judgeAnswerSingle(position);
            }
        } else if (questionType == 2) {
            judgeAnswerMultiple(position);
        }
    }

    //判断选项对错，提交答案
    private void judgeAnswerSingle(int position) {
        // Cleared first so further taps are ignored, both during the auto-advance delay and after
        // a wrong answer.
        canSelect = false;
        String localAnswer = "";
        // The key is copied as is for A to E; any other key leaves localAnswer empty.
        switch (answersList.get(position).getKey()) {
            case "A":
                localAnswer = "A";
                break;
            case "B":
                localAnswer = "B";
                break;
            case "C":
                localAnswer = "C";
                break;
            case "D":
                localAnswer = "D";
                break;
            case "E":
                localAnswer = "E";
                break;
        }

        // Saved before judging, so right and wrong answers are both stored.
        saveAnswer(localAnswer);
        // On 22 the right count rises, the chosen row gets the right mark, and message 1 is posted
        // to advance after 500 ms. On 23 the wrong count rises, the analysis opens, and the chosen
        // and correct rows are marked, with no auto-advance so the user can read the analysis.
        switch (ExerciseActivity.isRightAnswer(localAnswer, questionModel.getAnswer(), ((ExerciseActivity) getActivity()).getqType())) {
            case 22:
                ((ExerciseActivity) getActivity()).doRightCountPlus();
                changeSingleIcon(localAnswer, 22);
                handler.sendEmptyMessageDelayed(1, 500);
                break;
            case 23:
                ((ExerciseActivity) getActivity()).doWrongCountPlus();
                analysisLayout.setVisibility(View.VISIBLE);
                changeSingleIcon(localAnswer, 23);
                changeSingleIcon(questionModel.getAnswer(), 22);
                break;
        }
    }

    /**
     * Compares the whole string, so only a single-letter answer marks a row. A longer or unknown
     * string changes no icon but still refreshes the list. State 22 sets the right mark and 23 the
     * wrong mark.
     */
    private void changeSingleIcon(String answer, int state) {
        switch (state) {
            case 22:
                switch (answer) {
                    case "A":
                        answersList.get(0).setIcon(R.mipmap.exer_answer_r);
                        break;
                    case "B":
                        answersList.get(1).setIcon(R.mipmap.exer_answer_r);
                        break;
                    case "C":
                        answersList.get(2).setIcon(R.mipmap.exer_answer_r);
                        break;
                    case "D":
                        answersList.get(3).setIcon(R.mipmap.exer_answer_r);
                        break;
                    case "E":
                        answersList.get(4).setIcon(R.mipmap.exer_answer_r);
                        break;
                }
                break;
            case 23:
                switch (answer) {
                    case "A":
                        answersList.get(0).setIcon(R.mipmap.exer_answer_w);
                        break;
                    case "B":
                        answersList.get(1).setIcon(R.mipmap.exer_answer_w);
                        break;
                    case "C":
                        answersList.get(2).setIcon(R.mipmap.exer_answer_w);
                        break;
                    case "D":
                        answersList.get(3).setIcon(R.mipmap.exer_answer_w);
                        break;
                    case "E":
                        answersList.get(4).setIcon(R.mipmap.exer_answer_w);
                        break;
                }
                break;
        }
        answerAdapter.notifyDataSetChanged();
    }

    //多选
    private void judgeAnswerMultiple(int position) {
        // A visible confirm view is the still-answering state. checkTypeMoreRW hides it on submit
        // and setAnswer hides it for restored answers, and after that toggles are ignored.
        if (exerciseMoreEnsureTv.getVisibility() == View.VISIBLE) {
            // Each tap flips the row's select flag and swaps between the letter's normal icon and
            // the right mark, so the right mark doubles as the selected look.
            switch (answersList.get(position).getKey()) {
                case "A":
                    if (answersList.get(0).isSelect()) {
                        answersList.get(0).setSelect(false);
                        answersList.get(0).setIcon(R.mipmap.exer_a_nor);
                    } else {
                        answersList.get(0).setSelect(true);
                        answersList.get(0).setIcon(R.mipmap.exer_answer_r);
                    }
                    break;
                case "B":
                    if (answersList.get(1).isSelect()) {
                        answersList.get(1).setSelect(false);
                        answersList.get(1).setIcon(R.mipmap.exer_b_nor);
                    } else {
                        answersList.get(1).setSelect(true);
                        answersList.get(1).setIcon(R.mipmap.exer_answer_r);
                    }
                    break;
                case "C":
                    if (answersList.get(2).isSelect()) {
                        answersList.get(2).setSelect(false);
                        answersList.get(2).setIcon(R.mipmap.exer_c_nor);
                    } else {
                        answersList.get(2).setSelect(true);
                        answersList.get(2).setIcon(R.mipmap.exer_answer_r);
                    }
                    break;
                case "D":
                    if (answersList.get(3).isSelect()) {
                        answersList.get(3).setSelect(false);
                        answersList.get(3).setIcon(R.mipmap.exer_d_nor);
                    } else {
                        answersList.get(3).setSelect(true);
                        answersList.get(3).setIcon(R.mipmap.exer_answer_r);
                    }
                    break;
                case "E":
                    if (answersList.get(4).isSelect()) {
                        answersList.get(4).setSelect(false);
                        answersList.get(4).setIcon(R.mipmap.exer_e_nor);
                    } else {
                        answersList.get(4).setSelect(true);
                        answersList.get(4).setIcon(R.mipmap.exer_answer_r);
                    }
                    break;
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty selection shows a toast and leaves the question open. Otherwise the confirm view is
     * hidden first, which locks further toggles, and the answer is then saved and judged as in the
     * single path.
     */
    private void checkTypeMoreRW() {
        String localAnswer = getMultipleAnswers();

        if (localAnswer.equals("")) {
            toastNormal("请选择您的答案");
        } else {
            exerciseMoreEnsureTv.setVisibility(View.GONE);
            saveAnswer(localAnswer);
            // 22 counts as right, marks the chosen rows and posts the 500 ms auto-advance. 23
            // counts as wrong, opens the analysis and marks chosen and missed options.
            switch (ExerciseActivity.isRightAnswer(localAnswer, questionModel.getAnswer(), ((ExerciseActivity) getActivity()).getqType())) {
                case 22:
                    ((ExerciseActivity) getActivity()).doRightCountPlus();
                    setMultipleRightIcon(localAnswer);
                    handler.sendEmptyMessageDelayed(1, 500);
                    break;
                case 23:
                    ((ExerciseActivity) getActivity()).doWrongCountPlus();
                    analysisLayout.setVisibility(View.VISIBLE);
                    setMultipleWrongIcon(localAnswer, questionModel.getAnswer());
                    break;
            }
        }
    }

    //获取回答的答案
    private String getMultipleAnswers() {
        // Letters come from row positions in ascending order, not from tap order. Tapping C and
        // then A yields "AC", so the string always has the same letter order for a given
        // selection.
        String localAnswer = "";
        for (int i = 0; i < answersList.size(); i++) {
            if (answersList.get(i).isSelect()) {
                switch (i) {
                    case 0:
                        localAnswer += "A";
                        break;
                    case 1:
                        localAnswer += "B";
                        break;
                    case 2:
                        localAnswer += "C";
                        break;
                    case 3:
                        localAnswer += "D";
                        break;
                    case 4:
                        localAnswer += "E";
                        break;
                }
            }
        }
        return localAnswer;
    }

    //设置选择正确
    private void setMultipleRightIcon(String localAnswer) {
        // Marks each chosen letter with the right mark. This method does not refresh the adapter;
        // in the restore path, setAnswer's final refresh shows the change.
        char[] answerChar = localAnswer.toCharArray();
        for (char c: answerChar) {
            switch (String.valueOf(c)) {
                case "A":
                    answersList.get(0).setIcon(R.mipmap.exer_answer_r);
                    break;
                case "B":
                    answersList.get(1).setIcon(R.mipmap.exer_answer_r);
                    break;
                case "C":
                    answersList.get(2).setIcon(R.mipmap.exer_answer_r);
                    break;
                case "D":
                    answersList.get(3).setIcon(R.mipmap.exer_answer_r);
                    break;
                case "E":
                    answersList.get(4).setIcon(R.mipmap.exer_answer_r);
                    break;
            }
        }
    }

    //设置选择错误
    private void setMultipleWrongIcon(String localAnswer, String rightAnswer) {
        // Correct letters first get their highlighted letter icon, and then each chosen letter is
        // overwritten with the right or wrong mark. Example: with answer "AB" and choice "AC", A
        // gets the right mark, B keeps the highlighted letter as missed, and C gets the wrong
        // mark.
        setMultipleRightAnswerNoSelected(rightAnswer);
        char[] answerChar = localAnswer.toCharArray();
        for (char c: answerChar) {
            switch (String.valueOf(c)) {
                case "A":
                    if (rightAnswer.contains(String.valueOf(c))) {
                        answersList.get(0).setIcon(R.mipmap.exer_answer_r);
                    } else {
                        answersList.get(0).setIcon(R.mipmap.exer_answer_w);
                    }
                    break;
                case "B":
                    if (rightAnswer.contains(String.valueOf(c))) {
                        answersList.get(1).setIcon(R.mipmap.exer_answer_r);
                    } else {
                        answersList.get(1).setIcon(R.mipmap.exer_answer_w);
                    }
                    break;
                case "C":
                    if (rightAnswer.contains(String.valueOf(c))) {
                        answersList.get(2).setIcon(R.mipmap.exer_answer_r);
                    } else {
                        answersList.get(2).setIcon(R.mipmap.exer_answer_w);
                    }
                    break;
                case "D":
                    if (rightAnswer.contains(String.valueOf(c))) {
                        answersList.get(3).setIcon(R.mipmap.exer_answer_r);
                    } else {
                        answersList.get(3).setIcon(R.mipmap.exer_answer_w);
                    }
                    break;
                case "E":
                    if (rightAnswer.contains(String.valueOf(c))) {
                        answersList.get(4).setIcon(R.mipmap.exer_answer_r);
                    } else {
                        answersList.get(4).setIcon(R.mipmap.exer_answer_w);
                    }
                    break;
            }
        }

        answerAdapter.notifyDataSetChanged();
    }

    private void setMultipleRightAnswerNoSelected(String rightAnser) {
        // Any exception while highlighting, such as a null answer or a missing row, is caught and
        // reported with an error toast instead of propagating.
        try {
            char[] answerChar = rightAnser.toCharArray();
            for (char c : answerChar) {
                switch (String.valueOf(c)) {
                    case "A":
                        answersList.get(0).setIcon(R.mipmap.exer_a_pre);
                        break;
                    case "B":
                        answersList.get(1).setIcon(R.mipmap.exer_b_pre);
                        break;
                    case "C":
                        answersList.get(2).setIcon(R.mipmap.exer_c_pre);
                        break;
                    case "D":
                        answersList.get(3).setIcon(R.mipmap.exer_d_pre);
                        break;
                    case "E":
                        answersList.get(4).setIcon(R.mipmap.exer_e_pre);
                        break;
                }
            }
        } catch (Exception e) {
            toastError("数据错误，请稍后重试");
        }
    }

    //保存答案
    private void saveAnswer(String answer) {
        ((ExerciseActivity) getActivity()).saveAnswer(sort, index - 1, answer);
        //存数据库
        SingleQuestionModel model = new SingleQuestionModel();
        // A fresh model carries only the result, and updateAll applies it to the stored rows whose
        // itemid matches questionId.
        model.setResult(answer);
        model.updateAll("itemid = ?", String.valueOf(questionId));
    }

    /**
     * Bound to the looper of the thread that builds the fragment. Any message moves to the next
     * question, and it returns early if the fragment is already detached, since the message
     * arrives 500 ms after posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //跳转下一题
            if (getActivity() == null) {
                return;
            }
            ((ExerciseActivity) getActivity()).setpToNext();
        }
    };
}
