/*
 * Shows one exam question on a pager page and records the user's answer. onCreate reads questionId
 * and sortId from the arguments that newInstance stores, and onCreateView binds the views and
 * posts an encrypted request for the question. The decrypted JSON fills model and dataListBean,
 * then a GetQuestionSuccess message makes setData draw them. The flags isSelected and
 * moreSelected, set by setData, decide whether a row tap saves a single answer at once or toggles
 * one of the selectA to selectE flags, which moreAnswerSend later joins into a string. Every
 * answer goes through saveExerciserecord, whose error path lets the user answer again.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseSaveModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.SingleExerciseModel;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener, so all five option rows and the submit button lead into
 * the one onClick switch.
 */
public class ExaminationItemFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated only while still null and reused after that, so a recreated view keeps the same
     * tree and InitViews binds the same widgets again.
     */
    private View rootView;
    private TextView viewPagerItem_selectionTv;   //选择题类别
    private TextView viewPagerItem_questionTv;  //题目
    private TextView viewPagerItem_answerTv_A;   //答案A
    private ImageView viewPagerItem_answerIv_A;
    private TextView viewPagerItem_answerTv_B;
    private ImageView viewPagerItem_answerIv_B;
    private TextView viewPagerItem_answerTv_C;
    private ImageView viewPagerItem_answerIv_C;
    private TextView viewPagerItem_answerTv_D;
    private ImageView viewPagerItem_answerIv_D;
    private TextView viewPagerItem_answerTv_E;
    private ImageView viewPagerItem_answerIv_E;
    private TextView viewPagerItem_moreAnswerButton;
    /**
     * Tap targets for the five option rows. setData shows row E only when option E has text, and
     * hides rows C and D for the true/false type.
     */
    private RelativeLayout viewPagerItem_answerLayout_A,viewPagerItem_answerLayout_B,viewPagerItem_answerLayout_C,viewPagerItem_answerLayout_D,viewPagerItem_answerLayout_E;
    /**
     * Both ids come from the arguments and are sent with each fetch and each save; sortId is also
     * the number printed before the question text.
     */
    private int questionId = 0;
    private int sortId = 0;
    /**
     * Empty placeholders from InitViews until a fetch succeeds. dataListBean then holds the first
     * entry of the result list, and setData reads the type from model and everything else from
     * dataListBean.
     */
    private SingleExerciseModel model;
    private SingleExerciseModel.ResultMapBean.DataListBean dataListBean;
    /**
     * Multi-choice picks, toggled per row while moreSelected is true and read in A-to-E order by
     * moreAnswerSend.
     */
    private boolean selectA = false,selectB = false,selectC = false,selectD = false,selectE = false;
    /**
     * True while a single tap may still save an answer. It starts true, so the single-choice path
     * is the default until setData changes it.
     */
    private boolean isSelected = true;
    /**
     * True while row taps toggle picks instead of saving. setData sets it for an unanswered
     * multi-choice question, and moreAnswerSend clears it on submit.
     */
    private boolean moreSelected = false;
    /**
     * 0 is single-choice, 1 is multi-choice and 2 is true/false, as mapped in setData. The save
     * error path uses it to choose which state to restore.
     */
    private int questionType = 0;

    /**
     * The ids go into the arguments bundle, which Android keeps when it re-creates the fragment,
     * so onCreate reads them from there and not from constructor fields.
     */
    public static final ExaminationItemFragment newInstance(int id,int sortId) {
        ExaminationItemFragment fragment = new ExaminationItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", id);
        bundle.putInt("sortId", sortId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getArguments().getInt("questionId");
        sortId = getArguments().getInt("sortId");
    }

    /**
     * Message codes for handler; a GetQuestionSuccess message makes it call setData.
     */
    public final static int GetQuestionSuccess = 5008;
    public final static int AnswerSelected = 5009;
    /**
     * Created with the no-argument constructor, so it runs handleMessage on the looper of the
     * thread that builds the fragment. The fetch success callback posts to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GetQuestionSuccess:
                    setData();
                    break;
            }
        }
    };

    /**
     * 设置数据show
     */
    private void setData() {
        // The type label of the first list entry picks questionType. A label that matches none of
        // the three leaves the earlier value, 0 on first load, so the question renders as
        // single-choice.
        if (model.getResultMap().getDataList().get(0).getType().equals("单选题")){
            questionType = 0;
        }else if (model.getResultMap().getDataList().get(0).getType().equals("多选题")){
            questionType = 1;
        }else if (model.getResultMap().getDataList().get(0).getType().equals("判断题")){
            questionType = 2;
        }
        // Single-choice fills the question and four options, then shows row E only when option E
        // is non-null and non-empty.
        if (questionType == 0){
            viewPagerItem_selectionTv.setText(dataListBean.getType());
            // The text is a run of spaces, then sortId and the question; for example, sortId 3
            // gives "3. " in front of the question.
            viewPagerItem_questionTv
                    .setText("               "+sortId+". "+dataListBean.getQuestion());
            viewPagerItem_answerTv_A.setText(dataListBean.getOptionsArry().getA());
            viewPagerItem_answerTv_B.setText(dataListBean.getOptionsArry().getB());
            viewPagerItem_answerTv_C.setText(dataListBean.getOptionsArry().getC());
            viewPagerItem_answerTv_D.setText(dataListBean.getOptionsArry().getD());
            if (dataListBean.getOptionsArry().getE() != null && !dataListBean.getOptionsArry().getE().equals("")) {
                viewPagerItem_answerLayout_E.setVisibility(View.VISIBLE);
                viewPagerItem_answerTv_E.setText(dataListBean.getOptionsArry().getE());
            }
            //显示提交时的答案
            if (!dataListBean.getAnswer().equals("")){
                String answer = dataListBean.getAnswer();
                isSelected = false;
                moreSelected = false;
                if (answer.contains("A")){
                    viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_right);
                }else if (answer.contains("B")){
                    viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_right);
                }else if (answer.contains("C")){
                    viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_right);
                }else if (answer.contains("D")){
                    viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_right);
                }else if (answer.contains("E")){
                    viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_right);
                }
            }
        }else if (questionType == 1){
            // Multi-choice starts in toggle mode. If there is a stored answer, the flags are set
            // false again below.
            isSelected = false;
            moreSelected = true;
            viewPagerItem_selectionTv.setText(dataListBean.getType());
            viewPagerItem_questionTv.setText("               "+sortId+". "+dataListBean.getQuestion());
            viewPagerItem_answerTv_A.setText(dataListBean.getOptionsArry().getA());
            viewPagerItem_answerTv_B.setText(dataListBean.getOptionsArry().getB());
            viewPagerItem_answerTv_C.setText(dataListBean.getOptionsArry().getC());
            viewPagerItem_answerTv_D.setText(dataListBean.getOptionsArry().getD());
            if (dataListBean.getOptionsArry().getE() != null && !dataListBean.getOptionsArry().getE().equals("")){
                viewPagerItem_answerLayout_E.setVisibility(View.VISIBLE);
                viewPagerItem_answerTv_E.setText(dataListBean.getOptionsArry().getE());
            }
            //显示提交时的答案
            if (!dataListBean.getAnswer().equals("")){
                String answer = dataListBean.getAnswer();
                isSelected = false;
                moreSelected = false;
                // Unlike the single-choice chain, each letter is checked separately, so a stored
                // answer "ACD" ticks rows A, C and D.
                if (answer.contains("A")){
                    viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_right);
                }
                if (answer.contains("B")){
                    viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_right);
                }
                if (answer.contains("C")){
                    viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_right);
                }
                if (answer.contains("D")){
                    viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_right);
                }
                if (answer.contains("E")){
                    viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_right);
                }
            }else {//多选提交按钮
                // With no stored answer, the submit button appears, and a tap on it calls
                // moreAnswerSend.
                viewPagerItem_moreAnswerButton.setVisibility(View.VISIBLE);
            }
        }else if (questionType == 2){
            // The true/false type reuses rows A and B and hides the C and D rows. It keeps the
            // initial flags (isSelected true, moreSelected false), so it takes taps like
            // single-choice.
            viewPagerItem_selectionTv.setText(dataListBean.getType());
            viewPagerItem_questionTv
                    .setText("               "+sortId+". "+dataListBean.getQuestion());
            viewPagerItem_answerTv_A.setText(dataListBean.getOptionsArry().getA());
            viewPagerItem_answerTv_B.setText(dataListBean.getOptionsArry().getB());
            viewPagerItem_answerLayout_C.setVisibility(View.GONE);
            viewPagerItem_answerLayout_D.setVisibility(View.GONE);
            //显示提交时的答案
            if (!dataListBean.getAnswer().equals("")){
                String answer = dataListBean.getAnswer();
                isSelected = false;
                moreSelected = false;
                if (answer.contains("A")){
                    viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_right);
                }else if (answer.contains("B")){
                    viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_right);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // InitViews and the fetch still run on every onCreateView, so each view creation requests
        // the question again and resets model and dataListBean to empty placeholders first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dzw_activity_examination_viewpager_item,
                    null);
        }
        // InitViews must run before the fetch, because the response path ends in setData, which
        // writes into the bound views.
        InitViews();
        GetSingleQuestionData();
        return rootView;
    }

    /**
     * Binds every widget by id and routes the five rows and the submit button to onClick. It also
     * assigns empty model objects, so the fields are not null before the fetch returns.
     */
    private void InitViews() {
        viewPagerItem_selectionTv = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_SelectionTextView);
        viewPagerItem_questionTv = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_QuestionTextView);
        viewPagerItem_answerTv_A = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout1_tv);
        viewPagerItem_answerTv_B = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout2_tv);
        viewPagerItem_answerTv_C = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout3_tv);
        viewPagerItem_answerTv_D = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout4_tv);
        viewPagerItem_answerTv_E = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout5_tv);
        viewPagerItem_moreAnswerButton = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_moreAnswerTv);
        viewPagerItem_answerIv_A = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout1_iv);
        viewPagerItem_answerIv_B = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout2_iv);
        viewPagerItem_answerIv_C = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout3_iv);
        viewPagerItem_answerIv_D = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout4_iv);
        viewPagerItem_answerIv_E = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout5_iv);
        viewPagerItem_answerLayout_A = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout1);
        viewPagerItem_answerLayout_B = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout2);
        viewPagerItem_answerLayout_C = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout3);
        viewPagerItem_answerLayout_D = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout4);
        viewPagerItem_answerLayout_E = rootView.findViewById(R.id.Dzw_ExaminationViewPagerItem_AnswerLayout5);
        viewPagerItem_answerLayout_A.setOnClickListener(this);
        viewPagerItem_answerLayout_B.setOnClickListener(this);
        viewPagerItem_answerLayout_C.setOnClickListener(this);
        viewPagerItem_answerLayout_D.setOnClickListener(this);
        viewPagerItem_answerLayout_E.setOnClickListener(this);
        viewPagerItem_moreAnswerButton.setOnClickListener(this);
        model = new SingleExerciseModel();
        dataListBean = new SingleExerciseModel.ResultMapBean.DataListBean();
    }

    /**
     * Posts questionId, sortId and a minid of 0 as one encrypted "aed" form field. It expects a
     * JSON envelope whose aed field, decrypted with the user's stored secret, is a
     * SingleExerciseModel.
     */
    private void GetSingleQuestionData() {
        BaseStringRequest request = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://app.example:8080/service/restful/app/ecp/XcExercises/getExercise",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            //解析并解密返回数据
                            Gson gson = new Gson();
                            // Decoding takes three steps: Gson reads the envelope, AESTool
                            // decrypts its aed string, and Gson reads the decrypted text as the
                            // model.
                            EncryptionBean encryptionBean = gson.fromJson(response,
                                    EncryptionBean.class);
                            String data = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(getContext()));
                            Log.e("result","-------ques "+data);
                            model = gson.fromJson(data,SingleExerciseModel.class);
                            // Only the first list entry is used. If the list is empty, or any
                            // parse or decrypt step throws, the catch prints the stack trace, no
                            // message is sent, and setData never runs.
                            dataListBean = model.getResultMap().getDataList().get(0);
                            handler.sendEmptyMessage(GetQuestionSuccess);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error is only logged, and the fragment keeps its placeholder
                // data.
                Log.i("hotRecommendInnerList","----- "+error.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // The parameters are joined as a query-style string before encryption; for
                // example, questionId 12 and sortId 3 give "questionId=12&sort=3&minid=0".
                String requestData = "questionId="+questionId+"&sort="+sortId+
                        "&minid="+0;
                String requestAED = MyUtil.encryptParams(requestData,getContext());
                params.put("aed",requestAED);
                return params;
            }
        };
        // The request runs on the application-wide queue and both callbacks arrive later, so this
        // method returns before any data is set.
        Mapplication.getHttpQueue().add(request);
    }

    @Override
    public void onClick(View v) {
        // Each option row works in two modes. In single-choice mode it saves that letter at once.
        // In multi-choice mode it toggles the letter's flag and swaps the icon between the tick
        // and the letter image. When both flags are false, as after an answer, a tap does nothing.
        switch (v.getId()){
            case R.id.Dzw_ExaminationViewPagerItem_AnswerLayout1:
                // Single-choice: isSelected is cleared before the save, so a second tap cannot
                // send another answer. The tick is set before the request and is cleared again if
                // the save fails.
                if (isSelected && !moreSelected){
                    isSelected = false;
                    viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_right);
                    saveExerciserecord("A");
                }else if (!isSelected && moreSelected){
                    // The flag and the icon change together, so the tick always shows what
                    // moreAnswerSend will send.
                    if (!selectA){
                        selectA = true;
                        viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_right);

                    }else {
                        selectA = false;
                        viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_a);
                    }
                }
                break;
            case R.id.Dzw_ExaminationViewPagerItem_AnswerLayout2:
                if (isSelected && !moreSelected){
                    isSelected = false;
                    viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_right);
                    saveExerciserecord("B");
                }else if (!isSelected && moreSelected){
                    if (!selectB){
                        selectB = true;
                        viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_right);
                    }else {
                        selectB = false;
                        viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_b);
                    }
                }
                break;
            case R.id.Dzw_ExaminationViewPagerItem_AnswerLayout3:
                if (isSelected && !moreSelected){
                    isSelected = false;
                    viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_right);
                    saveExerciserecord("C");
                }else if (!isSelected && moreSelected){
                    if (!selectC){
                        selectC = true;
                        viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_right);
                    }else {
                        selectC = false;
                        viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_c);
                    }
                }
                break;
            case R.id.Dzw_ExaminationViewPagerItem_AnswerLayout4:
                if (isSelected && !moreSelected){
                    isSelected = false;
                    viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_right);
                    saveExerciserecord("D");
                }else if (!isSelected && moreSelected){
                    if (!selectD){
                        selectD = true;
                        viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_right);
                    }else {
                        selectD = false;
                        viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_d);
                    }
                }
                break;
            case R.id.Dzw_ExaminationViewPagerItem_AnswerLayout5:
                if (isSelected && !moreSelected){
                    isSelected = false;
                    viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_right);
                    saveExerciserecord("E");
                }else if (!isSelected && moreSelected){
                    if (!selectE){
                        selectE = true;
                        viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_right);
                    }else {
                        selectE = false;
                        viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_e);
                    }
                }
                break;
            // setData shows this button for an unanswered multi-choice question, and the save
            // error path shows it again.
            case R.id.Dzw_ExaminationViewPagerItem_moreAnswerTv:
                moreAnswerSend();
                break;
        }
    }

    /**
     * 多选题提交答案
     */
    private void moreAnswerSend() {
        // Builds the answer in fixed A-to-E order whatever the tap order, so taps on D and then A
        // give "AD". With no rows picked, the empty string is still sent.
        String answerSend = "";
        if (selectA){
            answerSend += "A";
        }
        if (selectB){
            answerSend += "B";
        }
        if (selectC){
            answerSend += "C";
        }
        if (selectD){
            answerSend += "D";
        }
        if (selectE){
            answerSend += "E";
        }
        // Clearing moreSelected before the request stops any further toggles. The save error
        // handler sets it back to true and shows the button again, with the picks kept.
        moreSelected = false;
        saveExerciserecord(answerSend);
        viewPagerItem_moreAnswerButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts questionId, sortId and the answer letters as one encrypted aed field. The success path
     * only decodes the reply. The error path reopens the question so the user can try again.
     */
    private void saveExerciserecord(final String answer) {
        BaseStringRequest request = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://app.example:8080/service/restful/app/ecp/XcExercises/saveExerciserecord",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            //解析并解密返回数据
                            Gson gson = new Gson();
                            EncryptionBean encryptionBean = gson.fromJson(response,
                                    EncryptionBean.class);
                            // The reply uses the same envelope as the fetch: Gson reads it,
                            // AESTool decrypts aed with the user's secret, and Gson reads the
                            // result as an ExerciseSaveModel.
                            String data = AESTool.decrypt(encryptionBean.getAed(),
                                    SP.getUserSecret(getContext()));
                            Log.i("result","--------save "+data);
                            ExerciseSaveModel saveModel = gson.fromJson(data,ExerciseSaveModel.class);
                            saveModel.getResultCode();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("hotRecommendInnerList","----- "+error.toString());
                // Multi-choice gets its toggle mode and submit button back, and the ticks stay as
                // the user left them.
                if (questionType == 1){
                    moreSelected = true;
                    viewPagerItem_moreAnswerButton.setVisibility(View.VISIBLE);
                }else {
                    // Single-choice and true/false get isSelected back, and clearTick removes the
                    // tick set in onClick. answer is final so this callback can read it.
                    isSelected = true;
                    clearTick(answer);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // For example, questionId 12, sortId 3 and answer "AC" give
                // "questionId=12&sort=3&answer=AC" before encryption.
                String requestData = "questionId="+questionId+"&sort="+sortId+
                        "&answer="+answer;
                Log.i("params","----- "+requestData);
                String requestAED = MyUtil.encryptParams(requestData,getContext());
                params.put("aed",requestAED);
                return params;
            }
        };
        Mapplication.getHttpQueue().add(request);
    }

    /**
     * Restores the plain letter image for a one-letter answer. A multi-letter or empty string
     * matches no branch and changes nothing, which is why the multi-choice error path does not
     * call this.
     */
    private void clearTick(String answer) {
        if (answer.equals("A")){
            viewPagerItem_answerIv_A.setImageResource(R.mipmap.pelvizo_answer_a);
        }else if (answer.equals("B")){
            viewPagerItem_answerIv_B.setImageResource(R.mipmap.pelvizo_answer_b);
        }else if (answer.equals("C")){
            viewPagerItem_answerIv_C.setImageResource(R.mipmap.pelvizo_answer_c);
        }else if (answer.equals("D")){
            viewPagerItem_answerIv_D.setImageResource(R.mipmap.pelvizo_answer_d);
        }else if (answer.equals("E")){
            viewPagerItem_answerIv_E.setImageResource(R.mipmap.pelvizo_answer_e);
        }
    }
}
