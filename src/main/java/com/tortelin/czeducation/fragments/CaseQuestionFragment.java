/*
 * Shows one case-analysis question read from the local LitePal database and lets the learner type
 * or dictate an answer for each of its options. onCreate reads the question id, sort, count and
 * position from the arguments that newInstance sets. initEvent then loads the question with its
 * option, answer and result rows, fills the question image, the expandable answer list and the
 * reference answer text, and sets up the speech dialog. Typed and dictated text goes both into
 * questionModelList, whose group positions match option positions, and into the stored result rows
 * keyed by question id and option k. The confirm button collects those texts and hands them to the
 * hosting ExerciseActivity, which also serves the navigation calls and must host this fragment,
 * since every call casts to it.
 */
package com.tortelin.czeducation.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BigViewShowActivity;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.CaseQuestionAnswerExpandAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CaseExerciseFragmentPhotoViewAdapter;
import com.tortelin.czeducation.customWidget.NoScrollLinearLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionEditChangeListener;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionVoiceClickListener;
import com.tortelin.czeducation.interfaceSet.OnPhotoViewItemClickListener;
import com.tortelin.czeducation.utils.IFlyUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;
import com.pelvizo.mainlibrary.customWidget.TextProgressBar;
import com.pelvizo.mainlibrary.customWidget.bigview.Info;
import com.pelvizo.mainlibrary.dataModelSet.CaseAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionChildModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionGroupModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel.AnswersBean;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel.OptionBean;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel.ResultsBean;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CaseQuestionFragment extends BaseFragment
        implements OnPhotoViewItemClickListener, OnCaseQuestionEditChangeListener, OnCaseQuestionVoiceClickListener {

    /**
     * Request code for the record-audio permission; onRequestPermissionsResult only reacts when
     * this value comes back.
     */
    private final int REQUESTAUDIOPERMISSION = 0b11111;

    @BindView(R.id.fragment_exercise_case_scrollView)
    ScrollView scrollView;
    @BindView(R.id.fragment_exercise_case_typeTv)
    TextView questionTypeTv;
    @BindView(R.id.fragment_exercise_case_lastTv)
    TextView lastTv;
    @BindView(R.id.fragment_exercise_case_nextTv)
    TextView nextTv;
    @BindView(R.id.fragment_exercise_case_questionTv)
    TextView questionTv;
    @BindView(R.id.fragment_exercise_case_imgsRecyclerView)
    RecyclerView questionImgsRv;
    @BindView(R.id.fragment_exercise_case_answerExpandableListView)
    NoScrollExpandableListView answerExpandableListView;

    @BindView(R.id.fragment_exercise_case_ensureTv)
    TextView ensureTv;

    @BindView(R.id.fragment_exercise_case_rightAnswerTv)
    TextView rightAnswerTv;
    @BindView(R.id.fragment_exercise_case_rightRateBar)
    TextProgressBar rightRateBar;
    @BindView(R.id.fragment_exercise_case_wrongRateBar)
    TextProgressBar wrongRateBar;
    @BindView(R.id.fragment_exercise_case_statisticsLayout)
    LinearLayout statisticsLayout;
    @BindView(R.id.fragment_exercise_analysisTv)
    TextView analysisTv;
    @BindView(R.id.fragment_exercise_case_analysisLayout)
    LinearLayout analysisLayout;

    //展示题目图片的adapter
    private CaseExerciseFragmentPhotoViewAdapter questionImgAdapter;
    //展示作答图片的adapter
    private CaseExerciseFragmentPhotoViewAdapter answerImgAdapter;
    //展示答案列表的adapter
    private CaseQuestionAnswerExpandAdapter questionExpandAdapter;

    @BindView(R.id.fragment_exercise_answerImgsRecyclerView)
    RecyclerView answerImgsRv;
    /**
     * Image URLs behind the two photo adapters; onClick indexes into them by the clicked item's
     * position.
     */
    private List<String> questionImgsList;
    private List<String> answerImgsList;

    /**
     * One group per option, built in option order, each holding a single child whose text is the
     * learner's answer, so group position i refers to option i in singleQuestionModel.
     */
    private List<CaseQuestionGroupModel> questionModelList;

    /**
     * These are copied from the fragment arguments in onCreate. questionId keys every query and
     * update, sort travels with the saved answer, and index and questionCount decide which
     * navigation buttons are greyed or hidden.
     */
    private int questionId = 0;
    private int sort = 0;
    private int questionCount = 0;
    private int index = 0;
    private SingleQuestionModel singleQuestionModel = null;
    private RecognizerDialog recognizerDialog;
    /**
     * Group that receives the next speech result; it is set on each voice click and read in
     * recognizerDialogListener.onResult.
     */
    private int voiceClickPosition = 0;

    /**
     * Packs the four values under the exact keys that onCreate reads back; a key that does not
     * match makes getInt return 0 there.
     */
    public static CaseQuestionFragment newInstance(int questionId, int sort, int questioncount, int index){
        Bundle mBundle = new Bundle();
        mBundle.putInt("questionid", questionId);
        mBundle.putInt("sort", sort);
        mBundle.putInt("questioncount", questioncount);
        mBundle.putInt("index", index);
        CaseQuestionFragment mFragment = new CaseQuestionFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getArguments().getInt("questionid");
        sort = getArguments().getInt("sort");
        questionCount = getArguments().getInt("questioncount");
        index = getArguments().getInt("index");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_exercise_case;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        //设置焦点
        questionTv.setFocusableInTouchMode(true);
        // Making the question text focusable and requesting focus puts the initial focus on it
        // rather than on an answer field inside the list.
        questionTv.requestFocus();
        //获取question的id 加载到SingleQuestionModel model中
        loadQuestionModel();
        //数据录入
        questionTv.setText("                     " + notNull(singleQuestionModel.getQuestion()));
        // The question has at most one image, added only when its URL passes legalString;
        // otherwise the list stays empty and the image row shows nothing.
        questionImgsList = new ArrayList<>();
        if (legalString(singleQuestionModel.getImgUrl())) {
            questionImgsList.add(singleQuestionModel.getImgUrl());
        }
        questionImgAdapter = new CaseExerciseFragmentPhotoViewAdapter(getContext(), questionImgsList, this);
        questionImgsRv.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        questionImgsRv.setAdapter(questionImgAdapter);

        answerImgsList = new ArrayList<>();
        answerImgAdapter = new CaseExerciseFragmentPhotoViewAdapter(getContext(), answerImgsList, this);
        answerImgsRv.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        answerImgsRv.setAdapter(answerImgAdapter);

        questionModelList = new ArrayList<>();
        StringBuilder answerBuild = new StringBuilder();
        StringBuilder userOptions = new StringBuilder();
        // Walks the options by index and reads answers and results at the same index, so both
        // lists need at least as many entries as there are options or get(i) throws. With two
        // options, answers "a" and "b" and results "" and "x", rightAnswerTv gets "a\nb\n",
        // userOptions becomes "x", and two groups labelled k.v are built, each seeded with its
        // stored result text.
        for (int i = 0; i < singleQuestionModel.getOption().size(); i++) {
            answerBuild.append(singleQuestionModel.getAnswers().get(i).getV() + "\n");
            userOptions.append(singleQuestionModel.getResults().get(i).getV());
            List<CaseQuestionChildModel> childList = new ArrayList<CaseQuestionChildModel>();
            childList.add(new CaseQuestionChildModel(singleQuestionModel.getResults().get(i).getV()));
            questionModelList.add(new CaseQuestionGroupModel(i, singleQuestionModel.getOption().get(i).getK() + "." + singleQuestionModel.getOption().get(i).getV(), childList));
        }
        questionExpandAdapter = new CaseQuestionAnswerExpandAdapter(getContext(), questionModelList, this, this);
        answerExpandableListView.setAdapter(questionExpandAdapter);
        analysisTv.setText(notNull(singleQuestionModel.getAnalysis()));
        rightAnswerTv.setText(answerBuild.toString());
        // The analysis shows as soon as any stored result for this question has text; when every
        // result is empty it stays hidden until confirm is pressed.
        if (userOptions.toString().length()!= 0){
            analysisLayout.setVisibility(View.VISIBLE);
        }else {
            analysisLayout.setVisibility(View.GONE);
        }

        // Opens just the first option when at least one exists; the type "8" branch below opens
        // all of them.
        if (questionExpandAdapter.getGroupCount() > 0){
            answerExpandableListView.expandGroup(0);
        }
        //设置按钮
        if (index == 1) {
            // index counts from 1, so the first question greys the previous button and the last
            // greys the next one; for index 5 of 5 only nextTv turns grey.
            lastTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        } else if (index == questionCount) {
            nextTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        }
        // A single question hides both buttons outright, which covers index 1 of 1, where only
        // lastTv was greyed above.
        if(questionCount == 1){
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }

        // The dialog is built once here and reused by every voice click; initListener reports the
        // engine start-up and recognizerDialogListener receives the text.
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
        recognizerDialog.setListener(recognizerDialogListener);
        // When the activity's question type is "8", confirm is hidden, the analysis is forced
        // visible and every option group is expanded.
        if(((ExerciseActivity)getActivity()).getqType().equals("8")) {
            ensureTv.setVisibility(View.GONE);
            analysisLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < questionExpandAdapter.getGroupCount(); i++) {
                answerExpandableListView.expandGroup(i);
            }
        }
    }

    /**
     * 加载问题的子项model
     */
    private void loadQuestionModel() {
        //先查询子项option
        List<OptionBean> optionList = DataSupport.where("parentid = ?", "" + questionId).find(OptionBean.class);
        //先查询子项answers
        List<AnswersBean> aswerList = DataSupport.where("parentid = ?", "" + questionId).find(AnswersBean.class);
        //先查询子项results
        List<ResultsBean> resultsList = DataSupport.where("parentid = ?", "" + questionId).find(ResultsBean.class);
        //这可以加载除子项外的内容
        singleQuestionModel = DataSupport.where("itemid = ?", "" + questionId).find(SingleQuestionModel.class).get(0);
        //将子项加入到 singleQuestionModel model中
        singleQuestionModel.setOption(optionList);
        // get(0) above throws when no row has itemid equal to questionId, so the question must
        // already be stored before this fragment opens. The child lists set here are what
        // initEvent and saveResults index by option position.
        singleQuestionModel.setAnswers(aswerList);
        singleQuestionModel.setResults(resultsList);
    }

    /**
     * Nothing is deferred here; all loading happens in initEvent.
     */
    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.fragment_exercise_case_lastTv, R.id.fragment_exercise_case_nextTv, R.id.fragment_exercise_case_ensureTv})
    public void onViewClicked(View view) {
        // Previous and next only ask ExerciseActivity to move, while confirm saves through
        // saveResults.
        switch (view.getId()) {
            case R.id.fragment_exercise_case_lastTv:
                ((ExerciseActivity) getActivity()).setpToLast();
                break;
            case R.id.fragment_exercise_case_nextTv:
                ((ExerciseActivity) getActivity()).setpToNext();
                break;
            case R.id.fragment_exercise_case_ensureTv:
                saveResults();
                break;
        }
    }

    /**
     * 保存用户添加的结果
     */
    private void saveResults() {
        // Builds one answer per option, pairing the option's k with the text of the same-position
        // group's only child, so edits made in the list or by voice are what get saved. With
        // options A and B answered "x" and "y" the list is [(A,x),(B,y)].
        List<CaseAnswerModel.AnswerBean> caList = new ArrayList<>();
        for (int i = 0; i < singleQuestionModel.getOption().size(); i++) {
            caList.add(new CaseAnswerModel.AnswerBean(singleQuestionModel.getOption().get(i).getK(), questionModelList.get(i).getChildContent().get(0).getChildContent()));
        }
        // The model carries sort and questionId alongside the answers; the Gson JSON here only
        // goes to the log.
        CaseAnswerModel model = new CaseAnswerModel(sort, caList, questionId);
        Gson gson = new Gson();
        ShowLog.E("con","----- "+gson.toJson(model));
        ((ExerciseActivity) getActivity()).saveCaseAnswer(model);
        // Once the activity has taken the answers, the analysis is revealed and doRightCountPlus
        // is called.
        analysisLayout.setVisibility(View.VISIBLE);
        ((ExerciseActivity)getActivity()).doRightCountPlus();
    }

    /**
     * 照片点击事件
     */
    @Override
    public void onClick(View itemView, int position, Info info) {
        // Both image lists share this listener, so the parent RecyclerView's id tells which list
        // the position indexes into; the item view's parent must be a RecyclerView for the cast to
        // work.
        switch (((RecyclerView) itemView.getParent()).getId()) {
            case R.id.fragment_exercise_case_imgsRecyclerView:
                // BigViewShowActivity receives the URL together with the Info that the adapter
                // passed in.
                Intent intentD = new Intent(getContext(), BigViewShowActivity.class);
                intentD.putExtra("imgUrl", questionImgsList.get(position));
                intentD.putExtra("bigInfo", info);
                startActivity(intentD);
                break;
            case R.id.fragment_exercise_answerImgsRecyclerView:
                Intent intentAnswerImg = new Intent(getContext(), BigViewShowActivity.class);
                intentAnswerImg.putExtra("imgUrl", answerImgsList.get(position));
                intentAnswerImg.putExtra("bigInfo", info);
                startActivity(intentAnswerImg);
                break;
        }
    }

    /**
     * expandablelistview中的文字改变监听
     */
    @Override
    public void onEditTextChange(int groupPositon, String changedContent) {
        // The in-memory child is updated first so saveResults sees the typed text. Then every
        // stored result row for this question whose k matches this option's k gets the new v.
        questionModelList.get(groupPositon).getChildContent().get(0).setChildContent(changedContent);
        ResultsBean resultsBean = new ResultsBean();
        resultsBean.setV(changedContent);
        //按题目id和对应选项的k值更新本地结果
        resultsBean.updateAll("parentid = ? and k = ?", String.valueOf(questionId),singleQuestionModel.getOption().get(groupPositon).getK());
    }

    /**
     * 点击按钮标记voice的位置
     * 如试在讯飞中获取结果 填入编辑框
     */
    @Override
    public void onVoickLayoutClick(int groupPosition) {
        ShowLog.E("voice","---- "+groupPosition);
        // Stored before the dialog opens, because the recognizer result arrives later without any
        // group position of its own.
        voiceClickPosition = groupPosition;
        // Without the record-audio permission the dialog waits until onRequestPermissionsResult
        // reports a grant.
        if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
            recognizerDialog.show();
        } else {
            requestPermissions(REQUESTAUDIOPERMISSION, new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTAUDIOPERMISSION:
                // On a grant the pending voice input goes on with the position stored earlier; on
                // a denial the user is sent to the app's settings page.
                if (checkAllPermissionGranted(grantResults)) {
                    recognizerDialog.show();
                } else {
                    toastError("请打开 录音 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

    /**
     * Called when the recognizer engine behind the dialog starts; any code other than
     * ErrorCode.SUCCESS is shown as a toast.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("CaseQuestionFragment", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                toastError("初始化失败，错误码：" + code);
            }
        }

    };

    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            ShowLog.I("CaseQuestionFragment", IFlyUtil.parseIatResult(recognizerResult.getResultString()));
            questionModelList.get(voiceClickPosition).getChildContent().get(0).setChildContent(questionModelList.get(voiceClickPosition).getChildContent().get(0).getChildContent() + IFlyUtil.parseIatResult(recognizerResult.getResultString()));
            questionExpandAdapter.notifyDataSetChanged();
            ResultsBean resultsBean = new ResultsBean();
            resultsBean.setV(questionModelList.get(voiceClickPosition).getChildContent().get(0).getChildContent());
            //按题目id和对应选项的k值更新本地结果
            resultsBean.updateAll("parentid = ? and k = ?", String.valueOf(questionId),singleQuestionModel.getOption().get(voiceClickPosition).getK());
        }

        @Override
        public void onError(SpeechError speechError) {
            // Recognition errors are only logged, and the answer text is left as it was.
            ShowLog.I("CaseQuestionFragment", speechError.getPlainDescription(true));
        }
    };
}
