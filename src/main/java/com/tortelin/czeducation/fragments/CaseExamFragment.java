/*
 * Shows one case-analysis question of an exam: the question text, an optional image, and an
 * expandable list with one group per option whose single child holds the candidate's written
 * answer. The question, its options, answers and saved results are read from the LitePal database
 * by questionId. Typed edits and iFlytek voice dictation both update the in-memory child text and
 * write it back to the ResultsBean row for that option. The confirm button builds a
 * CaseAnswerModel from the current texts and hands it to the host ExamActivity, which also does
 * last/next paging. Instances must come from newInstance, because onCreate reads its values from
 * the arguments.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BigViewShowActivity;
import com.tortelin.czeducation.activities.ExamActivity;
import com.tortelin.czeducation.adapters.expandableListViewAdapter.CaseQuestionAnswerExpandAdapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CaseExerciseFragmentPhotoViewAdapter;
import com.tortelin.czeducation.customWidget.NoScrollLinearLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionEditChangeListener;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionVoiceClickListener;
import com.tortelin.czeducation.interfaceSet.OnPhotoViewItemClickListener;
import com.tortelin.czeducation.utils.IFlyUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;
import com.pelvizo.mainlibrary.customWidget.bigview.Info;
import com.pelvizo.mainlibrary.dataModelSet.CaseAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionChildModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionGroupModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CaseExamFragment extends BaseFragment implements
        OnPhotoViewItemClickListener,
        OnCaseQuestionEditChangeListener,
        OnCaseQuestionVoiceClickListener {

    @BindView(R.id.fragment_exam_case_lastTv)
    TextView lastTv;
    @BindView(R.id.fragment_exam_case_nextTv)
    TextView nextTv;

    @BindView(R.id.fragment_exam_case_questionTv)
    TextView questionTv;

    @BindView(R.id.fragment_exam_case_imgsRecyclerView)
    RecyclerView questionImgsRv;
    @BindView(R.id.fragment_exam_case_answerExpandableListView)
    NoScrollExpandableListView answerExpandableListView;

    private int questionId = 0;//题目ID
    private int sort = 0;//题目在试卷中的位置
    private int questionAll = 0;//试卷题目总数量
    private int index = 0;//当前fragment在ViewPager选项卡中的位置
    /**
     * Stays null until loadQuestionModel runs at the start of initEvent; every later method reads
     * it.
     */
    private SingleQuestionModel singleQuestionModel = null;
    private List<String> questionImgsList;
    /**
     * Group i matches option i and result i by position, and each group's child list holds exactly
     * one entry, read with get(0) throughout.
     */
    private List<CaseQuestionGroupModel> questionModelList;
    private CaseQuestionAnswerExpandAdapter questionExpandAdapter;
    private CaseExerciseFragmentPhotoViewAdapter questionImgAdapter;


    /**
     * Stores the four values under the keys onCreate reads back; without these arguments
     * getArguments() returns null and onCreate throws.
     */
    public static CaseExamFragment newInstance(int questionId, int sort, int questionAll, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("questionid", questionId);
        bundle.putInt("sort", sort);
        bundle.putInt("questionall", questionAll);
        bundle.putInt("index", index);
        CaseExamFragment caseExamFragment = new CaseExamFragment();
        caseExamFragment.setArguments(bundle);
        return caseExamFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getArguments().getInt("questionid");
        sort = getArguments().getInt("sort");
        questionAll = getArguments().getInt("questionall");
        index = getArguments().getInt("index");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_exam_case;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

        questionTv.setFocusableInTouchMode(true);
        questionTv.requestFocus();

        // Has to come before the next line, which dereferences singleQuestionModel.
        loadQuestionModel();

        questionTv.setText("                     " + notNull(singleQuestionModel.getQuestion()));

        //加载题目图片配置信息
        questionImgsList = new ArrayList<>();
        // The image list holds either no entry or the one question image, and photo clicks index
        // into it.
        if (legalString(singleQuestionModel.getImgUrl())) {
            questionImgsList.add(singleQuestionModel.getImgUrl());
        }
        questionImgAdapter = new CaseExerciseFragmentPhotoViewAdapter(getContext(), questionImgsList, this);
        questionImgsRv.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        questionImgsRv.setAdapter(questionImgAdapter);


        questionModelList = new ArrayList<>();
        StringBuilder userOptions = new StringBuilder();
        // Iterates by option count but also reads getResults().get(i), so there must be at least
        // as many result rows as options, matched by position.
        for (int i = 0; i < singleQuestionModel.getOption().size(); i++) {
            userOptions.append(singleQuestionModel.getResults().get(i).getV());//拼接考生选项
            List<CaseQuestionChildModel> childList = new ArrayList<>();
            childList.add(new CaseQuestionChildModel(singleQuestionModel.getResults().get(i).getV()));
            // Group title is key and value joined by a dot, e.g. key "A" and value "text" give
            // "A.text"; the child starts with the saved result text for that option.
            questionModelList.add(new CaseQuestionGroupModel(i, singleQuestionModel.getOption().get(i).getK() + "." + singleQuestionModel.getOption().get(i).getV(),
                    childList));
        }
        questionExpandAdapter = new CaseQuestionAnswerExpandAdapter(getContext(),
                questionModelList, this, this);
        answerExpandableListView.setAdapter(questionExpandAdapter);
        // Only the first group opens at start, and only when there is at least one option.
        if (questionExpandAdapter.getGroupCount()>0){
            answerExpandableListView.expandGroup(0);
        }



        // index is 1-based, e.g. with questionAll 5, page 1 greys "last" and page 5 greys "next".
        // With a single question the first branch runs and both buttons are then hidden.
        if (index == 1) {
            //第一页设置last为灰色
            lastTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        } else if (index == questionAll) {
            //最后一页设置next为灰色
            nextTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        }

        //若题目只有一道，则隐藏掉翻页按钮
        if (questionAll == 1) {
            lastTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
        }

        // initListener and recognizerDialogListener are field initializers, so they already exist
        // when this runs during initEvent.
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
        recognizerDialog.setListener(recognizerDialogListener);
    }

    /**
     * 从数据库中读取题目配置信息
     */
    private void loadQuestionModel() {
        // Options, answers and results are child rows whose parentid equals questionId, while the
        // question row is matched by itemid; get(0) throws if no such row exists.
        List<SingleQuestionModel.OptionBean> optionList = DataSupport
                .where("parentid = ?", "" + questionId).find(SingleQuestionModel.OptionBean.class);
        List<SingleQuestionModel.AnswersBean> answersList = DataSupport
                .where("parentid = ?", "" + questionId).find(SingleQuestionModel.AnswersBean.class);
        List<SingleQuestionModel.ResultsBean> resultsList = DataSupport
                .where("parentid = ?", "" + questionId).find(SingleQuestionModel.ResultsBean.class);
        singleQuestionModel = DataSupport
                .where("itemid = ?", "" + questionId).find(SingleQuestionModel.class).get(0);
        singleQuestionModel.setOption(optionList);
        singleQuestionModel.setAnswers(answersList);
        singleQuestionModel.setResults(resultsList);
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.fragment_exam_case_nextTv, R.id.fragment_exam_case_lastTv, R.id.fragment_exam_case_ensureTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast requires the host to be ExamActivity, which owns the pager.
            case R.id.fragment_exam_case_lastTv:
                ((ExamActivity) getActivity()).setpToLast();
                break;
            case R.id.fragment_exam_case_nextTv:
                ((ExamActivity) getActivity()).setpToNext();
                break;
            case R.id.fragment_exam_case_ensureTv:
                // Builds one AnswerBean per option, pairing its key with the current child text.
                // Because that text comes from the in-memory list, both typed and dictated edits
                // are included.
                List<CaseAnswerModel.AnswerBean> caList = new ArrayList<>();
                for (int i=0;i<singleQuestionModel.getOption().size();i++){
                    caList.add(new CaseAnswerModel.AnswerBean(
                            singleQuestionModel.getOption().get(i).getK(),
                            questionModelList.get(i).getChildContent().get(0).getChildContent()));
                }
                // sort is handed on so ExamActivity can store the answer and mark that question's
                // position as answered.
                CaseAnswerModel model = new CaseAnswerModel(sort, caList, questionId);
                ((ExamActivity) getActivity()).saveCaseAnswer(model);
                ((ExamActivity) getActivity()).notifyQuestionState(sort);
                break;
        }
    }

    /**
     * 图片点击事件
     *
     * @param itemView
     * @param position
     * @param info
     */
    @Override
    public void onClick(View itemView, int position, Info info) {
        // position indexes questionImgsList, and info is passed on to BigViewShowActivity together
        // with the image URL.
        Intent intent = new Intent(getContext(), BigViewShowActivity.class);
        intent.putExtra("imgUrl", questionImgsList.get(position));
        intent.putExtra("bigInfo", info);
        startActivity(intent);
    }



    @Override
    public void onEditTextChange(int groupPositon, String changedContent) {
        // Keeps the in-memory child in step with the edit so the confirm button reads the latest
        // text.
        questionModelList.get(groupPositon).getChildContent().get(0).setChildContent(changedContent);
        //将用户修改的内容存入数据库
        SingleQuestionModel.ResultsBean bean = new SingleQuestionModel.ResultsBean();
        bean.setV(changedContent);
        // Writes the text to v on every ResultsBean row with this question's parentid and the
        // edited option's key.
        bean.updateAll("parentid = ? and k = ?", String.valueOf(questionId), singleQuestionModel.getOption().get(groupPositon).getK());
    }



    /**
     * 初始化语音识别参数
     */
    private RecognizerDialog recognizerDialog;        //有界面识别
    private final int REQUESTAUDIOPERMISSION = 31;  //请求录音权限
    /**
     * Group that dictated text is appended to; it is set before the dialog opens and read in
     * onResult.
     */
    private int voiceClickPosition = 0;

    @Override
    public void onVoickLayoutClick(int groupPosition) {
        //科大讯飞语音识别
        voiceClickPosition = groupPosition;
        // With the permission the dialog opens at once; otherwise it opens from
        // onRequestPermissionsResult once the request is granted.
        if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
            recognizerDialog.show();
        } else {
            requestPermissions(REQUESTAUDIOPERMISSION, new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    //语音识别初始化监听
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("CaseExamFragment", "SpeechRecognizer init() code = " + code);
            // Any non-success init code is only logged and shown as a toast; the dialog object is
            // still kept.
            if (code != ErrorCode.SUCCESS) {
                toastError("初始化失败，错误码：" + code);
            }
        }
    };

    //语音识别监听
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {//逐字识别
            ShowLog.I("CaseExamFragment", IFlyUtil.parseIatResult(results.getResultString()));
            // Each parsed chunk is appended to the group's current text, so dictation adds to what
            // was already typed, e.g. "abc" plus chunk "de" gives "abcde". The group used is the
            // one saved in voiceClickPosition.
            questionModelList.get(voiceClickPosition).getChildContent().get(0).setChildContent(questionModelList.get(voiceClickPosition).getChildContent().get(0).getChildContent() + IFlyUtil.parseIatResult(results.getResultString()));
            questionExpandAdapter.notifyDataSetChanged();
            //将用户修改的内容存入数据库
            SingleQuestionModel.ResultsBean bean = new SingleQuestionModel.ResultsBean();
            // Saves the whole accumulated text, not just the chunk, to the row for that option
            // key.
            bean.setV(questionModelList.get(voiceClickPosition).getChildContent().get(0).getChildContent());
            bean.updateAll("parentid = ? and k = ?", String.valueOf(questionId), singleQuestionModel.getOption().get(voiceClickPosition).getK());
        }

        @Override
        public void onError(SpeechError speechError) {
            ShowLog.I("CaseExamFragment", speechError.getPlainDescription(true));
        }
    };

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTAUDIOPERMISSION:
                // If every permission was granted the dialog opens; otherwise the user is told and
                // sent to the app's settings screen.
                if (checkAllPermissionGranted(grantResults)) {
                    recognizerDialog.show();
                } else {
                    toastError("请打开 录音 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

}
