/*
 * Runs the network calls for an exam screen and reports every outcome to the IExamActivity view
 * passed in. Each public method builds one RxJava chain: an API call from BaseHttpRequest, then a
 * map step, then subscription on the IO scheduler with delivery on the Android main thread. In
 * getQuestions, commitExam and feedBack the map step turns any result code other than 200 into a
 * BaseException. Each Observer hands its Disposable to the base class's addDisposable and sends
 * errors to getDataFailed. getQuestions also saves the fetched questions and their child beans
 * before passing them to the view.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IExamActivity;
import com.pelvizo.mainlibrary.dataModelSet.AnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamActivityPresenter extends BasePresenterNullMethod {

    /**
     * Used only when a response carries a result code other than 200, as the second argument to
     * resultCodeOpt.
     */
    private Context context;
    /**
     * Receives every success and failure callback from the chains below; these run on the main
     * thread because each chain calls observeOn(AndroidSchedulers.mainThread()).
     */
    private IExamActivity iExamActivity;

    public ExamActivityPresenter(Context context, IExamActivity iExamActivity) {
        this.context = context;
        this.iExamActivity = iExamActivity;
    }

    /**
     * Fetches questions for qType and questionId, both sent as decimal strings with an empty third
     * argument. A code other than 200 ends in getDataFailed with the server message, and a null
     * ext ends in examFinished. A null list or an unusable ext also ends in getDataFailed;
     * anything else is saved and passed to getQuestionSuccess.
     */
    public void getQuestions(int qType, int questionId) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .getQuestions(String.valueOf(qType), String.valueOf(questionId), "")
                .map(new Function<CommonNetModel<List<SingleQuestionModel>>, CommonNetModel<List<SingleQuestionModel>>>() {
                    @Override
                    public CommonNetModel<List<SingleQuestionModel>> apply(CommonNetModel<List<SingleQuestionModel>> listCommonNetModel) throws Exception {
                        // Runs on the IO thread. Any code other than 200 first calls resultCodeOpt
                        // and then throws, so the Observer gets the failure in onError instead of
                        // onNext.
                        if (listCommonNetModel.getResultCode() != 200) {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            // A null server message falls back to a fixed retry-later text, so
                            // getDataFailed never receives null from this path.
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                        return listCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<SingleQuestionModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each chain registers its subscription with the base presenter through
                        // addDisposable as soon as it subscribes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<SingleQuestionModel>> value) {
                        if (value != null) {
                            // ext is checked before the result list, so a null ext is reported as
                            // examFinished even when questions were returned.
                            if (value.getExt() != null) {
                                if (value.getResultMap() != null) {
                                    // Each option, answer and result bean gets its question's id
                                    // as parentid before save(), which links the stored children
                                    // to their question. The question then copies its own id into
                                    // itemid before its own save().
                                    for (SingleQuestionModel questionModel : value.getResultMap()) {
                                        if (questionModel.getOption() != null) {
                                            for (SingleQuestionModel.OptionBean optionBean : questionModel.getOption()) {
                                                optionBean.setParentid(questionModel.getId());
                                                optionBean.save();
                                            }
                                        }
                                        if (questionModel.getAnswers() != null) {
                                            for (SingleQuestionModel.AnswersBean answersBean : questionModel.getAnswers()) {
                                                answersBean.setParentid(questionModel.getId());
                                                answersBean.save();
                                            }
                                        }
                                        if (questionModel.getResults() != null) {
                                            for (SingleQuestionModel.ResultsBean resultsBean : questionModel.getResults()) {
                                                resultsBean.setParentid(questionModel.getId());
                                                resultsBean.save();
                                            }
                                        }
                                        questionModel.setItemid(questionModel.getId());
                                        questionModel.save();
                                    }
                                    // All saves have already run by this point, so the rows stay
                                    // written even if the view is then told the data failed.
                                    try {
                                        // ext is cast to Double and truncated, so 3.0 becomes 3. A
                                        // non-Double ext throws ClassCastException, and this catch
                                        // reports it as getDataFailed, as it does for any
                                        // exception thrown by getQuestionSuccess itself.
                                        iExamActivity.getQuestionSuccess(value.getResultMap(), ((Double) value.getExt()).intValue(), value.getMinId());
                                    } catch (Exception e) {
                                        iExamActivity.getDataFailed("数据异常，请稍后重试");
                                    }
                                } else {
                                    iExamActivity.getDataFailed("数据异常，请稍后重试");
                                }
                            } else {
                                iExamActivity.examFinished();
                            }
                        } else {
                            iExamActivity.getDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException comes from the map step, and its message is shown as it
                        // is. Any other error, such as a network failure, has its message passed
                        // through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iExamActivity.getDataFailed(e.getMessage());
                        } else {
                            iExamActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps the single answer in a one-element list and serializes it with the base class's gson,
     * so the request body is a JSON array even for one answer.
     */
    public void saveAnwer(int qType, int questionId, AnswerModel answerModel) {
        List<AnswerModel> list = new ArrayList<>();
        list.add(answerModel);
        BaseHttpRequest.getInstance()
                .getApiService()
                .saveAnswer(String.valueOf(qType), String.valueOf(questionId), gson.toJson(list), "")
                .map(new Function<CommonNetModel<String>, Integer>() {
                    @Override
                    public Integer apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        return stringCommonNetModel.getResultCode();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        // The raw result code is passed on, so the view has to tell success from
                        // failure by comparing it with 200.
                        iExamActivity.saveAnswerSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExamActivity.getDataFailed(e.getMessage());
                        } else {
                            iExamActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request and handling as saveAnwer, but with a CaseAnswerModel element. Both send a
     * one-element JSON array through the API's saveAnswer, with the same string forms of qType and
     * questionId.
     */
    public void saveCaseAnwer(int qType, int questionId, CaseAnswerModel answerModel) {
        List<CaseAnswerModel> list = new ArrayList<>();
        list.add(answerModel);
        BaseHttpRequest.getInstance()
                .getApiService()
                .saveAnswer(String.valueOf(qType), String.valueOf(questionId), gson.toJson(list), "")
                .map(new Function<CommonNetModel<String>, Integer>() {
                    @Override
                    public Integer apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        return stringCommonNetModel.getResultCode();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        iExamActivity.saveAnswerSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExamActivity.getDataFailed(e.getMessage());
                        } else {
                            iExamActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits the exam identified by questionId, sent as a string with null as the second
     * argument.
     */
    public void commitExam(int questionId) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .commitExam(String.valueOf(questionId), null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        // A code other than 200 goes through resultCodeOpt and becomes a
                        // BaseException, the same way as in getQuestions.
                        if (stringCommonNetModel.getResultCode() != 200) {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                        return stringCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        // The map step throws on any code other than 200, so the value passed here
                        // is always 200.
                        iExamActivity.commitExamSuccess(value.getResultCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExamActivity.getDataFailed(e.getMessage());
                        } else {
                            iExamActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends text as feedback on questionId, with a fixed first argument of 1 and an empty last
     * argument.
     */
    public void feedBack(int questionId, String text) {
        BaseHttpRequest.getInstance()
                .getApiService()
                .feedback(1, questionId, text, "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        // Unlike getQuestions and commitExam, a code other than 200 here does not
                        // call resultCodeOpt; it only becomes a BaseException carrying the server
                        // message or the fallback text.
                        if (stringCommonNetModel.getResultCode() != 200) {
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                        return stringCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        // The response body is not read; reaching onNext means the code was 200.
                        iExamActivity.feedBackSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExamActivity.getDataFailed(e.getMessage());
                        } else {
                            iExamActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
