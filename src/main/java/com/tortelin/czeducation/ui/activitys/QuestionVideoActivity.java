/*
 * Shows a lesson's exercises one at a time, fetching each from the server, taking the user's
 * answer and revealing the correct one before moving on. initData encrypts the request parameters
 * and calls getExercisesByLessonId. It then decrypts and parses the reply, and onNext fills the
 * question, options and analysis according to the exercise type. Option rows go through onClick to
 * allTypeAnswer, which builds the answer string, and the submit button compares it with
 * correctOption: a right answer loads the next exercise, and a wrong one reveals the answer so
 * that a second press moves on. Fields such as type, answer, answerTk, correctOption, minId,
 * isFirst and isLast carry this state between calls, and initData and onNext reset or refill them
 * for each exercise.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestDetail;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implementing OnClickListener lets the submit button and the five option rows share the one
 * handler, onClick.
 */
public class QuestionVideoActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_answer)
    TextView tvTitleAnswer;
    @Bind(R.id.ll_tk)
    LinearLayout llTk;
    /**
     * Option row 1 of 5: clicking ll1 toggles cb1 through allTypeAnswer, and tv1 shows option A,
     * or 正确 for 判断题.
     */
    @Bind(R.id.cb1)
    CheckBox cb1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.cb2)
    CheckBox cb2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.cb3)
    CheckBox cb3;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.cb4)
    CheckBox cb4;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.cb5)
    CheckBox cb5;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.ll5)
    LinearLayout ll5;
    @Bind(R.id.ll_xuan)
    LinearLayout llXuan;
    @Bind(R.id.tv_jx_content)
    TextView tvJxContent;
    @Bind(R.id.ll_jiexi)
    LinearLayout llJiexi;
    /**
     * Submit button. Its text becomes 提交 once the last exercise is loaded.
     */
    @Bind(R.id.tv_post)
    TextView tvPost;
    View view;
    /**
     * Title passed in the intent under "key". It must be present, because initView reads its
     * length.
     */
    String key;
    /**
     * Set when an exercise's id equals its last exercise id. nextExercise then finishes the
     * activity instead of loading more.
     */
    boolean isLast=false;
    /**
     * True until the first response arrives. It selects formatParams over nextParams.
     */
    boolean isFirst=true;
    String tag;
    int lessonId;
    /**
     * Current choice, e.g. "AC", or 正确/错误 for 判断题. After a wrong submit it is set to
     * correctOption, so the next press passes the check.
     */
    String answer="";
    String toob;
    String type;
    /**
     * Taken from each response and sent back in the next request.
     */
    int minId;
    /**
     * Empty until a wrong 填空题 or 解答题 submit. It then holds correctOption, and the next submit
     * moves on.
     */
    String answerTk = "";
    int typeId;
    BaseModel baseModel;
    /**
     * Raw correct option from the server, which may contain ### separators. The 多选题 submit strips
     * them in place.
     */
    String correctOption;
    boolean isDone;
    int i = 0;
    Button retry;
    Button rfail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Binding must come before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        key = getIntent().getStringExtra("key");
        tag = getIntent().getStringExtra("tag");
        // Long titles are cut for the toolbar, e.g. "ABCDEFGH" becomes "ABCDEF...", while a
        // six-character key is kept whole.
        if(key.length()>6){
            toob = key.substring(0,6)+"...";
        }else{
            toob = key;
        }
        // getExtras() must be non-null. A missing int reads as 0.
        lessonId = getIntent().getExtras().getInt("lessonId");
        typeId = getIntent().getExtras().getInt("typeId");

        ToolbarHelper.setup(this,toob, R.mipmap.icon_back_gray,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initRetry() {
        // The views for states 10003 and 10004 each hold their own button with id retry. Both
        // views must exist, or findViewById is called on null.
        retry =(Button)multiStateView.getView(10003).findViewById(R.id.retry);
        rfail =(Button)multiStateView.getView(10004).findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onError leaves isFirst unchanged, so retrying a failed first request asks for
                // the first exercise again. After any response, a retry sends nextParams.
                initData();
                showLoading();
            }
        });
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                showLoading();
            }
        });
    }

    @Override
    protected void initEvent() {
        tvPost.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        initRetry();
        showLoading();
        // baseModel must exist before initData, which uses it for the token and the API call.
        baseModel = new BaseModel();
        initData();
    }
    private void initData() {
        // Clears the previous exercise's answers and red marks and hides the answer panels, so
        // nothing from it shows while the next one loads.
        answer="";
        answerTk="";
        setFalse();
        // Hidden until the response arrives. onNext and onError make it visible again.
        multiStateView.setVisibility(View.GONE);
        llJiexi.setVisibility(View.GONE);
        llTk.setVisibility(View.GONE);
        tvTitleAnswer.setVisibility(View.GONE);
        String params;
        if(isFirst){
            params = formatParams();
        }else{
            params = nextParams();
        }
        // The plain parameters, e.g. "lessonId=12&minId=34", are encrypted before sending. The
        // reply's aed field is decrypted with the user secret in map.
        String aed= MyUtil.encryptParams(params, this);

        // The token is read again on every request.
        baseModel.setToken(String.valueOf(SP.getToken(this)));
        // bindToLifecycle ties the subscription to the activity lifecycle. The call itself is
        // subscribed on the io scheduler.
        baseModel.getAPi().getExercisesByLessonId(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestDetail>() {

                    // Runs after observeOn, so decryption and parsing happen on the main thread.
                    // Any decrypt or parse failure is passed on to onError.
                    @Override
                    public QuestDetail call(EncryptionBean encryptionBean) {
                        QuestDetail questDetail = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(QuestionVideoActivity.this));
                            Gson gson = new Gson();
                            Log.e("tag",result);
                            questDetail = gson.fromJson(result, QuestDetail.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questDetail;
                    }
                })
                .subscribe(new Observer<QuestDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Made visible because initData hid it. State 10004 is the view holding
                        // the rfail button.
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(10004);
                        showToast(QuestionVideoActivity.this,"网络错误",3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestDetail questListBean) {
                        // A null resultMap means no exercise came back, and the server's message
                        // is shown instead.
                        if (questListBean.getResultMap() != null) {
                            // Rows are re-enabled because a wrong single-choice or 判断题 submit
                            // disabled them.
                            setLinTrue();
                            // correct is only for display: "A###C" shows as "正确答案:AC." followed by
                            // the analysis. correctOption keeps the raw value for checking
                            // answers.
                            String correct = questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getCorrectOption()
                                    .replace("###", "");
                            type = questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getType();
                            minId =questListBean.getResultMap()
                                    .getMinId();
                            multiStateView.setViewState(10001);
                            correctOption = questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getCorrectOption();
                            tvTitle.setText(questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getQuestion());
                            tvJxContent.setText("正确答案:"+correct + "." +
                                    questListBean.getResultMap()
                                            .getExerciseObject()
                                            .getAnalysis());
                            // Each type decides which rows and panels show. 填空题 skips setStyle and
                            // shows the text answer area instead of options.
                            if (type.equals("单选题")) {
                                setStyle(questListBean, 1);
                                ll5.setVisibility(View.GONE);
                                ll3.setVisibility(View.VISIBLE);
                                ll4.setVisibility(View.VISIBLE);
                                llXuan.setVisibility(View.VISIBLE);
                            } else if (type.equals("多选题")) {
                                setStyle(questListBean, 2);
                                ll3.setVisibility(View.VISIBLE);
                                ll4.setVisibility(View.VISIBLE);
                                llXuan.setVisibility(View.VISIBLE);
                                // A question with four options has no optionE and no fifth row.
                                ll5.setVisibility(questListBean.getResultMap().getExerciseObject().getOptionE() == null ? View.GONE : View.VISIBLE);
                            } else if (type.equals("填空题")) {
                                llXuan.setVisibility(View.GONE);
                                llTk.setVisibility(View.VISIBLE);
                                tvTitleAnswer.setVisibility(View.VISIBLE);
                            } else if (type.equals("判断题")) {
                                setStyle(questListBean, 3);
                                llXuan.setVisibility(View.VISIBLE);
                                ll3.setVisibility(View.GONE);
                                ll4.setVisibility(View.GONE);
                                ll5.setVisibility(View.GONE);
                            }
                            int a = questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getExercisesId();
                            int b = questListBean.getResultMap()
                                    .getExerciseObject()
                                    .getLastExerciseId();
                            // On the last exercise the button reads 提交, and isLast makes the next
                            // advance close the screen.
                            if (a==b){
                                tvPost.setText("提交");
                                isLast=true;
                            }
                            multiStateView.setViewState(10001);
                        }else{
                            multiStateView.setViewState(10003);
                            showToast(QuestionVideoActivity.this,questListBean.getMessage(),3000);
                        }
                        multiStateView.setVisibility(View.VISIBLE);
                        // Cleared after any response, including one with no resultMap, so every
                        // later request uses nextParams.
                        isFirst=false;
                        hideLoading();
                    }

                });

    }

    private void setFalse() {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        cb1.setButtonDrawable(R.drawable.checkbox_blue);
        cb2.setButtonDrawable(R.drawable.checkbox_blue);
        cb3.setButtonDrawable(R.drawable.checkbox_blue);
        cb4.setButtonDrawable(R.drawable.checkbox_blue);
        cb5.setButtonDrawable(R.drawable.checkbox_blue);
    }

    /**
     * Mode 1 fills A–D, mode 2 fills A–D and any E, and mode 3 uses fixed 正确/错误 labels on the
     * first two rows. Line breaks are stripped from the option text.
     */
    private void setStyle(QuestDetail questListBean, int i) {
        // Without optionE, tv5 keeps its earlier text. The caller hides ll5 in that case.
        if (i == 2 && questListBean.getResultMap().getExerciseObject().getOptionE() != null) {
            tv5.setText(questListBean.getResultMap()
                    .getExerciseObject()
                    .getOptionE()
                    .replace("\n", ""));
        }
        if (i == 1 || i == 2) {
            tv3.setText(questListBean.getResultMap()
                    .getExerciseObject()
                    .getOptionC()
                    .replace("\n", ""));
            tv4.setText(questListBean.getResultMap()
                    .getExerciseObject()
                    .getOptionD()
                    .replace("\n", ""));
        }
        if (i == 3) {
            tv1.setText("正确");
            tv2.setText("错误");
        }else{
            tv1.setText(questListBean.getResultMap()
                    .getExerciseObject()
                    .getOptionA()
                    .replace("\n", ""));
            tv2.setText(questListBean.getResultMap()
                    .getExerciseObject()
                    .getOptionB()
                    .replace("\n", ""));
        }
    }
    /**
     * First request, e.g. "lessonId=12".
     */
    public String formatParams() {
        return "lessonId=" + lessonId;
    }
    /**
     * Later requests, e.g. "lessonId=12&minId=34", with minId taken from the last response.
     */
    public String nextParams(){
        return "lessonId=" + lessonId
                +"&minId=" +minId;
    }
    @Override
    public void onClick(View v) {
        // Within tv_post, the type checks are separate ifs, but a type string matches only one of
        // them.
        switch (v.getId()){
            case R.id.tv_post://提交 下一题
                // Single choice: the first wrong submit checks the correct row in red, shows the
                // analysis, copies correctOption into answer and locks the rows. For example, if B
                // is correct and A was picked, cb2 turns red and the second press calls
                // nextExercise.
                if (type.equals("单选题")){
                    if (cb1.isChecked()||cb2.isChecked()||cb3.isChecked()||cb4.isChecked()) {
                        if (!answer.equals(correctOption)) {
                            if (correctOption.contains("A")) {
                                cb1.setChecked(true);
                                cb1.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("B")) {
                                cb2.setChecked(true);
                                cb2.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("C")) {
                                cb3.setChecked(true);
                                cb3.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("D")) {
                                cb4.setChecked(true);
                                cb4.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            llJiexi.setVisibility(View.VISIBLE);
                            answer = correctOption;
                            setLinFalse();
                        } else {
                            nextExercise();
                        }
                    }else{
                        showToast(mcontext,"请选择答案",3000);
                    }
                }
                // 判断题 follows the same two-press pattern, with 正确 on row 1 and 错误 on row 2.
                if (type.equals("判断题")){
                    if (cb1.isChecked()||cb2.isChecked()) {
                        if (!answer.equals(correctOption)) {
                            if (correctOption.contains("正确")) {
                                cb1.setChecked(true);
                                cb1.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("错误")) {
                                cb2.setChecked(true);
                                cb2.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            llJiexi.setVisibility(View.VISIBLE);
                            answer = correctOption;
                            setLinFalse();
                        } else {
                            nextExercise();
                        }
                    }else{
                        showToast(mcontext,"请选择答案",3000);
                    }
                }
                // Letters are compared after sorting, so click order does not matter: picking C
                // then A gives "CA", which sorts to "AC" and matches "A###C" once ### is stripped.
                if (type.equals("多选题")){
                    if (cb1.isChecked()||cb2.isChecked()||cb3.isChecked()||cb4.isChecked()||cb5.isChecked()){
                        correctOption = correctOption.replace("###", "");
                        Log.e("tag",correctOption);
                        Log.e("tag",answer);
                        answer=sort(answer);
                        if (answer.equals(correctOption)){
                            nextExercise();
                        }else{
                            // Only correct options the user left out turn red. Options the user
                            // picked stay checked in blue.
                            if (correctOption.contains("A")&&!answer.contains("A")) {
                                cb1.setChecked(true);
                                cb1.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("B")&&!answer.contains("B")) {
                                cb2.setChecked(true);
                                cb2.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("C")&&!answer.contains("C")) {
                                cb3.setChecked(true);
                                cb3.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("D")&&!answer.contains("D")) {
                                cb4.setChecked(true);
                                cb4.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            if (correctOption.contains("E")&&!answer.contains("E")) {
                                cb5.setChecked(true);
                                cb5.setButtonDrawable(R.drawable.checkbox_red);
                            }
                            llJiexi.setVisibility(View.VISIBLE);
                            // The next press advances when correctOption's letters are in
                            // ascending order, because sort puts answer in that order before the
                            // comparison.
                            answer=correctOption;
                        }
                    }else{
                        showToast(mcontext,"请选择答案",3000);
                    }

                }
                // 填空题: an empty answer is refused with a toast. A wrong one shows the analysis the
                // first time and moves on the next time, because answerTk is then set.
                if (type.equals("填空题")){
                    if (tvTitleAnswer.getText().toString().equals("")) {
                        showToast(mcontext, "请填写答案", 3000);
                    } else {
                        if (tvTitleAnswer.getText().toString().equals(correctOption)) {
                            nextExercise();
                        } else {
                            if (answerTk!=""){
                                nextExercise();
                            }else {
                                llJiexi.setVisibility(View.VISIBLE);
                            }
                            answerTk=correctOption;
                        }
                    }
                }
                // 解答题 uses the same two-press pattern and also makes the text answer visible.
                if (type.equals("解答题")){
                    tvTitleAnswer.setVisibility(View.VISIBLE);
                    if (tvTitleAnswer.getText().toString().equals("")) {
                        showToast(mcontext, "请填写答案", 3000);
                    } else {
                        if (tvTitleAnswer.getText().toString().equals(correctOption)) {
                            nextExercise();
                        }else {
                            if (answerTk!=""){
                                nextExercise();
                            }else
                                llJiexi.setVisibility(View.VISIBLE);
                            answerTk=correctOption;
                        }
                    }
                }
                break;
            // Each row passes its checkbox and index 1–5, and allTypeAnswer maps the index to A–E.
            case R.id.ll1:
                allTypeAnswer(cb1, 1);
                break;
            case R.id.ll2:
                allTypeAnswer(cb2, 2);
                break;
            case R.id.ll3:
                allTypeAnswer(cb3, 3);
                break;
            case R.id.ll4:
                allTypeAnswer(cb4, 4);
                break;
            case R.id.ll5:
                allTypeAnswer(cb5, 5);
                break;

        }
    }
    /**
     * Exchange sort: each s1[i] is swapped with every earlier larger character, so the first i+1
     * characters are in order after step i. For example, "DBA" becomes "BDA", then "ADB", then
     * "ABD". Duplicates are kept, and an empty string comes back empty.
     */
    public String sort(String str){
        //字符串转字符数组
        char[] s1=str.toCharArray();
        char temp;
        //从小到大排序
        for (int i=0;i<s1.length;i++){
            for (int j=0;j<i;j++){
                if (s1[i]<s1[j]){
                    temp=s1[i];
                    s1[i]=s1[j];
                    s1[j]=temp;
                }
            }
        }
        return String.valueOf(s1);
    }


    /**
     * Toggles the row's checkbox and updates answer to match. For 单选题 and 判断题, checking a row
     * first clears every box, so answer holds one value at most, and unchecking empties it.
     */
    private void allTypeAnswer(CheckBox checkBox, int i) {
        if (type.equals("单选题")) {
            if (checkBox.isChecked()) {
                answer = "";
                checkBox.setButtonDrawable(R.drawable.checkbox_blue);
                checkBox.setChecked(false);
            } else {
                setFalse();
                answer = "";
                checkBox.setChecked(true);
                // Index 5 adds no letter here, because single choice uses rows A–D only.
                switch (i) {
                    case 1:
                        answer += "A";
                        break;
                    case 2:
                        answer += "B";
                        break;
                    case 3:
                        answer += "C";
                        break;
                    case 4:
                        answer += "D";
                        break;
                }
            }
        }
        if (type.equals("判断题")) {
            if (checkBox.isChecked()) {
                answer = "";
                checkBox.setChecked(false);
            } else {
                setFalse();
                answer = "";
                checkBox.setChecked(true);
                switch (i) {
                    case 1:
                        answer += "正确";
                        break;
                    case 2:
                        answer += "错误";
                        break;
                }
            }
        }
        if (type.equals("多选题")) {
            // Unchecking removes the row's letter and checking appends it, so answer is in click
            // order, e.g. "DA", until sort runs on submit.
            if (checkBox.isChecked()) {
                switch (i) {
                    case 1:
                        answer = answer.replace("A","");
                        break;
                    case 2:
                        answer = answer.replace("B", "");
                        break;
                    case 3:
                        answer = answer.replace("C", "");
                        break;
                    case 4:
                        answer = answer.replace("D", "");
                        break;
                    case 5:
                        answer = answer.replace("E", "");
                        break;
                }
                checkBox.setChecked(false);
            } else {
                switch (i) {
                    case 1:
                        answer += "A";
                        break;
                    case 2:
                        answer += "B";
                        break;
                    case 3:
                        answer += "C";
                        break;
                    case 4:
                        answer += "D";
                        break;
                    case 5:
                        answer += "E";
                        break;
                }
                checkBox.setChecked(true);
            }
        }
    }
    /**
     * On the last exercise the screen closes. Otherwise initData loads the next one with
     * nextParams, because isFirst is already false.
     */
    private void nextExercise() {
        if (isLast){
            finish();
        }else{
            initData();
        }
    }
    /**
     * Locks the options after a wrong single-choice or 判断题 submit has shown the answer.
     */
    private void setLinFalse() {
        ll1.setEnabled(false);
        ll2.setEnabled(false);
        ll3.setEnabled(false);
        ll4.setEnabled(false);
        ll5.setEnabled(false);
    }
    /**
     * Called in onNext so each newly loaded exercise starts with clickable rows.
     */
    private void setLinTrue() {
        ll1.setEnabled(true);
        ll2.setEnabled(true);
        ll3.setEnabled(true);
        ll4.setEnabled(true);
        ll5.setEnabled(true);
    }
}
