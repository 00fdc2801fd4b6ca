/*
 * Sends the server requests behind a course detail catalog screen and reports each outcome to the
 * ICourseDetailCatalogFragment passed to the constructor. Each public method builds one request
 * from BaseHttpRequest's API service and subscribes with its own Observer. Every chain runs the
 * request on the io scheduler and its Observer callbacks on the Android main thread, and every
 * Disposable is passed to the inherited addDisposable. Where a reply is checked here, a result
 * code other than 200 becomes a BaseException carrying the server's message or a fixed fallback.
 * onError shows a BaseException's text unchanged and sends any other throwable through netErrorMsg
 * first.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.ICourseDetailCatalogFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExchangeSuccessModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;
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

/**
 * 课程详情-目录
 */
public class CourseDetailCatalogFragmentPresenter extends BasePresenterNullMethod {
  /**
   * Passed to HttpResultFunction and resultCodeOpt for the life of the presenter.
   */
  private Context context;
  /**
   * Receives every success and failure report, always from an Observer callback on the main
   * thread.
   */
  private ICourseDetailCatalogFragment iCommonCallback;

  public CourseDetailCatalogFragmentPresenter(Context context, ICourseDetailCatalogFragment iCommonCallback) {
    this.context = context;
    this.iCommonCallback = iCommonCallback;
  }

  /**
   * 获取视频列表
   */
  public void loadData(String courseId) {
    // The map step turns the API reply into the video list on the io thread, so only the list
    // crosses to the main thread; courseId is sent unchanged.
    BaseHttpRequest.getInstance().getApiService().getCourseVideos(courseId, "").map(new HttpResultFunction<List<CourseVideoCatalogModel>>(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<CourseVideoCatalogModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                // The subscription goes to the inherited addDisposable as soon as it starts,
                // before any reply arrives.
                addDisposable(d);
              }

              @Override
              public void onNext(List<CourseVideoCatalogModel> value) {
                // A null list is not passed on as a success; the view gets the fixed "data error,
                // please try again later" message instead.
                if (value!=null){
                  iCommonCallback.getVideoSuccess(value);
                }else {
                  iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                }
              }

              @Override
              public void onError(Throwable e) {
                // A BaseException already holds readable text from a map step or the server, so it
                // is shown as is; any other throwable, such as a network failure, is first turned
                // into a message by netErrorMsg.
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

  /**
   * 记录视频播放时间
   */
  public void addVideoRecord(String courseId, int videoId, String allTime, String playTime) {
    // videoId becomes a string by concatenation, so 15 is sent as "15"; the map below checks the
    // reply on the io thread before anything reaches the main thread.
    BaseHttpRequest.getInstance().getApiService().addVideoRecord(courseId, videoId + "", allTime, playTime, "")
            .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
              @Override
              public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                // Only code 200 passes through. Any other code is first given to resultCodeOpt,
                // then thrown as a BaseException with the server's resultMsg, or the "load failed,
                // please try again later" fallback when that is null. For example, code 500 with
                // no message reaches onError as that fallback text.
                if (stringCommonNetModel.getResultCode() == 200) {
                  return stringCommonNetModel;
                }
                // 其他的异常可针对不同的错误码做不同的处理
                resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                // 不是成功的异常则根据服务器返回去显示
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

              // A recorded play time needs no UI update, so only failures ever reach the callback.
              @Override
              public void onNext(CommonNetModel<String> value) {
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

  /**
   * 添加收藏
   */
  public void addCollect(String collectId) {
    BaseHttpRequest.getInstance().getApiService().addCollect("4", collectId, "", "")
            .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                   @Override
                   public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                     // This is the same 200 check as in addVideoRecord, so onNext only ever sees
                     // successful replies.
                     if (stringCommonNetModel.getResultCode() == 200) {
                       return stringCommonNetModel;
                     }
                     // 其他的异常可针对不同的错误码做不同的处理
                     resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                     // 不是成功的异常则根据服务器返回去显示
                     String errorMessage = stringCommonNetModel.getResultMsg();
                     if (errorMessage == null) {
                       errorMessage = "加载失败，请稍后重试";
                     }
                     throw new BaseException(errorMessage);
                   }
                 }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CommonNetModel<String>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(CommonNetModel<String> value) {
                // The map lets nothing but 200 through, so the code passed to doCollectSuccess is
                // always 200.
                iCommonCallback.doCollectSuccess(value.getResultCode());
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

  /**
   * 取消收藏
   */
  public void delCollect(String collectId) {
    // Mirrors addCollect with the same arguments and checks, but calls delCollect and reports
    // through cancelCollectSuccess.
    BaseHttpRequest.getInstance().getApiService().delCollect("4", collectId, "", "")
            .map(new Function<CommonNetModel<String>, CommonNetModel<String>>() {
                   @Override
                   public CommonNetModel<String> apply(CommonNetModel<String> stringCommonNetModel) throws Exception {
                     if (stringCommonNetModel.getResultCode() == 200) {
                       return stringCommonNetModel;
                     }
                     // 其他的异常可针对不同的错误码做不同的处理
                     resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                     // 不是成功的异常则根据服务器返回去显示
                     String errorMessage = stringCommonNetModel.getResultMsg();
                     if (errorMessage == null) {
                       errorMessage = "加载失败，请稍后重试";
                     }
                     throw new BaseException(errorMessage);
                   }
                 }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CommonNetModel<String>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(CommonNetModel<String> value) {
                // As in addCollect, this code is always 200 because the map step rejects every
                // other code.
                iCommonCallback.cancelCollectSuccess(value.getResultCode());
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

  /**
   * 向系统发送渠道消息
   */
  public void channelSendMsg() {
    // The result string and any error are both dropped here, so the view is never told how this
    // call went.
    BaseHttpRequest.getInstance().getApiService().channelSendMsg("service_channel", null)
            .map(new HttpResultFunction<String>(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(String value) {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * 获取用户余额
   */
  public void getMyBalance() {
    // HttpResultFunction reduces the reply to a Double balance before it reaches the main thread.
    BaseHttpRequest.getInstance().getApiService().getMyBalance(null)
            .map(new HttpResultFunction<Double>(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Double>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(Double value) {
                if (value!=null){
                  // shareSucceed uses the same view callback; this call passes false and -1 where
                  // that one passes true and the server's share number.
                  iCommonCallback.loadMyBalanceSuccess(false, value, -1);
                }else {
                  iCommonCallback.loadDataFailed("数据异常，请稍后重试");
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

  /**
   * 分享成功
   */
  public void shareSucceed() {
    // There is no map step here, so the raw CommonNetModel reaches the main thread and its code is
    // checked in onNext. This means resultCodeOpt runs on the main thread in this method rather
    // than the io thread.
    BaseHttpRequest.getInstance().getApiService().shareSucceed(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CommonNetModel<ShareSucceedModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(CommonNetModel<ShareSucceedModel> value) {
                if (value.getResultCode() == 200) {
                  // A 200 reply with no resultMap is reported as a data error instead of a
                  // balance.
                  if (value.getResultMap() != null) {
                    iCommonCallback.loadMyBalanceSuccess(true, value.getResultMap().getBalance(), value.getResultMap().getShareNumber());
                  } else {
                    iCommonCallback.loadDataFailed("数据异常，请稍后重试");
                  }
                } else {
                  // 其他的异常可针对不同的错误码做不同的处理
                  resultCodeOpt(value.getResultCode(), context);
                  // 不是成功的异常则根据服务器返回去显示
                  String errorMessage = value.getResultMsg();
                  if (errorMessage == null) {
                    errorMessage = "加载失败，请稍后重试";
                  }
                  // Calling this Observer's own onError sends a non-200 reply down the same
                  // message path as a thrown BaseException. The stream itself has not failed, so
                  // onComplete still follows.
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
                // Calls the inherited dispose after the single reply has been handled.
                dispose();
              }
            });
  }


  /**
   * 用户经验兑换
   */
  public void userExpConversion(int goodId) {
    BaseHttpRequest.getInstance().getApiService().userExpConversion(goodId, null)
            .map(new Function<CommonNetModel<ExchangeSuccessModel>, CommonNetModel<ExchangeSuccessModel>>() {
              @Override
              public CommonNetModel<ExchangeSuccessModel> apply(CommonNetModel<ExchangeSuccessModel> stringCommonNetModel) throws Exception {
                // Code 200 falls through to the return. Code 102 becomes a fixed "exchange failed"
                // BaseException without calling resultCodeOpt or reading resultMsg. Every other
                // code takes the usual resultCodeOpt and server-message path.
                if (stringCommonNetModel.getResultCode() == 200) {
                }else if (stringCommonNetModel.getResultCode() == 102) {
                  // 兑换失败交给主线程的 onError 提示
                  throw new BaseException("兑换失败");
                }else {
                  // 其他的异常可针对不同的错误码做不同的处理
                  resultCodeOpt(stringCommonNetModel.getResultCode(), context);
                  // 不是成功的异常则根据服务器返回去显示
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
            .subscribe(new Observer<CommonNetModel<ExchangeSuccessModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              @Override
              public void onNext(CommonNetModel<ExchangeSuccessModel> value) {
                // A successful reply with a null resultMap triggers no callback at all, so the
                // view receives neither exchangeSuccess nor loadDataFailed.
                if (value!=null&&value.getResultMap()!=null){
                  iCommonCallback.exchangeSuccess(value.getResultMap());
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
