/*
 * Presenter for the first main-screen fragment: each public method sends one request through the
 * shared API service and hands the result to the IMainFragment1st view. Every chain follows the
 * same path: a map step unwraps or checks the response, the work runs on the io scheduler, results
 * are delivered on the Android main thread, and the Disposable is registered with the base class
 * in onSubscribe. Failures reach the view through loadDataFailed, either with a server or local
 * message (BaseException) or with text built by netErrorMsg. Two methods share minIDMap:
 * loadRecommend resets it, and getAnotherCourseByHobbies reads and advances one paging cursor per
 * interest id.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMainFragment1st;
import com.pelvizo.mainlibrary.dataModelSet.AndroidTurnParameterModel;
import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.MainNewsModel;
import com.pelvizo.mainlibrary.dataModelSet.MerchantModel;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The helpers addDisposable, resultCodeOpt and netErrorMsg are inherited from
 * BasePresenterNullMethod, so every chain here relies on that base class for subscription
 * tracking, result-code side effects and network error text.
 */
public class MainFragment1stPresenter extends BasePresenterNullMethod {

    /**
     * Passed to HttpResultFunction and to resultCodeOpt, so any request that checks result codes
     * needs it to be set.
     */
    private Context context;
    /**
     * The view that receives every success and failure callback; because of observeOn(mainThread)
     * it is always called on the main thread.
     */
    private IMainFragment1st iMainFragment1st;

    /**
     * Both arguments are stored as given, and each request method reads them when it runs.
     */
    public MainFragment1stPresenter(Context context, IMainFragment1st iMainFragment1st) {
        this.context = context;
        this.iMainFragment1st = iMainFragment1st;
    }

    /**
     * Loads banner items; an empty list counts as a failure here, unlike the other list loaders.
     */
    public void loadBanner() {
        // HttpResultFunction is built with the context and maps the raw response to the
        // List<BannerModel> the observer expects; any exception it throws is routed to onError.
        BaseHttpRequest.getInstance().getApiService().getBanner("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BannerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the base class lets the presenter cancel the
                        // request later; without this step the subscription would not be tracked.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<BannerModel> value) {
                        // Null and size 0 are both rejected, so the view never gets
                        // loadBannerSuccess with an empty list.
                        if (value == null || value.size() == 0) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            iMainFragment1st.loadBannerSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the message under the OkHttp tag; the view is still notified
                        // below.
                        ShowLog.I("OkHttp", "----onError " + e.getMessage());
                        // A BaseException carries a message meant for display and is shown as is;
                        // any other Throwable, such as an I/O failure, has its message turned into
                        // user text by netErrorMsg.
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 快捷功能
     */
    public void loadFastFun() {
        // Same pipeline as loadBanner, but only null is rejected, so an empty list still reaches
        // loadFastFun.
        BaseHttpRequest.getInstance().getApiService().getMain1FastFun("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Main1FastFun>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<Main1FastFun> value) {
                        // An empty list passes this check and is forwarded unchanged.
                        if (value == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            iMainFragment1st.loadFastFun(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowLog.I("OkHttp", "----onError " + e.getMessage());
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取新闻数据
     */
    public void loadMainNews() {
        // News loading mirrors loadFastFun: HttpResultFunction unwraps the response, and only a
        // null list is reported as a data error.
        BaseHttpRequest.getInstance().getApiService().getMainNews("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MainNewsModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<MainNewsModel> value) {
                        if (value == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            iMainFragment1st.loadMainNewsSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowLog.I("OkHttp", "----onError " + e.getMessage());
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 每个兴趣分类下一页请求使用的 minId
    private Map<String, Integer> minIDMap;

    /**
     * 获取兴趣课程数据
     */
    public void loadRecommend() {
        // Clearing the cursors makes the next getAnotherCourseByHobbies call for each interest id
        // start again from the pageSize it is given, because the id is no longer a key.
        if (minIDMap != null) {
            minIDMap.clear();
        }
        // This chain does its own unwrapping instead of using HttpResultFunction, so result-code
        // handling lives in the anonymous Function below.
        BaseHttpRequest.getInstance().getApiService().getCourseByHobbies(null)
                .map(new Function<CommonNetModel<List<MainHomeInterestModel>>, List<MainHomeInterestModel>>() {
                    @Override
                    public List<MainHomeInterestModel> apply(CommonNetModel<List<MainHomeInterestModel>> listCommonNetModel) throws Exception {
                        // Only result code 200 counts as success; the payload returned may still
                        // be null, which onNext catches.
                        if (listCommonNetModel.getResultCode() == 200) {
                            return listCommonNetModel.getResultMap();
                        } else {
                            // resultCodeOpt runs before the exception is thrown, so its effect for
                            // this code happens even though the view will also get loadDataFailed.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // Throwing inside map ends the stream with onError, where the
                            // BaseException branch shows errorMessage directly; for example a
                            // result code of 500 with a null resultMsg shows the fixed fallback
                            // text.
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MainHomeInterestModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<MainHomeInterestModel> value) {
                        if (value == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            iMainFragment1st.loadRecommendSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowLog.I("OkHttp", "----onError " + e.getMessage());
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the next page of courses for one interest id; the cursor sent to the server comes from
     * minIDMap and is advanced by each successful response.
     */
    public void getAnotherCourseByHobbies(String id, int pageSize) {
        // The map is created on first use; the synchronized wrapper is needed because it is
        // written inside map() on an io thread and read here on the calling thread.
        if (minIDMap == null) {
            minIDMap = Collections.synchronizedMap(new HashMap<>());
        }
        // Only a first request for an id seeds the cursor with pageSize; later calls ignore
        // pageSize and use the stored value. Example: id "7" with pageSize 4 sends 4, and if that
        // response reports minId 12 the next call for "7" sends 12.
        if (!minIDMap.containsKey(id)) {
            minIDMap.put(id, pageSize);
        }
        // minIDMap.get(id) is read once here, before the request is sent, so the cursor stored by
        // this response only affects the next call.
        BaseHttpRequest.getInstance().getApiService().getAnotherCourseByHobbies(id, minIDMap.get(id), 4, null)
                .map(new Function<CommonNetModel<List<CourseInfoModel>>, List<CourseInfoModel>>() {
                    @Override
                    public List<CourseInfoModel> apply(CommonNetModel<List<CourseInfoModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            // The cursor is updated only on result code 200, so a failed page
                            // leaves it unchanged and a retry asks for the same page again.
                            minIDMap.put(id, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        // Unlike loadRecommend, no null or empty check is made here, so the view
                        // gets whatever list the envelope held.
                        iMainFragment1st.loadRecommendMoreSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends a like or unlike for one course; both ints are turned into strings by concatenation,
     * so cid 5 and isLike 1 are sent as "5" and "1".
     */
    public void setLike(int cid, int isLike) {
        // A non-200 result is turned into a BaseException by the map step, so it reaches the view
        // through loadDataFailed.
        BaseHttpRequest.getInstance().getApiService().setRecommendLike(cid + "", isLike + "", "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The success payload is not used; only failures give the view a callback.
                    @Override
                    public void onNext(CommonNetModel<String> value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the merchant list; unlike the course loaders, the whole response envelope is passed on
     * and the payload is pulled out in onNext.
     */
    public void getMerchantList() {
        BaseHttpRequest.getInstance().getApiService().getMerchantList("")
                .map(new Function<CommonNetModel<List<MerchantModel>>, CommonNetModel<List<MerchantModel>>>() {
                    @Override
                    public CommonNetModel<List<MerchantModel>> apply(CommonNetModel<List<MerchantModel>> stringCommonNetModel) throws Exception {
                        // A response that gets past this point has code 200 but may still have a
                        // null resultMap, which onNext handles.
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<List<MerchantModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<List<MerchantModel>> value) {
                        // Both a missing envelope and a missing payload are reported as the same
                        // data error.
                        if (value == null || value.getResultMap() == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            iMainFragment1st.loadMerchantListSuccess(value.getResultMap());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Switches the active merchant; merchantId is sent as its decimal string, for example 42
     * becomes "42".
     */
    public void toggleMerchant(int merchantId) {
        BaseHttpRequest.getInstance().getApiService().toggleMerchant(String.valueOf(merchantId), "")
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String error = stringCommonNetModel.getResultMsg();
                            if (error == null) {
                                error = "加载失败，请稍后重试";
                            }
                            throw new BaseException(error);
                        }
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
                        // Only envelopes with code 200 pass the map step, so the value handed to
                        // changeMerchantIdSuccess is always 200 here.
                        iMainFragment1st.changeMerchantIdSuccess(value.getResultCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Asks the server whether an update is available; result codes are checked in onNext, not
        // in map.
        BaseHttpRequest.getInstance().getApiService().checkUpdata("")
                .map(new Function<CommonNetModel<UpdateModel>, CommonNetModel<UpdateModel>>() {
                    @Override
                    public CommonNetModel<UpdateModel> apply(CommonNetModel<UpdateModel> stringCommonNetModel) throws Exception {
                        // The identity map leaves a non-200 envelope as a normal value, so
                        // resultCodeOpt is not called and no BaseException is raised.
                        return stringCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<UpdateModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<UpdateModel> value) {
                        if (value == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            // With code 200 and a payload the view gets checkUpdate; any other
                            // code, or a null payload, ends with no view callback at all.
                            if (value.getResultCode() == 200 && value.getResultMap() != null) {
                                iMainFragment1st.checkUpdate(value.getResultMap());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取android端欢迎页数据
     */
    public void getWelcome() {
        // Fetches welcome-page data; the same identity map and in-observer code check as
        // checkUpdate apply.
        BaseHttpRequest.getInstance().getApiService().getWelcome(null)
                .map(new Function<CommonNetModel<AndroidTurnParameterModel>, CommonNetModel<AndroidTurnParameterModel>>() {
                    @Override
                    public CommonNetModel<AndroidTurnParameterModel> apply(CommonNetModel<AndroidTurnParameterModel> stringCommonNetModel) throws Exception {
                        // Passing the envelope through unchanged means only network or parsing
                        // errors reach onError.
                        return stringCommonNetModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonNetModel<AndroidTurnParameterModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CommonNetModel<AndroidTurnParameterModel> value) {
                        if (value == null) {
                            iMainFragment1st.loadDataFailed("数据异常，请稍后重试");
                        } else {
                            // A non-200 code or a null result map is dropped without a callback;
                            // only a null envelope is reported as a data error.
                            if (value.getResultCode() == 200 && value.getResultMap() != null) {
                                iMainFragment1st.getWelcome(value.getResultMap());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainFragment1st.loadDataFailed(e.getMessage());
                        } else {
                            iMainFragment1st.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores the playback position for a course; all three values are sent as given, as strings.
     */
    public void saveLastVideoRecord(String courseId, String duration, String currentPosition) {
        BaseHttpRequest.getInstance().getApiService().saveVideoRecord(courseId, duration, currentPosition, null)
                .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                    @Override
                    public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                        // As in the other write requests, result code 200 is the only success and
                        // any other code goes through resultCodeOpt first.
                        if (stringCommonNetModel.getResultCode() == 200) {
                            return stringCommonNetModel;
                        } else {
                            resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                            String errorMessage = stringCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // The BaseException ends the stream through onError below; the success
                            // value is not read in onNext.
                            throw new BaseException(errorMessage);
                        }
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
