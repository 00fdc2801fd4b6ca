/*
 * Fetches the details of one topic and reports an answer model together with at most one teacher
 * response to an IAnswerDetailsActivity callback. The response arrives as a raw CommonNetModel. On
 * code 200 its ext part becomes a ProfessionalAnswerModel and its resultMap becomes a list of
 * TeacherResponseModel, of which only the first entry is passed on. Any other code is turned into
 * a BaseException and handled by the same onError path as network errors.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IAnswerDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.models.TeacherResponseModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *          答案详情
 */
public class AnswerDetailsActivityPresenter extends BasePresenterNullMethod {

    private IAnswerDetailsActivity<ProfessionalAnswerModel, TeacherResponseModel> iCommonCallback;
    private Context context;

    public AnswerDetailsActivityPresenter(Context context, IAnswerDetailsActivity<ProfessionalAnswerModel, TeacherResponseModel> iCommonCallback) {
        this.context = context;
        this.iCommonCallback = iCommonCallback;
    }

    @SuppressWarnings("all")
    public void getTopicDetails(final int TOPIC_ID) {
        BaseHttpRequest.getInstance().getApiService().getTopicDetails(TOPIC_ID,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel value) {
                        if (value.getResultCode() == 200) {
                            // Gson round-trips ext and resultMap: each is serialized back to JSON
                            // and parsed again into the typed model, because the raw
                            // CommonNetModel gives them no declared element type.
                            Gson gson = new Gson();
                            ProfessionalAnswerModel answerModel = null;
                            List<TeacherResponseModel> responseModel = null;
                            // A null ext leaves answerModel null, and that null is still delivered
                            // as a success.
                            if (value.getExt() != null)
                                answerModel = gson.fromJson(gson.toJson(value.getExt()), ProfessionalAnswerModel.class);
                            if (value.getResultMap() != null)
                                responseModel = gson.fromJson(gson.toJson(value.getResultMap()), new TypeToken<List<TeacherResponseModel>>() {
                                }.getType());
                            // Example: three responses in resultMap deliver only the one at index
                            // 0; an absent or empty list delivers null as the second argument.
                            if (responseModel == null || responseModel.isEmpty())
                                iCommonCallback.loadDataSucceed(answerModel, null);
                            else
                                iCommonCallback.loadDataSucceed(answerModel, responseModel.get(0));
                        } else {
                            resultCodeOpt(value.getResultCode(), context);
                            String errorMessage = value.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // onError is called directly from onNext rather than by throwing, so
                            // server failures share the message handling below; this plain method
                            // call does not end the upstream stream.
                            onError(new BaseException(errorMessage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iCommonCallback.loadDataFailed(e.getMessage());
                        } else {
                            iCommonCallback.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
