/*
 * Sends three question-bank requests for one screen and reports each outcome to the
 * IQuestionSettingActivity view given at construction: fetching the category tree, uploading a
 * picture file and saving a question. Each method builds an RxJava chain from BaseHttpRequest's
 * API service, runs the request on the io scheduler and delivers results on the Android main
 * thread. Every subscription is registered through addDisposable, and every failure ends in
 * loadDataFailed. The methods share no state besides the context and the view, so they can be
 * called in any order.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IQuestionSettingActivity;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuestionSettingActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IQuestionSettingActivity iQuestionSettingActivity;

    public QuestionSettingActivityPresenter(Context context, IQuestionSettingActivity iQuestionSettingActivity) {
        this.context = context;
        this.iQuestionSettingActivity = iQuestionSettingActivity;
    }

    /**
     * 查询所有一级二级三级类目
     */
    public void getAllCategory() {
        // Asks for categories with the arguments "0", null and an empty string, and maps the reply
        // through HttpResultFunction into a List of QuestionBankTypeModel, so onNext receives the
        // list rather than the wrapper model.
        BaseHttpRequest.getInstance()
                .getApiService()
                .questionBankType("0",null,"")
                .map(new HttpResultFunction<List<QuestionBankTypeModel>>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionBankTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionBankTypeModel> value) {
                        // A null list is reported as a generic data error instead of being passed
                        // to loadTypesSuccess.
                        if (value != null) {
                            iQuestionSettingActivity.loadTypesSuccess(value);
                        } else {
                            iQuestionSettingActivity.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException's message goes to the view unchanged; any other
                        // Throwable's message is first passed through netErrorMsg.
                        if (e instanceof BaseException) {
                            iQuestionSettingActivity.loadDataFailed(e.getMessage());
                        } else {
                            iQuestionSettingActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param imgPath 头像路径
     */
    public void uploadUserIcon(String imgPath) {
        // The map holds a single part; for a file named photo.jpg the key becomes userIcon";
        // filename="photo.jpg.
        Map<String, RequestBody> fileMap = new HashMap<>();
        // No existence check is made here; OkHttp reads the file only when the body is written, so
        // a missing or unreadable path surfaces later in onError.
        File file = new File(imgPath);

        RequestBody fileName = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);

        // the map key carries the multipart file name
        fileMap.put("userIcon\"; filename=\"" + file.getName(), fileName);

        // Takes the text after the last dot as the extension: photo.jpg gives jpg and a.b.png
        // gives png, while a name without a dot makes lastIndexOf return -1, so the whole name is
        // used.
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        ShowLog.I("sysout", "uploadUserIcon== " + imgPath + ",FileName= " +
                file.getName() + ",suffix=" + suffix);
        // subscribeOn sits before map here, but because observeOn comes after it, the
        // HttpResultFunction step still runs on the io thread and only the observer runs on the
        // main thread.
        BaseHttpRequest.getInstance()
                .getApiService()
                .uploadFile(3,suffix, fileMap)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunction<String>(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String value) {
                        iQuestionSettingActivity.updateImgSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two methods, every error here, BaseException included,
                        // goes through netErrorMsg, and its raw message is also logged.
                        iQuestionSettingActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        ShowLog.E("sysout", "onError.." + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 提交题目并保存
     */
    public void saveTopic(int typeId, String topicText, String topicImgUrl, String remark, String typeName) {
        // Instead of using HttpResultFunction, the map step below does its own code check and
        // keeps the whole CommonNetModel as the emitted value.
        BaseHttpRequest.getInstance()
                .getApiService()
                .saveTopic(typeId,topicText,topicImgUrl,remark,typeName,null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> listCommonNetModel) throws Exception {
                        // Only resultCode 200 passes. Any other code is first given to
                        // resultCodeOpt with the context, then thrown as a BaseException carrying
                        // the server's resultMsg, or the fallback text when that is null, which
                        // RxJava routes to onError.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel;
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (null == errorMessage) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<String> value) {
                        // Every model that reaches onNext has already passed the 200 check in map,
                        // so this test holds for each one and saveTopicSuccess is called without a
                        // payload.
                        if (value.getResultCode() == 200) {
                            iQuestionSettingActivity.saveTopicSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iQuestionSettingActivity.loadDataFailed(e.getMessage());
                        } else {
                            iQuestionSettingActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }
}
