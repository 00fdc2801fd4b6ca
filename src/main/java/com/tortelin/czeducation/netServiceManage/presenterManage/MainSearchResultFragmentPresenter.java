/*
 * Runs keyword searches for courses and for questions against the API service, and hands each page
 * of results, or an error message, to the search-result view. Each search reads its own paging
 * cursor for the request. On a 200 result it advances that cursor with the response's minId while
 * still on the IO thread, before the page is delivered on the main thread. Non-200 codes, missing
 * messages and network failures all end in searchFailed: server messages are shown as they are,
 * and other errors go through netErrorMsg. Each subscription is registered with addDisposable from
 * the base presenter.
 */
package com.tortelin.czeducation.netServiceManage.presenterManage;

import android.content.Context;

import com.tortelin.czeducation.netServiceManage.implManage.IMainSearchResultFragment;
import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseException;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BasePresenterNullMethod;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.PagingCursor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainSearchResultFragmentPresenter extends BasePresenterNullMethod {

    /**
     * Receives pages through searchCourseSucceed and searchQuestionSucceed, and failures from both
     * searches through the shared searchFailed.
     */
    IMainSearchResultFragment iMainSearchResultFragment;
    /**
     * Kept only for resultCodeOpt, which runs when the server answers with a code other than 200.
     */
    private Context context;
    /**
     * Cursor sent as the start of the next course page. It is 0 for a fresh search and is replaced
     * by the response's minId after each successful page, unless a refresh came after its request.
     */
    private final PagingCursor courseMinId = new PagingCursor();
    /**
     * Cursor for question pages, handled like the course cursor but kept apart, so paging through
     * questions never shifts where the course list resumes, and the other way round.
     */
    private final PagingCursor questionMinId = new PagingCursor();

    public MainSearchResultFragmentPresenter(Context context, IMainSearchResultFragment iMainSearchResultFragment) {
        this.context = context;
        this.iMainSearchResultFragment = iMainSearchResultFragment;
    }

    /**
     * Asks for one page of courses matching key; isRefresh starts the list over, otherwise the
     * request resumes from the value stored in the course cursor.
     */
    public void searchCourse(String key, boolean isRefresh, Long pageSize) {
        // start runs before get so that a refresh already sends the reset cursor. The ticket it
        // returns is held by the map step so that moveTo can tell whether this response still
        // belongs to the current list.
        final int ticket = courseMinId.start(isRefresh);
        // The four leading zeros and the trailing null are the same on every call; only key, the
        // cursor and pageSize vary.
        BaseHttpRequest.getInstance().getApiService().searchCourse(0, 0, 0, 0, key, courseMinId.get(), pageSize, null)
                .map(new Function<CommonNetModel<List<CourseSearchResultModel>>, List<CourseSearchResultModel>>() {
                    @Override
                    public List<CourseSearchResultModel> apply(CommonNetModel<List<CourseSearchResultModel>> courseSearchResultModelCommonNetModel) throws Exception {
                        // The mapping runs on the IO thread, so the cursor is advanced before the
                        // fragment sees the page. A failed or non-200 response leaves the cursor
                        // unchanged, so a retry asks for the same page again.
                        if (courseSearchResultModelCommonNetModel.getResultCode() == 200) {
                            courseMinId.moveTo(ticket, courseSearchResultModelCommonNetModel.getMinId());
                            return courseSearchResultModelCommonNetModel.getResultMap();
                        } else {
                            resultCodeOpt(courseSearchResultModelCommonNetModel.getResultCode(), context);
                            String errorMessage = courseSearchResultModelCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            // Throwing here ends the stream, and RxJava delivers the exception to
                            // onError below, where a BaseException has its text shown as is.
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseSearchResultModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CourseSearchResultModel> value) {
                        if (value != null) {
                            iMainSearchResultFragment.searchCourseSucceed(value);
                        } else {
                            iMainSearchResultFragment.searchFailed("数据异常，请稍后重试");
                        }
                    }

                    // Handles both the BaseException from the mapping step and transport or
                    // parsing errors; the latter have their message rewritten by netErrorMsg.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainSearchResultFragment.searchFailed(e.getMessage());
                        } else {
                            iMainSearchResultFragment.searchFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as searchCourse, but for questions: it uses questionMinId and reports through
     * searchQuestionSucceed, and the request carries only key, cursor and pageSize.
     */
    public void searchQuestion(String key, boolean isRefresh, Long pageSize) {
        final int ticket = questionMinId.start(isRefresh);
        BaseHttpRequest.getInstance().getApiService().searchQuestion(key, questionMinId.get(), pageSize, null)
                .map(new Function<CommonNetModel<List<QuestionSearchResultModel>>, List<QuestionSearchResultModel>>() {
                    @Override
                    public List<QuestionSearchResultModel> apply(CommonNetModel<List<QuestionSearchResultModel>> listCommonNetModel) throws Exception {
                        if (listCommonNetModel.getResultCode() == 200) {
                            questionMinId.moveTo(ticket, listCommonNetModel.getMinId());
                            return listCommonNetModel.getResultMap();
                        } else {
                            // As in the course search, resultCodeOpt gets the code first, then a
                            // fixed fallback message replaces a null server message.
                            resultCodeOpt(listCommonNetModel.getResultCode(), context);
                            String errorMessage = listCommonNetModel.getResultMsg();
                            if (errorMessage == null) {
                                errorMessage = "加载失败，请稍后重试";
                            }
                            throw new BaseException(errorMessage);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QuestionSearchResultModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<QuestionSearchResultModel> value) {
                        if (value != null) {
                            iMainSearchResultFragment.searchQuestionSucceed(value);
                        } else {
                            iMainSearchResultFragment.searchFailed("数据异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            iMainSearchResultFragment.searchFailed(e.getMessage());
                        } else {
                            iMainSearchResultFragment.searchFailed(netErrorMsg(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
