/*
 * Loads five lists for one screen from the shared API service. One is a practicing-requirement
 * list from getPracRequirement, and four are course lists from taoCourse, whose first argument
 * runs from 1 to 4. Every loader builds the same RxJava chain: the service call, a map through
 * HttpResultFunction built with the stored context, the request on the IO scheduler and delivery
 * on the Android main thread. Each subscription is registered through addDisposable from
 * BasePresenterNullMethod. Results go to a matching success method on the IMainFragment2nd view,
 * and every failure, including a null list, ends in loadDataFailed. The loaders share no state
 * beyond the two fields, so they can be called in any order.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMainFragment2nd;
import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainFragment2ndPresenter extends BasePresenterNullMethod{

    /**
     * The view that receives every result; it is only called from observer callbacks that run on
     * the main thread, so its methods may update UI directly.
     */
    private IMainFragment2nd iMainFragment2nd;
    /**
     * Used only to construct the HttpResultFunction in each request chain.
     */
    private Context context;

    public MainFragment2ndPresenter(Context context,IMainFragment2nd iMainFragment2nd) {
        this.context=context;
        this.iMainFragment2nd=iMainFragment2nd;
    }

    /**
     * Fetches the requirement list and reports it through loadPracRequirementSuccess; unlike the
     * course loaders below, it uses getPracRequirement and a PracticingRequirementModel list.
     */
    public void loadPracRequirement() {
        // The map step turns the service response into the List type the observer declares.
        // subscribeOn moves the request to the IO pool, and observeOn makes every callback below
        // run on the main thread, which is what lets them call the view directly.
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .getPracRequirement("")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PracticingRequirementModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter as soon as it starts,
                        // before any item arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<PracticingRequirementModel> value) {
                        // A null list is reported as a failure with the fixed message instead of
                        // reaching the success callback.
                        if(value!=null){
                            iMainFragment2nd.loadPracRequirementSuccess(value);
                        }else{
                            iMainFragment2nd.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException carries a message that is passed to the view unchanged;
                        // any other error, such as a transport failure, has its message run
                        // through netErrorMsg first.
                        if(e instanceof BaseException){
                            iMainFragment2nd.loadDataFailed(e.getMessage());
                        }else {
                            iMainFragment2nd.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    // Nothing is left to do on completion, because success or failure has already
                    // been delivered in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same chain as the other course loaders. Only the first taoCourse argument (1 here)
     * and the success callback differ, and the null and empty-string arguments are the same in all
     * four.
     */
    public void loadHotCourse() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .taoCourse(1,null,null,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        if(value!=null){
                            iMainFragment2nd.loadHotCourseSuccess(value);
                        }else{
                            iMainFragment2nd.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in every loader, a BaseException message goes straight to the view
                        // and other errors go through netErrorMsg.
                        if(e instanceof BaseException){
                            iMainFragment2nd.loadDataFailed(e.getMessage());
                        }else {
                            iMainFragment2nd.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Course loader with first taoCourse argument 2; results go to loadExcellentCourseSuccess.
     */
    public void loadExcellentCourse() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .taoCourse(2,null,null,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        if(value!=null){
                            iMainFragment2nd.loadExcellentCourseSuccess(value);
                        }else{
                            iMainFragment2nd.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof BaseException){
                            iMainFragment2nd.loadDataFailed(e.getMessage());
                        }else {
                            iMainFragment2nd.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Course loader with first taoCourse argument 3; results go to loadTeacherSelectionSuccess.
     */
    public void loadTeacherSelection() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .taoCourse(3,null,null,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        if(value!=null){
                            iMainFragment2nd.loadTeacherSelectionSuccess(value);
                        }else{
                            iMainFragment2nd.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof BaseException){
                            iMainFragment2nd.loadDataFailed(e.getMessage());
                        }else {
                            iMainFragment2nd.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Course loader with first taoCourse argument 4; results go to loadSellingCourseSuccess. Each
     * call starts a new subscription, so calling it twice before the first reply arrives produces
     * two callbacks.
     */
    public void loadSellingCourse() {
        BaseHttpRequest
                .getInstance()
                .getApiService()
                .taoCourse(4,null,null,"")
                .map(new HttpResultFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseInfoModel> value) {
                        if(value!=null){
                            iMainFragment2nd.loadSellingCourseSuccess(value);
                        }else{
                            iMainFragment2nd.loadDataFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof BaseException){
                            iMainFragment2nd.loadDataFailed(e.getMessage());
                        }else {
                            iMainFragment2nd.loadDataFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
