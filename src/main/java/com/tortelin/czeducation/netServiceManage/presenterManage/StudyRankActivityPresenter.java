/*
 * Fetches the study ranking for one class and hands the list to IStudyRankActivity. When the
 * response carries an extra entry in its ext field, that entry is placed first. getStudyRankList
 * runs the request on the io scheduler, filters result codes in map, and handles the response on
 * the main thread. Code 200 passes, and 101 also passes without raising an error. Any other code
 * becomes a BaseException that is routed to onError.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IStudyRankActivity;
import com.google.gson.Gson;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudyRankActivityPresenter extends BasePresenterNullMethod {
    private Context context;
    private IStudyRankActivity iStudyRankActivity;

    public StudyRankActivityPresenter(Context context,IStudyRankActivity iStudyRankActivity){
        this.context = context;
        this.iStudyRankActivity = iStudyRankActivity;
    }

    /**
     * classId selects the class. The other three request arguments are the same on every call.
     */
    public void getStudyRankList(int classId){
        BaseHttpRequest.getInstance().getApiService()
                .getStudyRankList(classId,0, "-1",null)
                .map(new Function<CommonNetModel<List<StudyRankModel>>, CommonNetModel<List<StudyRankModel>>>() {
                    @Override
                    public CommonNetModel<List<StudyRankModel>> apply(CommonNetModel<List<StudyRankModel>> listCommonNetModel) throws Exception {
                        if(listCommonNetModel.getResultCode() == 200){
                            return listCommonNetModel;
                        }else {
                            // A 101 code skips the error path and reaches onNext unchanged. Every
                            // other non-200 code goes through resultCodeOpt and is thrown with the
                            // server message or a fixed fallback.
                            if(listCommonNetModel.getResultCode() != 101){
                                resultCodeOpt(listCommonNetModel.getResultCode(),context);
                                String errorMsg = listCommonNetModel.getResultMsg();
                                errorMsg = errorMsg == null?"加载失败，请稍后重试":errorMsg;
                                throw new BaseException(errorMsg);
                            }
                            return listCommonNetModel;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<StudyRankModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<StudyRankModel>> listCommonNetModel) {
                        try {
                            // Success is reported only if all three checks hold. A 101 response,
                            // or one with a null list, therefore reaches this point and produces
                            // no view callback at all.
                            if(listCommonNetModel!=null&&listCommonNetModel.getResultCode() == 200&&listCommonNetModel.getResultMap() != null) {
                                if(listCommonNetModel.getExt()!=null){
                                    //ext字段转换成排名Model
                                    Gson gson = new Gson();
                                    // The ext value is serialized back to JSON and parsed as a
                                    // StudyRankModel, whatever type getExt returns. If its shape
                                    // does not fit, Gson throws and the catch below handles it.
                                    StudyRankModel myLastRankModel = gson.fromJson(gson.toJson(listCommonNetModel.getExt()),StudyRankModel.class);
                                    //添加到最前面的位置
                                    listCommonNetModel.getResultMap().add(0,myLastRankModel);
                                }
                                iStudyRankActivity.loadDataSuccess(listCommonNetModel.getResultMap());
                            }
                        }catch (Exception e){
                            // Any exception is reported as one generic failure instead of reaching
                            // RxJava. This covers the conversion, the insertion at index 0 and the
                            // success callback itself.
                            iStudyRankActivity.loadDataFailed("数据异常，请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Messages thrown by the map step are shown as they are. Other throwables
                        // are passed through netErrorMsg first.
                        if (e instanceof BaseException) {
                            iStudyRankActivity.loadDataFailed(e.getMessage());
                        } else {
                            iStudyRankActivity.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
