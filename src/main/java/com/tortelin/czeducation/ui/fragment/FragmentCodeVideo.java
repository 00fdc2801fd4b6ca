/*
 * Shows one tab of a course combo as two lists, recently learned courses and all courses, each
 * filled from an encrypted API call. onCreateView inflates the layout once, reads the tab position
 * and parentId from the arguments and comboId and isBuy from the activity intent, then initEvent
 * wires the adapters and the swipe helper. Tab 0 loads at once; the other tabs load on their first
 * visible hint, guarded by isLoad. Each request encrypts a query string, sets the token, decrypts
 * the reply with the user secret and parses it with Gson into a CourseBean. The results are
 * appended to reList or allList, which the two adapters display.
 */
package com.tortelin.czeducation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CourseBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.adapter.LearnCourseGvAdapter;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;

public class FragmentCodeVideo extends BaseFragment implements SvSwipeRefreshHelper.OnSwipeRefreshListener {
    /**
     * Argument key for the tab index, written by newInstance and read back in onCreateView.
     */
    private static final String POSITION="position";
    private int mPosition;
     /**
      * Kept across view recreation so the layout is inflated only once and the loaded lists
      * survive.
      */
     View view;
    @Bind(R.id.gv_recent_learn)
     NoScrollListView gvRecentLearn;
    @Bind(R.id.gv_all_learn)
    NoScrollListView gvAllLearn;
    BaseModel baseModel;
    LearnCourseGvAdapter adapter1, adapter2;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_recent)
    TextView tvRecent;
    @Bind(R.id.tv_all)
    TextView tvAll;
    int parentId;
    int comboId;
    int isbuy;
    Button rfail, retry, rfail1, retry1;
    SvSwipeRefreshHelper svSwipeRefreshHelper;
    /**
     * minId of the last non-empty all-courses page; onLoad sends it to fetch the next page, and an
     * empty value means the first page.
     */
    String id = "";
    /**
     * Both lists are owned by the adapters built in initEvent and are changed in place, so a
     * notify call is enough to redraw them.
     */
    List<CourseBean.ResultMapBean.DataListBean> reList = new ArrayList<>();
    List<CourseBean.ResultMapBean.DataListBean> allList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("pageName","----- FragmentCodeVideo");
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_code_video, container, false);
            ButterKnife.bind(this, view);
            // The (int) cast unboxes the stored Integer, so a fragment built without newInstance
            // has no key here and fails with a NullPointerException.
            mPosition = (int) getArguments().get(POSITION);
            parentId = (int) getArguments().get("parentId");
            comboId = getActivity().getIntent().getExtras().getInt("comboId");
            isbuy = getActivity().getIntent().getExtras().getInt("isBuy");
            initEvent();
            // A visible hint that arrived before the view existed was skipped in
            // setUserVisibleHint because view was null, so it is replayed here to start the first
            // load.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        }
        // Bound again on every call because onDestroyView unbinds and nulls the fields while the
        // cached view is kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        svSwipeRefreshHelper = new SvSwipeRefreshHelper();
        // The helper connects the swipe layout and scroll view to this fragment, whose onRefresh
        // and onLoad it calls back.
        svSwipeRefreshHelper.create(sr, scrollView, this, R.color.blue);
        baseModel = new BaseModel();
        adapter1 = new LearnCourseGvAdapter(getActivity(), reList);
        adapter2 = new LearnCourseGvAdapter(getActivity(), allList);
        adapter1.setTag(parentId,isbuy);
        adapter2.setTag(parentId,isbuy);
        gvRecentLearn.setAdapter(adapter1);
        gvAllLearn.setAdapter(adapter2);
        // Only tab 0 loads here, and without showLoading; the other tabs wait for
        // setUserVisibleHint.
        if(mPosition==0){
            initData("");
            initLatly();
        }

    }

    private void initLatly() {
        // For example, comboId 5 and parentId 12 give "comboId=5&typeId=12".
        String params = "comboId=" + comboId + "&typeId=" + parentId;
        String aed = MyUtil.encryptParams(params, getContext());
        baseModel.setToken(String.valueOf(SP.getToken(getContext())), getContext());
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so replies arriving
        // after it ends are not delivered.
        baseModel.getAPi().getLatelyCourse(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CourseBean>() {
                    @Override
                    public CourseBean call(EncryptionBean encryptionBean) {
                        String s = null;
                        CourseBean courseBean = null;
                        try {
                            // Any decrypt or parse failure is wrapped in a RuntimeException, which
                            // RxJava routes to onError below.
                            s = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getContext()));
                            Gson gson = new Gson();
                            courseBean = gson.fromJson(s, CourseBean.class);

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return courseBean;
                    }
                })
                .subscribe(new Observer<CourseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast appears only when items are already shown; a failure on
                        // an empty list just stops the loading indicators.
                        if (reList.size() != 0) {
                            showToast(getActivity(),"网络错误",3000
                                   );
                        }
                        hideLoading();
                        sr.setRefreshing(false);

                    }

                    @Override
                    public void onNext(CourseBean courseBean) {
                        // A non-empty reply is appended and the header is shown. An empty reply
                        // hides the header if nothing is loaded, otherwise it shows an "all
                        // loaded" toast.
                        if (courseBean.getResultMap().getDataList().size() != 0) {
                            tvRecent.setVisibility(View.VISIBLE);
                            reList.addAll(courseBean.getResultMap().getDataList());
                            adapter1.notifyDataSetChanged();
                        } else {
                            if (reList.size() == 0) {
                                tvRecent.setVisibility(View.GONE);
                            } else {
                                showToast(getActivity(),"数据已加载完毕",3000
                            );
                            }
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    void initData(String minid) {
        // The type value is fixed at 1 for this list; minid selects the page.
        String params = formatParams(comboId, 1, parentId, minid);
Log.e("tag",params);
        String aed = MyUtil.encryptParams(params, getContext());
        baseModel.setToken(String.valueOf(SP.getToken(getContext())), getContext());
        baseModel.getAPi().getComboContentList(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CourseBean>() {
                    @Override
                    public CourseBean call(EncryptionBean encryptionBean) {
                        String s = null;
                        CourseBean courseBean = null;
                        try {
                            s = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getContext()));
                            Gson gson = new Gson();
                            Log.e("tag",s);
                            courseBean = gson.fromJson(s, CourseBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return courseBean;
                    }
                })
                .subscribe(new Observer<CourseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (allList.size() != 0) {
                            showToast(getActivity(),"网络错误",3000
                            );
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }

                    @Override
                    public void onNext(CourseBean courseBean) {
                        // A non-null message is shown and the reply is dropped, and the early
                        // return skips hideLoading and setRefreshing(false).
                        if(courseBean.getMessage()!=null){
                            showToast(getActivity(),courseBean.getMessage(),3000
                            );
                            return;
                        }

                        if (courseBean.getResultMap().getDataList().size() != 0) {
                            // Stored before the items are handed over, so the next onLoad asks for
                            // the page after this one.
                            id = courseBean.getResultMap().getMinId();
                            tvAll.setVisibility(View.VISIBLE);
                            svSwipeRefreshHelper.notifyRefresh(adapter2, allList, courseBean.getResultMap().getDataList());
                        } else {
                            svSwipeRefreshHelper.setStatus(2);
                            if (allList.size() == 0) {
                                tvAll.setVisibility(View.GONE);
                            } else {
                                showToast(getActivity(),"数据已加载完毕",3000
                               );
                            }
                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });
    }

    /**
     * parentId comes from the dataList entry at position, so position must be a valid index into
     * that list.
     */
    public static FragmentCodeVideo newInstance(int position, List<NetWorkBean.ResultMapBean.DataListBean> dataList) {
        FragmentCodeVideo fragment = new FragmentCodeVideo();
        Bundle args = new Bundle();
        args.putInt("parentId",dataList.get(position).getId());
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; the cached view stays for reuse by onCreateView.
        ButterKnife.unbind(this);
    }
    /**
     * Makes the deferred first load run once per instance; it is set even on tab 0, whose load
     * already ran in initEvent.
     */
    boolean isLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, when view is still null; that case is replayed
        // from onCreateView.
        if(getUserVisibleHint() && view != null){
            if(!isLoad){
                if(mPosition!=0){
                    initData("");
                    initLatly();
                    showLoading();
                }
                isLoad = true;
            }
        }

    }

    @Override
    public void onRefresh() {
        // initLatly appends with addAll, so the recent list is cleared first; otherwise a refresh
        // would duplicate its items.
        reList.clear();
        adapter1.notifyDataSetChanged();
        initData("");
        initLatly();
    }

    @Override
    public void onLoad() {
        // Before any non-empty page has arrived, id is still "", so this requests the first page
        // again.
        initData(id);
    }

    /**
     * A null or empty minId is treated the same: (5, 1, 12, "") gives
     * "comboId=5&type=1&typeId=12", and minId "88" adds "&minId=88".
     */
    public String formatParams(int comboId, int type, int typeId, String minId) {
        String params;
        if (minId == null || minId.equals("")) {
             params = "comboId=" + comboId + "&type=" + type + "&typeId=" + typeId;
        } else {
            params = "comboId=" + comboId + "&type=" + type + "&typeId=" + typeId + "&minId=" + minId;
        }
        return params;
    }


}
