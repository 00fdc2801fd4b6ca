/*
 * Shows the exercises of one question one at a time, with the correct answer and the analysis
 * already revealed; the post button moves forward and the previous button moves back. Both
 * directions build a plain query string, encrypt it through MyUtil and send it with the stored
 * token. The reply is decrypted with the user's secret and parsed with Gson into a QuestDetail
 * that fills the title, options, image and analysis. The two loaders share state: minId from each
 * reply feeds the next request, isFirst picks the first-entry parameters only until a reply
 * arrives, isUp tells the retry buttons which load to repeat, and isLast turns the post button
 * into an exit.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestDetail;
import com.tortelin.czeducation.ui.NetWork.BigImageActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import me.xdj.view.MultiStateView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set when the shown exercise's id equals its lastExerciseId and cleared on any other; while
     * set, the post button finishes the screen.
     */
    boolean isLast = false;
    /**
     * Wraps the content. It is hidden while a request runs and shown again with state 10001 after
     * a rendered exercise, 10003 when the reply has no result map, or 10004 when the request
     * fails.
     */
    @Bind(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * True only until the first reply reaches onNext. A failed first request leaves it set, so a
     * retry resends the first-entry parameters.
     */
    boolean isFirst = true;
    /**
     * Set by lastExercise and cleared by initData, so it names the direction of the latest load
     * for the retry buttons.
     */
    boolean isUp = false;
    /**
     * Required intent extra; initView shortens it into the toolbar title held in toob.
     */
    String key;
    String toob;
    /**
     * Created in initEvent before the first load. Both loaders set the token on it before every
     * request.
     */
    BaseModel baseModel;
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

    String answer = "";
    String answerTk = "";
    int i = 0;
    boolean isDone;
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
    /**
     * Exercise type label from the latest reply. The loaders compare it against five fixed labels
     * to choose which option rows to show.
     */
    String type;
    int typeId;
    /**
     * Taken from every rendered reply and sent back by nextParams for both next and previous
     * requests. It stays 0 until a reply with a result map arrives.
     */
    int minId;
    /**
     * Keeps the raw string, including any "###" separators. setStyle only tests it for the letters
     * A to E, so it must be assigned before setStyle runs, as both loaders do.
     */
    String correctOption;//正确的答案
    /**
     * Read once from the intent extras and sent with every request.
     */
    int QuestionId;
    View view;
    /**
     * retry sits in the state view shown when a reply has no result map, and rfail in the one
     * shown after a request error. Both are found by the same retry id.
     */
    Button retry;
    Button rfail;
    /**
     * Image of the latest reply that had one. A reply without an image hides rlImg but leaves this
     * value in place, so the old image can no longer be opened.
     */
    String imgUrl;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;

    /**
     * The layout must be set before ButterKnife.bind. initView must run before initEvent because
     * the first request reads QuestionId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allquestion);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    /**
     * Expects the launching intent to carry a "key" string and a "QuestionId" int. A
     * nine-character key such as "ABCDEFGHI" becomes the title "ABCDEF...", while a key of six or
     * fewer characters is shown whole.
     */
    private void initView() {
        key = getIntent().getStringExtra("key");
        QuestionId = getIntent().getExtras().getInt("QuestionId");
        if (key.length() > 6) {
            toob = key.substring(0, 6) + "...";
        } else {
            toob = key;
        }
        ToolbarHelper.setup(this, toob, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the enlarged image for the URL of the latest exercise that had an image.
                startActivity(new Intent(mcontext, BigImageActivity.class).putExtra("img", imgUrl));
            }
        });
    }

    //点击重新加载
    private void initRetry() {


        // Both state views must contain a view with the retry id. This runs from initEvent before
        // any load, so the buttons are wired before either error state can appear.
        retry = ButterKnife.findById(multiStateView.getView(10003), R.id.retry);
        rfail = ButterKnife.findById(multiStateView.getView(10004), R.id.retry);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the failed direction; a next-page reload uses whatever isFirst currently
                // selects, so a retry after a successful page sends minId again.
                if (isUp) lastExercise(); else initData();
                showLoading();
            }
        });

        // Same handling as retry, for the view shown after a request error.
        rfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUp) lastExercise(); else initData();
                showLoading();
            }
        });
    }

    /**
     * Wires the buttons and retry views first, then creates baseModel, which initData needs, and
     * then starts the first load.
     */
    @Override
    protected void initEvent() {
        tvPost.setOnClickListener(this);
        tvLast.setOnClickListener(this);
        initRetry();

        showLoading();
        baseModel = new BaseModel();
        initData();

    }

    /**
     * Loads the following exercise, or the first one while isFirst is set. It clears isUp so a
     * retry repeats a forward load, and it resets the answer string and all five checkboxes. It
     * also hides the content and the fill-in answer until the reply is rendered.
     */
    private void initData() {
        showLoading();
        isUp = false;
        answer = "";
        setFalse();
        multiStateView.setVisibility(View.GONE);

        llTk.setVisibility(View.GONE);
        tvTitleAnswer.setVisibility(View.GONE);
        tvTitleAnswer.setText("");
        String s;
        // Before any reply the request carries only questionId; afterwards it also carries the
        // minId of the last rendered exercise.
        if (isFirst)
            s = formatParams();
        else
            s = nextParams();
        String params = MyUtil.encryptParams(s, this);
        // The token is read and set on every call, so each request uses the token stored at that
        // moment.
        baseModel.setToken(SP.getToken(this) + "", this);
        baseModel.getAPi().getNextExercise(params)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestDetail>() {
                    @Override
                    public QuestDetail call(EncryptionBean encryptionBean) {
                        QuestDetail questDetail1 = null;
                        try {
                            // Because map comes after observeOn, decryption and parsing run on the
                            // main thread. Any failure there is passed on to onError.
                            String jiemi = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(AllQuestionActivity.this));
                            Gson gson = new Gson();
                            Log.e("tag", "------ " + jiemi);
                            questDetail1 = gson.fromJson(jiemi, QuestDetail.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questDetail1;
                    }
                })
                .subscribe(new Observer<QuestDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Shows the container again, since the load hid it, with state 10004 and a
                    // network-error toast. isFirst and minId stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(10004);
                        showToast(AllQuestionActivity.this, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestDetail questListBean) {
                        // A reply without a result map shows state 10003 with the server's
                        // message, but it still clears isFirst below.
                        if (questListBean.getResultMap() != null) {
                            // A haveLast of 0 hides the previous button; any other value shows it.
                            if (questListBean.getResultMap().getHaveLast() == 0) {
                                tvLast.setVisibility(View.GONE);
                            } else {
                                tvLast.setVisibility(View.VISIBLE);
                            }

                            if (questListBean.getResultMap().getImgUrl() != null) {
                                imgUrl = questListBean.getResultMap().getImgUrl();
                                rlImg.setVisibility(View.VISIBLE);
                                Glide.with(mcontext).load(questListBean.getResultMap().getImgUrl()).placeholder(R.mipmap.list).into(img);
                            } else {
                                rlImg.setVisibility(View.GONE);
                            }
                            setLinTrue();
                            // Display form of the correct option with "###" removed, so "A###C" is
                            // shown as "AC" before the analysis.
                            String correctq = questListBean.getResultMap().getExerciseObject().getCorrectOption().replace("###", "");
                            type = questListBean.getResultMap().getExerciseObject().getType();

                            // Stored for the next request in either direction.
                            minId = questListBean.getResultMap().getMinId();

                            multiStateView.setViewState(10001);

                            correctOption = questListBean.getResultMap().getExerciseObject().getCorrectOption();
                            tvTitle.setText(questListBean.getResultMap().getExerciseObject().getQuestion());
                            tvJxContent.setText("正确答案:" + correctq + "." + questListBean.getResultMap().getExerciseObject().getAnalysis());

                            // Single choice shows rows 1 to 4 and hides row 5 after setStyle.
                            // Multiple choice shows row 5 before setStyle, so setStyle can hide it
                            // again when option E is null. True/false keeps only rows 1 and 2. Any
                            // other label leaves the option rows as the previous exercise set
                            // them.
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
                                // Fill-in questions show the reply's answer text in place of the
                                // option rows.
                                tvTitleAnswer.setText(questListBean.getResultMap().getAnswer());
                                llXuan.setVisibility(View.GONE);
                                tvTitleAnswer.setVisibility(View.VISIBLE);
                            } else if (type.equals("解答题")) {
                                // Shows tvTitleAnswer, which initData emptied, without setting new
                                // text.
                                llXuan.setVisibility(View.GONE);
                                tvTitleAnswer.setVisibility(View.VISIBLE);

                            } else if (type.equals("判断题")) {
                                setStyle(questListBean, 3);
                                llXuan.setVisibility(View.VISIBLE);
                                ll3.setVisibility(View.GONE);
                                ll4.setVisibility(View.GONE);
                                ll5.setVisibility(View.GONE);
                            }

                            //判断是否为最后一个
                            int exerciseId = questListBean.getResultMap().getExerciseObject().getId();
                            int lastExerciseId = questListBean.getResultMap().getExerciseObject().getLastExerciseId();
                            // On any other exercise isLast is set back to false and the post
                            // button reads "提交" again.
                            if (exerciseId == lastExerciseId) {
                                tvPost.setText("退出");
                                isLast = true;
                            } else {
                                tvPost.setText("提交");
                                isLast = false;
                            }

                            multiStateView.setViewState(10001);
                        } else {
                            multiStateView.setViewState(10003);
                            showToast(AllQuestionActivity.this, questListBean.getMessage(), 3000);
                        }
                        // Runs for both kinds of reply. After a first entry that got no result
                        // map, the next load therefore uses nextParams with minId still 0, e.g.
                        // "questionId=12&minId=0".
                        multiStateView.setVisibility(View.VISIBLE);
                        isFirst = false;
                        hideLoading();
                    }
                });

    }


    //上一个事件
    private void lastExercise() {
        showLoading();

        setFalse();
        multiStateView.setVisibility(View.GONE);

        llTk.setVisibility(View.GONE);
        tvTitleAnswer.setVisibility(View.GONE);
        tvTitleAnswer.setText("");
        isUp = true;
        // Always the minId form, even if no reply has arrived yet, in which case minId is 0. Only
        // the endpoint differs from a forward load.
        String s = nextParams();
        String params = MyUtil.encryptParams(s, this);
        baseModel.setToken(SP.getToken(this) + "", this);
        baseModel.getAPi().getUpExercise(params)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestDetail>() {
                    @Override
                    public QuestDetail call(EncryptionBean encryptionBean) {
                        QuestDetail questDetail1 = null;
                        try {
                            // Runs on the main thread like the decrypt in initData, and a failure
                            // reaches onError.
                            String jiemi = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(AllQuestionActivity.this));
                            Gson gson = new Gson();
                            questDetail1 = gson.fromJson(jiemi, QuestDetail.class);
                            Log.e("tag", jiemi);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questDetail1;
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
                        showToast(AllQuestionActivity.this, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(QuestDetail questListBean) {
                        // Mirrors the onNext in initData step for step, so a change to how a reply
                        // is rendered has to be made in both.
                        if (questListBean.getResultMap() != null) {
                            if (questListBean.getResultMap().getHaveLast() == 0) {
                                tvLast.setVisibility(View.GONE);
                            } else {
                                tvLast.setVisibility(View.VISIBLE);
                            }

                            if (questListBean.getResultMap().getImgUrl() != null) {
                                imgUrl = questListBean.getResultMap().getImgUrl();
                                rlImg.setVisibility(View.VISIBLE);
                                Glide.with(mcontext).load(questListBean.getResultMap().getImgUrl()).placeholder(R.mipmap.list).into(img);
                            } else {
                                rlImg.setVisibility(View.GONE);
                            }
                            setLinTrue();
                            String correctq = questListBean.getResultMap().getExerciseObject().getCorrectOption().replace("###", "");
                            type = questListBean.getResultMap().getExerciseObject().getType();
                            minId = questListBean.getResultMap().getMinId();
                            multiStateView.setViewState(10001);

                            correctOption = questListBean.getResultMap().getExerciseObject().getCorrectOption();
                            tvTitle.setText(questListBean.getResultMap().getExerciseObject().getQuestion());
                            tvJxContent.setText("正确答案:" + correctq + "." + questListBean.getResultMap().getExerciseObject().getAnalysis());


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
                                llXuan.setVisibility(View.GONE);
                                tvTitleAnswer.setText(questListBean.getResultMap().getAnswer());
                                tvTitleAnswer.setVisibility(View.VISIBLE);
                            } else if (type.equals("解答题")) {
                                llXuan.setVisibility(View.GONE);
                                tvTitleAnswer.setVisibility(View.VISIBLE);

                            } else if (type.equals("判断题")) {
                                setStyle(questListBean, 3);
                                llXuan.setVisibility(View.VISIBLE);
                                ll3.setVisibility(View.GONE);
                                ll4.setVisibility(View.GONE);
                                ll5.setVisibility(View.GONE);
                            }

                            //判断是否为最后一个
                            int exerciseId = questListBean.getResultMap().getExerciseObject().getId();
                            int lastExerciseId = questListBean.getResultMap().getExerciseObject().getLastExerciseId();
                            if (exerciseId == lastExerciseId) {
                                tvPost.setText("退出");
                                isLast = true;
                            } else {
                                tvPost.setText("提交");
                                isLast = false;
                            }

                            multiStateView.setViewState(10001);
                        } else {
                            multiStateView.setViewState(10003);
                            showToast(AllQuestionActivity.this, questListBean.getMessage(), 3000);
                        }
                        multiStateView.setVisibility(View.VISIBLE);
                        // Cleared after a backward load as well, so a following forward load uses
                        // nextParams.
                        isFirst = false;
                        hideLoading();
                    }
                });

    }


    //重置选中状态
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
     * Fills the option texts with newlines removed and checks boxes for the given style: 1 single
     * choice, 2 multiple choice, 3 true/false. Letters found in correctOption are checked with the
     * red drawable first, then letters in the stored answer are checked with the blue one, which
     * wins where both match. For a choice question with correctOption "A###C" and answer "C", cb1
     * ends red and cb3 ends blue, both checked.
     */
    private void setStyle(QuestDetail questListBean, int style) {

        // Style 2 also shows row 5 with option E's text, or hides it when option E is null.
        if (style == 2) {
            //多选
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
        } else if (style == 1) {
            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));
            tv3.setText(questListBean.getResultMap().getExerciseObject().getOptionC().replace("\n", ""));
            tv4.setText(questListBean.getResultMap().getExerciseObject().getOptionD().replace("\n", ""));
        }
        // A separate test rather than an else, so styles 1 and 2 also fall into the else branch
        // below, which sets rows 1 and 2 again and does the marking.
        if (style == 3) {
            tv1.setText("A.正确");
            tv2.setText("B.错误");
            if (correctOption.contains("A")) {
                cb1.setChecked(true);
                cb1.setButtonDrawable(R.drawable.checkbox_red);
            }
            if (correctOption.contains("B")) {
                cb2.setChecked(true);
                cb2.setButtonDrawable(R.drawable.checkbox_red);
            }
            // Without a stored answer, only the correct option is marked.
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


        } else {

            tv1.setText(questListBean.getResultMap().getExerciseObject().getOptionA().replace("\n", ""));
            tv2.setText(questListBean.getResultMap().getExerciseObject().getOptionB().replace("\n", ""));

            // All five letters are tested for every style other than 3, so for single choice a
            // mark on cb5 lands in the hidden row 5.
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


            // Letters are matched by substring, so an answer of "AB" checks both cb1 and cb2.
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


    //首次进入查询参数
    public String formatParams() {
        // Sent only while isFirst is set. QuestionId 12 gives "questionId=12", which
        // MyUtil.encryptParams then encrypts.
        return "questionId=" + QuestionId;
    }


    //下一个的查询参数
    public String nextParams() {
        // Used by both directions. QuestionId 12 with minId 40 gives "questionId=12&minId=40".
        return "questionId=" + QuestionId +
                "&minId=" + minId;
    }


    /**
     * Only the post and previous buttons register this listener; any other id falls through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_post:
                nextExercise();
                break;
            case R.id.tv_last:
                lastExercise();
                break;
        }
    }

    /**
     * Handles the post button. On the last exercise it shows a toast and closes the screen instead
     * of requesting past the end; otherwise it loads the following exercise.
     */
    private void nextExercise() {
        if (isLast) {
            showToast(mcontext, "查看完成", 3000);
            finish();
        } else {
            initData();
        }
    }


    /**
     * Enables all five option rows whenever an exercise is rendered, including rows hidden for its
     * type.
     */
    private void setLinTrue() {
        ll1.setEnabled(true);
        ll2.setEnabled(true);
        ll3.setEnabled(true);
        ll4.setEnabled(true);
        ll5.setEnabled(true);
    }
}
