/*
 * Loads an exercise set and sends answers, resets, favourites and feedback for a question,
 * reporting every outcome to one IExerciseActivity callback. Each public method issues one request
 * from the shared BaseHttpRequest API service. A map step runs on the io scheduler, and the
 * observer then runs on the Android main thread. getQuestions and the favourite and feedback calls
 * turn any result code other than 200 into a BaseException. The three save/reset calls pass the
 * raw result code through to the success callback instead. All failures go to getDataFailed, and
 * each subscription is handed to the inherited addDisposable as soon as it starts.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IExerciseActivity;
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

/*
* 习题集
* */
public class ExerciseActivityPresenter extends BasePresenterNullMethod {
    /**
     * Used only as the argument to resultCodeOpt when getQuestions receives a result code other
     * than 200.
     */
    private Context context;
    /**
     * Receives every success and failure callback from this presenter, always on the main thread
     * because each chain ends with observeOn(AndroidSchedulers.mainThread()).
     */
    private IExerciseActivity iExerciseActivity;

    public ExerciseActivityPresenter(Context context, IExerciseActivity iExerciseActivity) {
        this.context = context;
        this.iExerciseActivity = iExerciseActivity;
    }


    /**
     * 获取习题集
     *
     * @param qType      类型
     * @param questionId 题目ID
     */
    public void getQuestions(String qType, String questionId) {
        // qType and questionId are already Strings, so String.valueOf changes nothing except null,
        // which is sent as the four-letter text "null" rather than failing here.
        BaseHttpRequest.getInstance().getApiService().getQuestions(String.valueOf(qType), String.valueOf(questionId), "")
                .map(new Function<CommonNetModel<List<SingleQuestionModel>>, CommonNetModel<List<SingleQuestionModel>>>() {
                    @Override
                    public CommonNetModel<List<SingleQuestionModel>> apply(CommonNetModel<List<SingleQuestionModel>> listCommonNetModel) throws Exception {
                        // This mapper runs on the io thread because of
                        // subscribeOn(Schedulers.io()) below, and only a response with result code
                        // 200 reaches onNext.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        }
                        // Every non-200 code is first handed to resultCodeOpt with the context,
                        // and then the error is raised.
                        resultCodeOpt(listCommonNetModel.getResultCode(), context);

                        String errorMessage = listCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        // The thrown BaseException skips onNext and arrives in onError, where its
                        // message is shown as is rather than passed through netErrorMsg.
                        throw new BaseException(errorMessage);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<SingleQuestionModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any value arrives, so the request is tracked by the
                        // base presenter for its whole life.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<SingleQuestionModel>> value) {
                        if (value != null) {
                            if (value.getExt() != null) {
                                // ext is compared by its toString(), so an ext whose text is "0"
                                // means the set must be bought: exerciseNeedBuy is called, the
                                // list is neither saved nor delivered, and no failure is reported.
                                if ("0".equals(value.getExt().toString())) {
                                    iExerciseActivity.exerciseNeedBuy();
                                } else {
                                    if (value.getResultMap() != null) {
                                        List<SingleQuestionModel> list = value.getResultMap();
                                        // For each question, its options, answers and results are
                                        // tagged with the question's id and saved before the
                                        // question itself is saved, all on the main thread inside
                                        // onNext.
                                        for (SingleQuestionModel item : list) {
                                            if (null != item.getOption()) {
                                                for (SingleQuestionModel.OptionBean oitem : item.getOption()) {
                                                    oitem.setParentid(item.getId());
                                                    oitem.save();
                                                }
                                            }
                                            if (null != item.getAnswers()) {
                                                for (SingleQuestionModel.AnswersBean ansitem : item.getAnswers()) {
                                                    ansitem.setParentid(item.getId());
                                                    ansitem.save();
                                                }
                                            }
                                            if (null != item.getResults()) {
                                                for (SingleQuestionModel.ResultsBean resitem : item.getResults()) {
                                                    resitem.setParentid(item.getId());
                                                    resitem.save();
                                                }
                                            }
                                            // itemid is set to a copy of the question's id just
                                            // before the question is saved, in the same way as
                                            // parentid on the child items.
                                            item.setItemid(item.getId());
                                            item.save();
                                        }
                                        // The callback gets the same list that was just saved,
                                        // together with the response's minId, only after every
                                        // item has been processed.
                                        iExerciseActivity.getDataSuccess(list, value.getMinId());
                                    } else {
                                        iExerciseActivity.getDataFailed("数据异常，请稍后重试");
                                    }
                                }
                            } else {
                                // A 200 response without ext counts as malformed data and gets the
                                // same message as a missing result list.
                                iExerciseActivity.getDataFailed("数据异常，请稍后重试");
                            }
                        } else {
                            iExerciseActivity.getDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseException messages come from the server or from the fallback text in
                        // map; any other throwable, such as a network or parse error, is turned
                        // into a message by the inherited netErrorMsg.
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 保存答案
     *
     * @param qType       类型
     * @param questionId  题目ID
     * @param answerModel 答案实体
     */
    public void saveAnwer(String qType, String questionId, AnswerModel answerModel) {
        // The single answer is wrapped in a list so that gson serializes a JSON array of one
        // element, for example [{...}], rather than a bare object.
        List<AnswerModel> list = new ArrayList<>();
        list.add(answerModel);
        BaseHttpRequest.getInstance().getApiService().saveAnswer(String.valueOf(qType), String.valueOf(questionId), gson.toJson(list), "")
                .map(new Function<CommonNetModel<String>, Integer>() {
                    @Override
                    public Integer apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        // The result code is passed through unchecked. A reply with code 500 still
                        // reaches saveAnswerSuccess(500), so the callback must decide whether the
                        // save worked.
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
                    public void onNext(Integer integer) {
                        iExerciseActivity.saveAnswerSuccess(integer);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The mapper here never throws, so errors reaching this point come from
                        // the request or from parsing its response.
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 保存案例题的答案
     *
     * @param qType       类型
     * @param questionId  题目ID
     * @param answerModel 答案实体
     */
    public void saveCaseAnwer(String qType, String questionId, CaseAnswerModel answerModel) {
        // Sends a case-question answer to the same saveAnswer endpoint as saveAnwer, again as a
        // one-element JSON array, and reports the raw result code in the same way.
        List<CaseAnswerModel> list = new ArrayList<>();
        list.add(answerModel);
        BaseHttpRequest.getInstance().getApiService().saveAnswer(String.valueOf(qType), String.valueOf(questionId), gson.toJson(list), "")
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
                    public void onNext(Integer integer) {
                        iExerciseActivity.saveAnswerSuccess(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 重做题目
     *
     * @param questionId 题目ID
     */
    public void resetExercise(String questionId) {
        // Like the save calls, the reset passes the server's result code straight to
        // resetQuestionSuccess without treating non-200 codes as errors.
        BaseHttpRequest.getInstance().getApiService().resetQuestion(String.valueOf(questionId), "")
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
                    public void onNext(Integer integer) {
                        iExerciseActivity.resetQuestionSuccess(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 添加收藏
     *
     * @param collectId 收藏id
     * @param ext       收藏项目的Id
     */
    public void addCollect(String collectId, String ext) {
        // The first argument is fixed to "3" on every call. Unlike getQuestions, a non-200 reply
        // here is not passed to resultCodeOpt before the error is thrown.
        BaseHttpRequest.getInstance().getApiService().addCollect("3", collectId, ext, "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        }
                        String errorMessage = stringCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        throw new BaseException(errorMessage);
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
                    public void onNext(CommonNetModel<String> integer) {
                        // Only 200 responses get past the mapper, so the code passed here is
                        // always 200.
                        iExerciseActivity.addCollectSuccess(integer.getResultCode());

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param collectId 收藏id
     * @param ext       收藏项目的Id
     */
    public void delCollect(String collectId, String ext) {
        // Mirrors addCollect with the delCollect endpoint and the same fixed "3" first argument.
        // Only a 200 reply reaches cancelCollectSuccess.
        BaseHttpRequest.getInstance().getApiService().delCollect("3", collectId, ext, "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        }
                        String errorMessage = stringCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        throw new BaseException(errorMessage);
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
                    public void onNext(CommonNetModel<String> integer) {
                        iExerciseActivity.cancelCollectSuccess(integer.getResultCode());

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * questionId is an int here and is passed without String.valueOf, and the first argument is
     * fixed to 1. A 200 reply triggers feedBackSuccess with no data, and any other code surfaces
     * through getDataFailed.
     */
    public void feedBack(int questionId, String text) {
        BaseHttpRequest.getInstance().getApiService().feedback(1, questionId, text, "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        }
                        String errorMessage = stringCommonNetModel.getResultMsg();
                        if (errorMessage == null) {
                            errorMessage = "加载失败，请稍后重试";
                        }
                        throw new BaseException(errorMessage);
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
                    public void onNext(CommonNetModel<String> integer) {
                        iExerciseActivity.feedBackSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iExerciseActivity.getDataFailed(e.getMessage());
                        } else {
                            iExerciseActivity.getDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
