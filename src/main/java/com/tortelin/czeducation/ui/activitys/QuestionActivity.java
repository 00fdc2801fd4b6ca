/*
 * Shows one exercise at a time from a question set, fetches each one from the server and grades
 * the user's choice on the device. Every request is a query string encrypted by
 * MyUtil.encryptParams and sent with the stored token. Each reply is AES-decrypted with the user
 * secret and parsed by Gson. initData loads the first exercise and then each next one,
 * lastExercise steps back, and setNext or setLast redraw exercises already answered. Shared fields
 * (answer, answerPost, answerTk, correctOption, type, id, minId) carry state between loads. With
 * tag "mnks", a countdown, a score prompt and submitTest end the session.
 */
package com.tortelin.czeducation.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.module.Submitevent;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestDetail;
import com.tortelin.czeducation.ui.NetWork.BigImageActivity;
import com.tortelin.czeducation.ui.PersonalCenter.AddressBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;

    View view;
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
    @Bind(R.id.tv_post)
    TextView tvPost;
    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    /**
     * Set when the exercise on screen is the final one, meaning its id equals its lastExerciseId.
     * The next successful initData then ends the session instead of drawing a new exercise.
     * setLast clears it.
     */
    boolean isLast = false;
    /**
     * Picks formatParams for the very first load and nextParams afterwards. initData sets it to
     * false once its first reply arrives.
     */
    boolean isFirst = true;
    /**
     * Letters the user has chosen for the exercise on screen, e.g. "AC". After a wrong answer is
     * revealed it is overwritten with correctOption, so the next press of tv_post matches and
     * moves on.
     */
    String answer = "";
    BaseModel baseModel;
    /**
     * Used for fill-in and written-answer exercises. It is empty until the first wrong press
     * reveals the analysis, then set to correctOption so a second press moves on. Each new reply
     * in initData resets it to empty.
     */
    String answerTk = "";
    int i = 0;
    /**
     * The answer value placed in nextParams. It is updated on every option click, from the text
     * box when a text answer is posted, and from the saved answer when setLast redraws an
     * exercise.
     */
    String answerPost = "";
    String type;
    int id;
    /**
     * Taken from each reply's resultMap and sent back both in nextParams and in the lastExercise
     * request.
     */
    int minId;
    int QuestionId;
    /**
     * Correct option string from the reply for the exercise on screen. Multiple-choice grading
     * strips "###" from it in place.
     */
    String correctOption;
    /**
     * Session mode read from the intent. The value "mnks" turns on the score prompts, immediate
     * advance after a wrong answer, and a hidden analysis on redrawn exercises.
     */
    String tag;
    /**
     * Counts steps taken back with tv_last that have not yet been walked forward again. hasNext
     * stays true while this is above zero, and it makes tv_post load forward without grading.
     */
    int lastNum = 0;
    boolean hasNext = false;
    int pos;
    /**
     * Only picks the second argument of the Submitevent posted after a successful submit: 0 when
     * login is 0, otherwise 1.
     */
    int login;
    int typeId;
    Button retry;
    Button rfail;
    String key;
    /**
     * Countdown clock in milliseconds, read from the intent. The runnable adds 1000 to now on each
     * tick and compares it with end.
     */
    long now, end;
    /**
     * Score text from the latest reply's resultMap, shown in the submit prompts. It stays "0"
     * until a reply carries a result.
     */
    String result = "0";
    String toob;
    /**
     * URL of the current exercise image, kept so a tap on rlImg can pass it to BigImageActivity.
     */
    String imgUrl;
    boolean isDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must fill the view fields before initView and
        // initEvent touch them, and initView must read the intent before initEvent starts the
        // first load, which uses QuestionId, key and typeId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    private void initView() {

        // getExtras() is dereferenced directly, so the intent must carry extras. key must also be
        // non-null because its length is read below.
        pos = getIntent().getExtras().getInt("position");
        login = getIntent().getExtras().getInt("login");
        tag = getIntent().getStringExtra("tag");
        key = getIntent().getStringExtra("key");
        QuestionId = getIntent().getExtras().getInt("QuestionId");
        typeId = getIntent().getExtras().getInt("typeId");
        // Long keys are cut for the toolbar title. A 9-character key "ABCDEFGHI" becomes
        // "ABCDEF...", while a key of 6 or fewer characters is used whole.
        if (key.length() > 6) {
            toob = key.substring(0, 6) + "...";
        } else {
            toob = key;
        }
        // The toolbar's back icon goes through submit, like the hardware back key, so in a "mnks"
        // session leaving always passes through the confirm dialog.
        ToolbarHelper.setup(this, toob, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, BigImageActivity.class).putExtra("img", imgUrl));
            }
        });
        now = getIntent().getExtras().getLong("now");

        end = getIntent().getExtras().getLong("end");
        // The countdown starts only when both now and end were passed as non-zero. Its first tick
        // fires one second later.
        if (now != 0) {
            if (end != 0) {
                handler.postDelayed(runnable, 1000);

            }
        }


    }


    /**
     * For "mnks" it shows a non-cancelable dialog with the current score. Confirming calls
     * submitTest, and the other button only closes the dialog. For any other tag it leaves through
     * onBackPressed. tag must be non-null here.
     */
    void submit() {
        if (tag.equals("mnks")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

            builder.setMessage("本次考试得分" + result + "分,确认交卷?");

            builder.setTitle("提示");

            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    submitTest();
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("继续答题",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setCancelable(false);
            builder.create().show();
        } else {
            onBackPressed();
        }

    }

    /**
     * Works like submit but takes the message from the caller and offers only a confirm button, so
     * in "mnks" mode the user can only submit. It is used after the final exercise is posted and
     * when the countdown reaches zero.
     */
    void submitExam(String message) {
        if (tag.equals("mnks")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

            builder.setMessage(message);

            builder.setTitle("提示");

            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    submitTest();
                    dialog.dismiss();
                }
            });

            builder.setCancelable(false);
            builder.create().show();
        } else {
            onBackPressed();
        }
    }


    /**
     * Sends questionId to submitQuestion. On a reply with resultCode 1 it stops the countdown,
     * posts a Submitevent with pos and a 0/1 login flag, and closes the activity. A reply with any
     * other code only hides the loading indicator and leaves the screen open. Network, decryption
     * or parsing errors show a toast.
     */
    void submitTest() {
        showLoading();
        String s = "questionId=" + QuestionId;
        String aed = MyUtil.encryptParams(s, mcontext);
        // The token is set on baseModel before each call. baseModel itself is created in
        // initEvent, so this must not run before that.
        baseModel.setToken(SP.getToken(mcontext), this);
        // bindToLifecycle ties the request to the activity's lifecycle. The request is subscribed
        // on the io scheduler. Because observeOn comes before map, both the decryption in map and
        // the callbacks run on the main thread.
        baseModel.getAPi().submitQuestion(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, AddressBean>() {
                    @Override
                    public AddressBean call(EncryptionBean encryptionBean) {
                        // A failure in decryption or parsing is passed on to the error callback.
                        AddressBean addressBean = null;
                        try {
                            String x;
                            x = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", x);
                            addressBean = gson.fromJson(x, AddressBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return addressBean;
                    }
                })

                .subscribe(new Action1<AddressBean>() {
                    @Override
                    public void call(AddressBean classRoomDeAddressBean) {
                        if (classRoomDeAddressBean.getResultCode() == 1) {
                            handler.removeCallbacks(runnable);
                            // Subscribers to Submitevent receive pos, the list position from the
                            // intent, together with the login flag.
                            if (login == 0) {
                                EventBus.getDefault().post(new Submitevent(pos, 0));
                            } else {
                                EventBus.getDefault().post(new Submitevent(pos, 1));
                            }
                            finish();
                            showToast(mcontext, "交卷成功", 3000);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean b;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                submit();

            }
            b = true;
        } else {
            b = super.dispatchKeyEvent(event);
        }
        return b;
    }

    /**
     * Finds the retry button in the views that the MultiStateView uses for states 10003 and 10004.
     * These are the states this class sets after a reply without resultMap and after an error.
     * Both buttons reload through initData. Each of those views must contain a Button with id
     * R.id.retry, or the cast or listener setup fails.
     */
    private void initRetry() {
        View v1 = multiStateView.getView(10003);
        retry = (Button) v1.findViewById(R.id.retry);
        View v2 = multiStateView.getView(10004);
        rfail = (Button) v2.findViewById(R.id.retry);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tvLast.setOnClickListener(this);
        initRetry();


        showLoading();
        baseModel = new BaseModel();
        initData();
    }

    /**
     * Loads the first exercise or, once isFirst is false, the one after the exercise on screen,
     * using the same endpoint for both. Before the request it clears the chosen letters, unchecks
     * the boxes, and hides the state view, the analysis and the text-answer panel. The reply leads
     * to one of four outcomes: end the session if isLast was set, redraw a done exercise through
     * setNext when isDo is 1, draw a fresh exercise for answering, or show state 10003 with the
     * server message when resultMap is null.
     */
    private void initData() {
        showLoading();
        answer = "";
        setFalse();
        multiStateView.setVisibility(View.GONE);
        llJiexi.setVisibility(View.GONE);
        llTk.setVisibility(View.GONE);
        tvTitleAnswer.setVisibility(View.GONE);
        tvTitleAnswer.setText("");
        String string;
        // nextParams reads id, type, correctOption, minId and answerPost left by the previous
        // exercise, so those must still hold their values when this runs.
        if (isFirst) {
            string = formatParams();
        } else {
            string = nextParams();
        }
        String aed = MyUtil.encryptParams(string, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().getAllExercisesByQuestionId(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestDetail>() {
                    @Override
                    public QuestDetail call(EncryptionBean encryptionBean) {
                        QuestDetail scoreBeen1 = null;

                        try {
                            String x;
                            x = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(QuestionActivity.this));

                            Gson gson = new Gson();
                            Log.e("tag", x);
                            scoreBeen1 = gson.fromJson(x, QuestDetail.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return scoreBeen1;
                    }
                })
                .subscribe(new Observer<QuestDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(10004);
                        showToast(QuestionActivity.this, "网络错误", 3000);

                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestDetail questListBean) {
                        if (questListBean.getResultMap() != null) {

                            // Each new reply clears answerTk, so the two-press reveal for text
                            // answers starts over on every exercise.
                            answerTk = "";
                            if (questListBean.getResultMap().getResult() != null) {
                                result = questListBean.getResultMap().getResult();
                            }


                            // isLast was set while the previous exercise was the final one, so
                            // this reply follows posting it. In "mnks" the score prompt opens with
                            // the updated result; otherwise the activity closes.
                            if (isLast) {

                                if (tag.equals("mnks")) {
                                    submitExam("本次考试得分" + result + "分,确认交卷?");
                                } else
                                    finish();
                                return;

                            } else {
                                if (questListBean.getResultMap().getImgUrl() != null) {
                                    imgUrl = questListBean.getResultMap().getImgUrl();
                                    rlImg.setVisibility(View.VISIBLE);
                                    Glide.with(mcontext).load(questListBean.getResultMap().getImgUrl()).placeholder(R.mipmap.list).into(img);
                                } else {
                                    rlImg.setVisibility(View.GONE);
                                }


                                // A haveLast of 0 hides tv_last, and any other value shows it.
                                if (questListBean.getResultMap().getHaveLast() == 0) {
                                    tvLast.setVisibility(View.GONE);
                                } else {
                                    tvLast.setVisibility(View.VISIBLE);
                                }

                                // Each forward load after a backwards step uses up one step. With
                                // lastNum at 2, two forward loads bring it to 0 and clear hasNext,
                                // and grading resumes on the exercise after that.
                                if (hasNext) {
                                    lastNum--;
                                    if (lastNum == 0) {
                                        hasNext = false;
                                    }
                                }


                                // An isDo of 1 marks an exercise the reply reports as already
                                // done. setNext draws it read-only with its saved answer. The rest
                                // of this handler is skipped, because setNext makes the state view
                                // visible and hides the loading indicator itself.
                                if (questListBean.getResultMap().getIsDo() == 1) {
                                    isFirst = false;
                                    setNext(questListBean);
                                    return;
                                } else {

                                    int a = questListBean.getResultMap().getExerciseObject().getId();
                                    int b = questListBean.getResultMap().getExerciseObject().getLastExerciseId();
                                    // The final exercise has its own id as lastExerciseId. Its
                                    // button then reads "提交" (submit), and isLast makes the next
                                    // load end the session.
                                    if (a == b) {
                                        tvPost.setText("提交");
                                        isLast = true;
                                    } else {
                                        isLast = false;

                                    }
                                    // The rows are re-enabled because a revealed answer or a
                                    // redrawn exercise left them disabled through setLinFalse.
                                    setLinTrue();
                                    // correct is used only for the analysis text. correctOption
                                    // keeps the raw value, including any "###", for grading in
                                    // onClick.
                                    String correct = questListBean.getResultMap().getExerciseObject().getCorrectOption().replace("###", "");

                                    id = questListBean.getResultMap().getExerciseObject().getId();
                                    type = questListBean.getResultMap().getExerciseObject().getType();
                                    minId = questListBean.getResultMap().getMinId();
                                    multiStateView.setViewState(10001);
                                    correctOption = questListBean.getResultMap().getExerciseObject().getCorrectOption();
                                    tvTitle.setText(questListBean.getResultMap().getExerciseObject().getQuestion());
                                    tvJxContent.setText("正确答案:" + correct + "." + questListBean.getResultMap().getExerciseObject().getAnalysis());


                                    // type holds the reply's label: single choice, multiple
                                    // choice, fill-in, written answer or true/false. Single choice
                                    // shows rows 1-4, multiple choice also row 5 when option E
                                    // exists, true/false only rows 1-2, and the two text types
                                    // hide the option block and show the text box.
                                    if (type.equals("单选题")) {
                                        setStyle(questListBean, 1);
                                        ll5.setVisibility(View.GONE);
                                        ll3.setVisibility(View.VISIBLE);
                                        ll4.setVisibility(View.VISIBLE);


                                        llXuan.setVisibility(View.VISIBLE);
                                    } else if (type.equals("多选题")) {
                                        ll5.setVisibility(View.VISIBLE);
                                        setStyle(questListBean, 2);

                                        ll3.setVisibility(View.VISIBLE);
                                        ll4.setVisibility(View.VISIBLE);
                                        llXuan.setVisibility(View.VISIBLE);

                                    } else if (type.equals("填空题")) {
                                        Log.e("tag", "22");
                                        // The box is made editable again because setNext and
                                        // setLast disable it when they show a saved fill-in
                                        // answer.
                                        tvTitleAnswer.setFocusableInTouchMode(true);
                                        tvTitleAnswer.setFocusable(true);
                                        tvTitleAnswer.setEnabled(true);

                                        llXuan.setVisibility(View.GONE);
                                        llTk.setVisibility(View.VISIBLE);

                                        tvTitleAnswer.setVisibility(View.VISIBLE);

                                    } else if (type.equals("解答题")) {
                                        tvTitleAnswer.setFocusableInTouchMode(true);
                                        tvTitleAnswer.setFocusable(true);
                                        tvTitleAnswer.setEnabled(true);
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
                                    multiStateView.setViewState(10001);


                                }
                            }

                        } else {
                            // A reply without resultMap shows state 10003. isFirst is still
                            // cleared below, so a retry from that state sends nextParams.
                            multiStateView.setViewState(10003);
                            showToast(QuestionActivity.this, questListBean.getMessage(), 3000);
                        }
                        multiStateView.setVisibility(View.VISIBLE);
                        isFirst = false;
                        hideLoading();
                    }


                });
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the runnable from firing and opening a dialog after the
        // activity is gone.
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    /**
     * Unchecks all five boxes and restores the blue drawable, wiping the red marks left by a
     * revealed answer. It does not touch answer, so callers clear that themselves.
     */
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
     * Fills the option texts for a fresh exercise, where i is 1 for single choice, 2 for multiple
     * choice and 3 for true/false. Options A-D must be non-null for 1 and 2, and option E is shown
     * only when present. For 3 the rows show the fixed labels "A.正确" and "B.错误" (A. true, B.
     * false) instead of text from the reply. Line breaks in option text are removed.
     */
    private void setStyle(QuestDetail questListBean, int i) {

        if (i == 2) {
            if (questListBean.getResultMap().getExerciseObject().getOptionE() != null) {
                ll5.setVisibility(View.VISIBLE);
                tv5.setText(questListBean.getResultMap().getExerciseObject().getOptionE().replace("\n", ""));
            } else {
                ll5.setVisibility(View.GONE);
            }
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
        } else if (i == 1) {

            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
        }
        if (i != 3) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
        } else {
            tv1.setText("A.正确");
            tv2.setText("B.错误");
        }
    }

    /**
     * Builds the query string for the first load, joining values as they are. For example,
     * QuestionId 7, key "Unit 1" and typeId 2 give "questionId=7&questionName=Unit 1&typeId=2"
     * before encryption.
     */
    public String formatParams() {
        String s = "questionId=" + QuestionId + "&questionName=" + key + "&typeId=" + typeId;
        Log.e("tag", s);
        return s;
    }

    /**
     * Extends formatParams with minId, the correct option, the type, answerPost and id of the
     * exercise on screen, so the request for the next exercise carries the one just answered. An
     * empty answerPost is sent as "answer=" with nothing after it.
     */
    public String nextParams() {
        String s = "questionId=" + QuestionId + "&questionName=" + key + "&typeId=" + typeId + "&minId=" + minId + "&option=" + correctOption + "&type=" + type + "&answer=" + answerPost + "&exerciseId=" + id;
        Log.e("tag", s);
        return s;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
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
            case R.id.tv_last:
                lastExercise();

                break;
            case R.id.tv_post:
                // Single choice: if no box is checked, a toast asks for an answer. A wrong answer,
                // e.g. "A" when correctOption is "B", checks box B in red, sets answer to "B" and
                // disables the rows. In "mnks" it then moves on at once; otherwise the analysis
                // appears, and the next press, now matching, moves on.
                if (type.equals("单选题")) {
                    if (hasNext) {
                        nextExercise();
                    } else {
                        if (!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked()) {
                            showToast(mcontext, "请选择答案", 3000);
                        } else {

                            if (!answer.equals(correctOption)) {
                                Log.e("tag", answer + "ww");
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

                                answer = correctOption;
                                if (tag.equals("mnks")) {
                                    nextExercise();
                                } else {
                                    llJiexi.setVisibility(View.VISIBLE);
                                }

                                setLinFalse();
                            } else {
                                nextExercise();
                            }
                        }
                    }
                }
                // True/false follows the single-choice path with only boxes A and B.
                if (type.equals("判断题")) {
                    if (hasNext) {
                        nextExercise();
                    } else {
                        if (!cb1.isChecked() && !cb2.isChecked()) {
                            showToast(mcontext, "请选择答案", 3000);
                        } else {

                            if (!answer.equals(correctOption)) {
                                Log.e("tag", answer + "ww");
                                if (correctOption.contains("A")) {
                                    cb1.setChecked(true);
                                    cb1.setButtonDrawable(R.drawable.checkbox_red);
                                }
                                if (correctOption.contains("B")) {
                                    cb2.setChecked(true);
                                    cb2.setButtonDrawable(R.drawable.checkbox_red);
                                }
                                answer = correctOption;
                                if (tag.equals("mnks")) {
                                    nextExercise();
                                } else {
                                    llJiexi.setVisibility(View.VISIBLE);
                                }

                                setLinFalse();
                            } else {
                                nextExercise();
                            }
                        }
                    }
                }
                if (type.equals("多选题")) {
                    if (hasNext) {
                        nextExercise();
                    } else {
                        if (!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked() && !cb5.isChecked()) {
                            showToast(mcontext, "请选择答案", 3000);
                        } else {
                            // The user's letters are sorted before comparing. Clicking C then A
                            // gives "CA", which sorts to "AC" and equals a correctOption of
                            // "A###C" once "###" is removed.
                            correctOption = correctOption.replace("###", "");
                            answer = sort(answer);


                            if (answer.equals(correctOption)) {
                                nextExercise();
                            } else {

                                // Only correct options the user missed are marked red, while the
                                // user's own picks stay checked in blue. answer is then set to the
                                // correct letters, so the next press advances.
                                if (correctOption.contains("A") && !answer.contains("A")) {
                                    cb1.setChecked(true);
                                    cb1.setButtonDrawable(R.drawable.checkbox_red);
                                }
                                if (correctOption.contains("B") && !answer.contains("B")) {
                                    cb2.setChecked(true);
                                    cb2.setButtonDrawable(R.drawable.checkbox_red);
                                }

                                if (correctOption.contains("C") && !answer.contains("C")) {
                                    cb3.setChecked(true);
                                    cb3.setButtonDrawable(R.drawable.checkbox_red);
                                }
                                if (correctOption.contains("D") && !answer.contains("D")) {
                                    cb4.setChecked(true);
                                    cb4.setButtonDrawable(R.drawable.checkbox_red);
                                }
                                if (correctOption.contains("E") && !answer.contains("E")) {
                                    cb5.setChecked(true);
                                    cb5.setButtonDrawable(R.drawable.checkbox_red);
                                }


                                setLinFalse();
                                answer = correctOption;
                                if (tag.equals("mnks")) {
                                    nextExercise();
                                } else {
                                    llJiexi.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Fill-in: the text is posted as answerPost and compared exactly with
                // correctOption. On a mismatch the first press shows the analysis (or moves on in
                // "mnks") and sets answerTk. A second press then finds answerTk equal to
                // correctOption and moves on.
                if (type.equals("填空题")) {
                    tvTitleAnswer.setVisibility(View.VISIBLE);
                    if (hasNext) {
                        nextExercise();
                    } else {
                        if (tvTitleAnswer.getText().toString().equals("")) {
                            showToast(mcontext, "请填写答案", 3000);
                        } else {
                            answerPost = tvTitleAnswer.getText().toString();
                            if (tvTitleAnswer.getText().toString().equals(correctOption)) {

                                nextExercise();

                            } else {
                                if (answerTk.equals("") || !answerTk.equals(correctOption)) {
                                    Log.e("tag", "11");
                                    if (tag.equals("mnks")) {
                                        nextExercise();
                                    } else {
                                        llJiexi.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    answerPost = tvTitleAnswer.getText().toString();
                                    Log.e("tag", "22");
                                    nextExercise();
                                }
                                answerTk = correctOption;
                                Log.e("tag", "answerTk" + answerTk);
                                Log.e("tag", "correctOption" + correctOption);
                            }

                        }
                    }
                }
                if (type.equals("解答题")) {
                    tvTitleAnswer.setVisibility(View.VISIBLE);
                    if (hasNext) {
                        nextExercise();
                    } else {
                        if (tvTitleAnswer.getText().toString().equals("")) {
                            showToast(mcontext, "请填写答案", 3000);
                        } else {
                            answerPost = tvTitleAnswer.getText().toString();
                            if (tvTitleAnswer.getText().toString().equals(correctOption)) {
                                nextExercise();
                            } else {
                                // The first press with text shows the analysis, or in "mnks"
                                // moves on. Once answerTk is set, the next press moves on.
                                if (answerTk == "") {
                                    if (tag.equals("mnks")) {
                                        nextExercise();
                                    } else {
                                        llJiexi.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    nextExercise();
                                }
                                answerTk = correctOption;
                            }

                        }
                    }
                }


        }
    }

    /**
     * Requests the exercise before the one on screen using QuestionId and the current minId, then
     * passes the reply to setLast. An error shows state 10004, whose retry button calls initData,
     * which loads forward rather than back.
     */
    private void lastExercise() {
        showLoading();
        String aed = MyUtil.encryptParams("questionId=" + QuestionId + "&minId=" + minId, this);
        baseModel.setToken(String.valueOf(SP.getToken(this)), this);
        baseModel.getAPi().getLastExercises(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestDetail>() {
                    @Override
                    public QuestDetail call(EncryptionBean encryptionBean) {
                        QuestDetail scoreBeen1 = null;

                        try {
                            String x;
                            x = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(QuestionActivity.this));

                            Gson gson = new Gson();
                            Log.e("tag", x);
                            scoreBeen1 = gson.fromJson(x, QuestDetail.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return scoreBeen1;
                    }
                })
                .subscribe(new Observer<QuestDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(10004);
                        showToast(QuestionActivity.this, "网络错误", 3000);

                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestDetail questListBean) {
                        if (questListBean.getResultMap() != null) {
                            {
                                if (questListBean.getResultMap().getImgUrl() != null) {
                                    imgUrl = questListBean.getResultMap().getImgUrl();
                                    rlImg.setVisibility(View.VISIBLE);
                                    Glide.with(mcontext).load(questListBean.getResultMap().getImgUrl()).placeholder(R.mipmap.list).into(img);
                                } else {
                                    rlImg.setVisibility(View.GONE);
                                }
                            }

                        }
                        setLast(questListBean);
                    }

                });
    }

    /**
     * Draws a previous exercise read-only. isLast is cleared, lastNum grows by one and hasNext is
     * set, so tv_post steps forward without grading. The options are unchecked and disabled, and
     * the analysis is shown unless the tag is "mnks". answerPost is set to the saved answer so the
     * forward request sends it again.
     */
    void setLast(QuestDetail questListBean) {
        isLast = false;
        int a = questListBean.getResultMap().getExerciseObject().getId();
        int b = questListBean.getResultMap().getExerciseObject().getLastExerciseId();
        // The empty branch keeps the button text for the final exercise; for any other exercise
        // the button reads "下一题" (next question).
        if (a == b) {

        } else {
            tvPost.setText("下一题");
        }
        lastNum++;
        hasNext = true;

        if (questListBean.getResultMap().getHaveLast() == 0) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
        setLinFalse();
        setFalse();
        multiStateView.setVisibility(View.VISIBLE);
        multiStateView.setViewState(10001);

        id = questListBean.getResultMap().getExerciseObject().getId();
        type = questListBean.getResultMap().getExerciseObject().getType();
        minId = questListBean.getResultMap().getMinId();
        multiStateView.setViewState(10001);
        correctOption = questListBean.getResultMap().getExerciseObject().getCorrectOption();
        tvTitle.setText(questListBean.getResultMap().getExerciseObject().getQuestion());
        tvJxContent.setText("正确答案:" + correctOption + "." + questListBean.getResultMap().getExerciseObject().getAnalysis());
        if (tag.equals("mnks")) {
            llJiexi.setVisibility(View.GONE);
        } else {
            llJiexi.setVisibility(View.VISIBLE);
        }
        if (type.equals("单选题")) {
            setStyleLast(questListBean, 1);


            ll5.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            llXuan.setVisibility(View.VISIBLE);
            llTk.setVisibility(View.GONE);


        } else if (type.equals("多选题")) {
            setStyleLast(questListBean, 2);

            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            llXuan.setVisibility(View.VISIBLE);
            llTk.setVisibility(View.GONE);


        } else if (type.equals("填空题")) {
            llXuan.setVisibility(View.GONE);

            llTk.setVisibility(View.VISIBLE);
            // The saved fill-in answer is shown in the box with editing turned off. initData turns
            // editing back on for the next fresh exercise.
            answerPost = questListBean.getResultMap().getExerciseObject().getAnswer();
            tvTitleAnswer.setText(questListBean.getResultMap().getExerciseObject().getAnswer());
            tvTitleAnswer.setEnabled(false);
            tvTitleAnswer.setFocusable(false);

            tvTitleAnswer.setVisibility(View.VISIBLE);

        } else if (type.equals("解答题")) {
            answerPost = questListBean.getResultMap().getExerciseObject().getAnswer();
            llXuan.setVisibility(View.GONE);
            llTk.setVisibility(View.VISIBLE);
            tvTitleAnswer.setVisibility(View.VISIBLE);
        } else if (type.equals("判断题")) {
            setStyleLast(questListBean, 3);
            llXuan.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
            llTk.setVisibility(View.GONE);

        }
        hideLoading();
    }

    /**
     * Redraws an exercise that the reply marks as done; it is reached from initData when isDo is
     * 1. It matches setLast except that isLast, lastNum and hasNext are left alone. answerPost is
     * not updated here, so the next request keeps its previous value.
     */
    void setNext(QuestDetail questListBean) {
        int a = questListBean.getResultMap().getExerciseObject().getId();
        int b = questListBean.getResultMap().getExerciseObject().getLastExerciseId();
        if (a == b) {

        } else {
            tvPost.setText("下一题");
        }


        if (questListBean.getResultMap().getHaveLast() == 0) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
        setLinFalse();
        setFalse();
        multiStateView.setVisibility(View.VISIBLE);
        multiStateView.setViewState(10001);

        id = questListBean.getResultMap().getExerciseObject().getId();
        type = questListBean.getResultMap().getExerciseObject().getType();
        minId = questListBean.getResultMap().getMinId();
        multiStateView.setViewState(10001);
        correctOption = questListBean.getResultMap().getExerciseObject().getCorrectOption();
        tvTitle.setText(questListBean.getResultMap().getExerciseObject().getQuestion());
        tvJxContent.setText("正确答案:" + correctOption + "." + questListBean.getResultMap().getExerciseObject().getAnalysis());
        if (tag.equals("mnks")) {
            llJiexi.setVisibility(View.GONE);
        } else {
            llJiexi.setVisibility(View.VISIBLE);
        }
        if (type.equals("单选题")) {
            setStyleNext(questListBean, 1);


            ll5.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            llXuan.setVisibility(View.VISIBLE);
            llTk.setVisibility(View.GONE);


        } else if (type.equals("多选题")) {
            setStyleNext(questListBean, 2);

            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            llXuan.setVisibility(View.VISIBLE);
            llTk.setVisibility(View.GONE);


        } else if (type.equals("填空题")) {
            llXuan.setVisibility(View.GONE);

            llTk.setVisibility(View.VISIBLE);

            tvTitleAnswer.setText(questListBean.getResultMap().getExerciseObject().getAnswer());
            tvTitleAnswer.setEnabled(false);
            tvTitleAnswer.setFocusable(false);
            tvTitleAnswer.setVisibility(View.VISIBLE);

        } else if (type.equals("解答题")) {
            llXuan.setVisibility(View.GONE);
            llTk.setVisibility(View.VISIBLE);
            tvTitleAnswer.setVisibility(View.VISIBLE);
        } else if (type.equals("判断题")) {
            setStyleNext(questListBean, 3);
            llXuan.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            llTk.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * Sets the option texts, sets answerPost from the saved answer, then marks the boxes. Outside
     * "mnks" each correct letter is marked red first, then each letter of the saved answer in
     * blue. For example, with correctOption "AB" and saved answer "B", box A ends red and box B
     * ends blue. For i of 1 and 2 the else branch sets A-D again and marks up to E.
     */
    private void setStyleLast(QuestDetail questListBean, int i) {
        answerPost = questListBean.getResultMap().getExerciseObject().getAnswer();
        if (i == 2) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
            if (questListBean.getResultMap().getExerciseObject().getOptionE() != null) {
                ll5.setVisibility(View.VISIBLE);
                tv5.setText(questListBean.getResultMap().getExerciseObject().getOptionE().replace("\n", ""));
            } else {
                ll5.setVisibility(View.GONE);
            }
        } else if (i == 1) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
        }
        if (i == 3) {
            tv1.setText("A.正确");
            tv2.setText("B.错误");
            if (!tag.equals("mnks")) {
                if (correctOption.contains("A")) {
                    cb1.setChecked(true);
                    cb1.setButtonDrawable(R.drawable.checkbox_red);
                }
                if (correctOption.contains("B")) {
                    cb2.setChecked(true);
                    cb2.setButtonDrawable(R.drawable.checkbox_red);
                }

            }
            if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("A")) {
                cb1.setChecked(true);
                cb1.setButtonDrawable(R.drawable.checkbox_blue);
            }
            if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("B")) {
                cb2.setChecked(true);
                cb2.setButtonDrawable(R.drawable.checkbox_blue);
            }
        } else {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
            if (!tag.equals("mnks")) {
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
                if (correctOption.contains("E")) {
                    cb5.setChecked(true);

                    cb5.setButtonDrawable(R.drawable.checkbox_red);
                }
            }
            if (questListBean.getResultMap().getExerciseObject().getAnswer() != null) {
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("A")) {
                    cb1.setChecked(true);
                    cb1.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("B")) {
                    cb2.setChecked(true);
                    cb2.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("C")) {
                    cb3.setChecked(true);
                    cb3.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("D")) {
                    cb4.setChecked(true);
                    cb4.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("E")) {
                    cb5.setChecked(true);
                    cb5.setButtonDrawable(R.drawable.checkbox_blue);
                }

            }
        }
    }

    /**
     * Uses the same marking as setStyleLast: red for correct letters outside "mnks", then blue for
     * the saved answer. It does not touch answerPost, and it checks the saved answer for null in
     * both branches.
     */
    private void setStyleNext(QuestDetail questListBean, int i) {
        if (i == 2) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
            if (questListBean.getResultMap().getExerciseObject().getOptionE() != null) {
                ll5.setVisibility(View.VISIBLE);
                tv5.setText(questListBean.getResultMap().getExerciseObject().getOptionE().replace("\n", ""));
            } else {
                ll5.setVisibility(View.GONE);
            }
        } else if (i == 1) {

            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
        }
        if (i != 3) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            Log.e("tag", correctOption);
            if (!tag.equals("mnks")) {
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
                if (correctOption.contains("E")) {
                    cb5.setChecked(true);
                    cb5.setButtonDrawable(R.drawable.checkbox_red);
                }
            }
            if (questListBean.getResultMap().getExerciseObject().getAnswer() != null) {
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("A")) {
                    cb1.setChecked(true);
                    cb1.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("B")) {
                    cb2.setChecked(true);
                    cb2.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("C")) {
                    cb3.setChecked(true);
                    cb3.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("D")) {
                    cb4.setChecked(true);
                    cb4.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("E")) {
                    cb5.setChecked(true);
                    cb5.setButtonDrawable(R.drawable.checkbox_blue);
                }

            }
        } else {
            tv1.setText("A.正确");
            tv2.setText("B.错误");
            if (!tag.equals("mnks")) {
                if (correctOption.contains("A")) {
                    cb1.setChecked(true);
                    cb1.setButtonDrawable(R.drawable.checkbox_red);
                }
                if (correctOption.contains("B")) {
                    cb2.setChecked(true);
                    cb2.setButtonDrawable(R.drawable.checkbox_red);
                }
            }
            if (questListBean.getResultMap().getExerciseObject().getAnswer() != null) {
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("A")) {
                    cb1.setChecked(true);
                    cb1.setButtonDrawable(R.drawable.checkbox_blue);
                }
                if (questListBean.getResultMap().getExerciseObject().getAnswer().contains("B")) {
                    cb2.setChecked(true);
                    cb2.setButtonDrawable(R.drawable.checkbox_blue);
                }

            }
        }
    }


    public String sort(String str)//该方法用于排序
    {
        char[] s1 = str.toCharArray();//将需要排序处理的字符串转换成字符型数组方面进行处理
        // Each character at i is swapped with every earlier character that is larger, leaving
        // s1[0..i] ascending by char code. "DBA" becomes "BDA" at i=1 and "ABD" at i=2. Duplicates
        // are kept, and an empty string returns empty.
        for (int i = 0; i < s1.length; i++) {
            for (int j = 0; j < i; j++) {
                if (s1[i] < s1[j]) {
                    char temp = s1[i];
                    s1[i] = s1[j];
                    s1[j] = temp;
                }
            }
        }
        return String.valueOf(s1);
    }


    /**
     * Toggles the box in row i (1-5 for A-E) and rebuilds answer. Single choice and true/false
     * keep one letter: tapping the checked box clears it, and tapping another box first clears all
     * boxes through setFalse. Multiple choice adds or removes the letter, so answer holds letters
     * in click order until onClick sorts it. answerPost always ends equal to answer.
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
            answerPost = answer;


        }if (type.equals("判断题")) {
            if (checkBox.isChecked()) {
                answer = "";
                checkBox.setChecked(false);



            } else {
                setFalse();
                answer = "";
                checkBox.setChecked(true);
                switch (i) {
                    case 1:
                        answer += "A";
                        break;
                    case 2:
                        answer += "B";
                        break;

                }

            }
            answerPost = answer;


        }

        if (type.equals("多选题")) {

            // The rows, not the boxes, receive the clicks, so the box's current state decides
            // whether the letter is removed or added.
            if (checkBox.isChecked()) {
                switch (i) {
                    case 1:
                        answer = answer.replace("A", "");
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
        answerPost = answer;
    }


    /**
     * Both branches call initData. The end-of-session handling lives in initData's reply handler
     * and depends on isLast.
     */
    private void nextExercise() {
        if (isLast) {
            initData();
        } else
            initData();
    }

    /**
     * Disabling the rows stops their clicks, which freezes the choice once an answer is revealed
     * or a saved one is shown. setLinTrue undoes this for a fresh exercise.
     */
    private void setLinFalse() {
        ll1.setEnabled(false);
        ll2.setEnabled(false);
        ll3.setEnabled(false);
        ll4.setEnabled(false);
        ll5.setEnabled(false);
    }

    private void setLinTrue() {
        ll1.setEnabled(true);
        ll2.setEnabled(true);
        ll3.setEnabled(true);
        ll4.setEnabled(true);
        ll5.setEnabled(true);
    }


    /**
     * Created on the activity's main thread, so the countdown ticks run there and can open
     * dialogs.
     */
    Handler handler = new Handler();


    /**
     * Ticks once a second. now grows by 1000, and the remaining time is truncated toward zero to
     * whole seconds; e.g. end - now = 905400 gives ss = 905000. At exactly 900000 ms left it calls
     * DialogHelper.Have5. At 0 it opens the final submitExam prompt and stops rescheduling. A
     * remaining time between -999 and 999 also gives 0, because Java's % keeps the sign.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            now += 1000;
            long l = end - now;
            long i = l % 1000;
            long ss = l - i;

            if (ss == 900000) {

                DialogHelper.Have5(mcontext);

            }
            if (ss == 0) {

                submitExam("考试时间已到,本次考试得分" + result + "分");

            }
            if (ss == 0) {
            } else {
                handler.postDelayed(this, 1000);
            }

        }
    };


}
