/*
 * Shows one exam question from the local LitePal database and records the user's answer. onCreate
 * reads the question id, display number, total count and position from the arguments. initEvent
 * wires the answer list to its adapter, loads the question and its options, and fills the views,
 * including any saved answer. A tap on a single-choice option saves at once. A multi-choice
 * question only toggles options until the confirm view is tapped. Each save goes to ExamActivity
 * and to the database, and the next and last views pass navigation to ExamActivity.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BigViewShowActivity;
import com.tortelin.czeducation.activities.ExamActivity;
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

import org.litepal.crud.DataSupport;

/**
 * 功能：测试Fragment
 */
public class ExamFragment extends BaseFragment implements OnRecyclerViewItemClickListener {
    @BindView(R.id.fragment_exam_typeTv)
    TextView examTypeTv;
    @BindView(R.id.fragment_exam_moreEnsureTv)
    TextView moreAnswerTv;
    @BindView(R.id.fragment_exam_questionImg)
    PhotoView examQuestionImg;
    @BindView(R.id.fragment_exam_questionTv)
    TextView examQuestionTv;
    @BindView(R.id.fragment_exam_answersRV)
    RecyclerView answersRV;
    @BindView(R.id.fragment_exam_nextTv)
    TextView nextTv;
    @BindView(R.id.fragment_exam_lastTv)
    TextView lastTv;
    /**
     * The adapter holds this same list, so setAnswer and the judge methods change its items in
     * place and then call notifyDataSetChanged.
     */
    private ExerciseAnswerAdapter answerAdapter;
    private List<QuestionItemModel> answersList;
    /**
     * All four values below come from the arguments in onCreate and keep these defaults only if a
     * key is missing.
     */
    private int questionId = 0;
    private int sort = 0;
    private int questionAll = 0;
    /**
     * One-based position among questionAll questions; addDatas compares it with 1 and questionAll
     * to hide the next or last view.
     */
    private int index = 0;
    private SingleQuestionModel questionModel = null;
    /**
     * Decides how onItemClick treats a tap: 1 uses the single-choice path and 2 the multi-choice
     * path. loadQuestionModel maps type 0 to 1 and copies any other type unchanged.
     */
    private int questionType = 1;

    public static ExamFragment newInstance(int questionId, int sort,
                                           int questionAll, int index) {

        Bundle args = new Bundle();

        // These keys must match the ones onCreate reads back, or the fragment falls back to the
        // field defaults.
        args.putInt("questionid", questionId);
        args.putInt("sort", sort);
        args.putInt("questionall", questionAll);
        args.putInt("index", index);

        ExamFragment fragment = new ExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only through newInstance, so a fragment built any other way has no
        // Bundle to read here.
        this.questionId = getArguments().getInt("questionid");
        this.sort = getArguments().getInt("sort");
        this.questionAll = getArguments().getInt("questionall");
        this.index = getArguments().getInt("index");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // The list and adapter must exist before loadQuestionModel and addDatas run, because
        // setAnswer adds to answersList and notifies answerAdapter.
        answersList = new ArrayList<>();
        answerAdapter = new ExerciseAnswerAdapter(getContext(), answersList, this);
        answersRV.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        answersRV.setAdapter(answerAdapter);
        //加载题库数据进来
        loadQuestionModel();
        addDatas();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 加载题库实体类
     */
    private void loadQuestionModel() {
        //先搜索获取选项数据
        List<SingleQuestionModel.OptionBean> optionList = DataSupport.where("parentid = ?", questionId + "")
                .find(SingleQuestionModel.OptionBean.class);
        // Takes the first row whose itemid matches and attaches the option rows fetched by
        // parentid with setOption, so questionModel holds both before addDatas runs.
        questionModel = DataSupport.where("itemid = ?", questionId + "")
                .find(SingleQuestionModel.class).get(0);
        questionModel.setOption(optionList);
        //判断题按单选题处理
        if (questionModel.getType() == 0) {
            // A judge question becomes type 1 here, so its taps go through judgeAnswerSingle like
            // a single-choice question.
            questionType = 1;
        } else {
            questionType = questionModel.getType();
        }
    }

    /**
     * 加载数据
     */
    private void addDatas() {
        // The image view is made visible only for a non-empty URL; otherwise it keeps the
        // visibility set in the layout.
        if (questionModel.getImgUrl() != null
                && !questionModel.getImgUrl().equals("")) {
            examQuestionImg.setVisibility(View.VISIBLE);
            GlideUtils.show(getContext(), questionModel.getImgUrl(), examQuestionImg);
        }

        // Only type 2 shows moreAnswerTv, because a multi-choice answer is saved only when that
        // view is tapped.
        if (questionModel.getType() == 0) {
            examTypeTv.setText("判断题");
            moreAnswerTv.setVisibility(View.GONE);
        } else if (questionModel.getType() == 1) {
            examTypeTv.setText("单选题");
            moreAnswerTv.setVisibility(View.GONE);
        } else if (questionModel.getType() == 2) {
            examTypeTv.setText("多选题");
            moreAnswerTv.setVisibility(View.VISIBLE);
        }
        // The run of leading spaces indents the text, so sort 3 with the question "Q" shows as the
        // spaces followed by "3. Q".
        examQuestionTv.setText("              " + sort + ". " + notNull(questionModel.getQuestion()));
        setAnswer();
        // With questionAll 1 and index 1, only the first branch runs and hides lastTv, so the
        // check below is what also hides nextTv.
        if (index == 1) {
            lastTv.setVisibility(View.GONE);
        } else if (index == this.questionAll) {
            nextTv.setVisibility(View.GONE);
        }
        if (questionAll == 1) {
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载答案
     */
    private void setAnswer() {
        // Works on a copy of the option list, so questionModel's own list is left as it is.
        List<SingleQuestionModel.OptionBean> optionList = new ArrayList<>();
        optionList.addAll(questionModel.getOption());
        // An option with a key outside A to E gets no item, so answersList can be shorter than the
        // option list.
        for (SingleQuestionModel.OptionBean bean : optionList) {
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
        //设定答案
        if (questionModel.getResult() != null &&
                !questionModel.getResult().equals("")) {
            // Each letter of the saved result marks a fixed position: "AC" sets positions 0 and 2
            // to the answer icon and selected. The list is therefore expected in A to E order.
            char[] resultArr = questionModel.getResult().toCharArray();
            for (char result : resultArr) {
                switch (String.valueOf(result)) {
                    case "A":
                        // Restoring a saved answer sets the icon and isSelect, so
                        // getMultipleAnswers sees these options.
                        answersList.get(0).setIcon(R.mipmap.exer_answer_r);
                        answersList.get(0).setSelect(true);
                        break;
                    case "B":
                        answersList.get(1).setIcon(R.mipmap.exer_answer_r);
                        answersList.get(1).setSelect(true);
                        break;
                    case "C":
                        answersList.get(2).setIcon(R.mipmap.exer_answer_r);
                        answersList.get(2).setSelect(true);
                        break;
                    case "D":
                        answersList.get(3).setIcon(R.mipmap.exer_answer_r);
                        answersList.get(3).setSelect(true);
                        break;
                    case "E":
                        answersList.get(4).setIcon(R.mipmap.exer_answer_r);
                        answersList.get(4).setSelect(true);
                        break;
                }
            }
        }
        // One refresh after all items are built and marked, instead of one per item.
        answerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.fragment_exam_nextTv, R.id.fragment_exam_lastTv,
            R.id.fragment_exam_moreEnsureTv, R.id.fragment_exam_questionImg})
    public void onViewClicked(View view) {
        // Next and last hand navigation to ExamActivity. The image tap opens the full-size viewer
        // with the URL and the PhotoView's info.
        switch (view.getId()) {
            case R.id.fragment_exam_nextTv:
                ((ExamActivity) getActivity()).setpToNext();
                break;
            case R.id.fragment_exam_lastTv:
                ((ExamActivity) getActivity()).setpToLast();
                break;
            case R.id.fragment_exam_moreEnsureTv:
                // A multi-choice answer is stored only here, from whichever items are selected
                // when the confirm view is tapped.
                saveAnswer(getMultipleAnswers());
                break;
            case R.id.fragment_exam_questionImg:
                Intent intent = new Intent(getContext(), BigViewShowActivity.class);
                intent.putExtra("imgUrl", questionModel.getImgUrl());
                intent.putExtra("bigInfo", examQuestionImg.getInfo());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A questionType other than 1 or 2 makes option taps do nothing.
        if (questionType == 1) {
            //单选题
            judgeAnswerSingle(position);
        } else if (questionType == 2) {
            //多选题
            judgeAnswerMultiple(position);
        }
    }

    /**
     * 保存用户的答案
     *
     * @param answer
     */
    private void saveAnswer(String answer) {
        //修改数据实体类
        ((ExamActivity) getActivity()).saveAnswer(sort, questionId, answer);
        //同步修改数据库
        SingleQuestionModel model = new SingleQuestionModel();
        // A fresh model with only the result set, so updateAll writes just the result column on
        // rows whose itemid matches. An empty answer is stored as "".
        model.setResult(answer);
        model.updateAll("itemid = ?", String.valueOf(questionId));
        ((ExamActivity) getActivity()).notifyQuestionState(sort);
    }

    /**
     * 判断答案
     *
     * @param position
     */
    private void judgeAnswerSingle(int position) {
        // Stays empty only if the tapped item's key is outside A to E, which setAnswer never adds.
        String localAnswer = "";
        //单选题
        for (QuestionItemModel model : answersList) {
            // Every option first goes back to its plain letter icon, so only the tapped one shows
            // the answer icon afterwards.
            switch (model.getKey()) {
                case "A":
                    model.setIcon(R.mipmap.exer_a_nor);
                    break;
                case "B":
                    model.setIcon(R.mipmap.exer_b_nor);
                    break;
                case "C":
                    model.setIcon(R.mipmap.exer_c_nor);
                    break;
                case "D":
                    model.setIcon(R.mipmap.exer_d_nor);
                    break;
                case "E":
                    model.setIcon(R.mipmap.exer_e_nor);
                    break;
            }
        }
        // The saved answer is the tapped item's own key letter, for example "B" for the second
        // option.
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
        // Only the icon changes here, the select flag is not touched, and the answer is saved
        // straight away, with no confirm step.
        answersList.get(position).setIcon(R.mipmap.exer_answer_r);
        answerAdapter.notifyDataSetChanged();
        saveAnswer(localAnswer);
    }

    /**
     * 判断多选题，进行答案选择
     *
     * @param position
     */
    private void judgeAnswerMultiple(int position) {
        // Flips both the select flag and the icon of the tapped letter's fixed position. A second
        // tap on the same option turns it back to its plain icon.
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

    /**
     * 获取多选题的答案
     *
     * @return
     */
    private String getMultipleAnswers() {
        // Collects letters in list order from the items whose select flag is set, so positions 0
        // and 3 give "AD", and no selection gives "".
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
}
