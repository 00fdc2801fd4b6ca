/*
 * Turns a list of exercise categories into pager pages. Each page is a fragment for one category
 * id, titled with the category name. Each page fragment reads the package id and purchase flag
 * from the host activity's intent and fetches the category's papers with an encrypted request. It
 * pages through them with a minId cursor that refresh resets and load-more advances.
 */
package com.tortelin.czeducation.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * 习题练习（CodeExerciseActivity）的分页：每个习题分类一页，标题为分类名，
 * 页面列出该分类下的试卷（套餐 comboId 取自界面的 intent），点击试卷去答题
 */
public class CodeFragAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, and getCount and the titles follow it. Pages that
     * FragmentPagerAdapter has already created stay in the fragment manager and are not rebuilt
     * when the list changes.
     */
    private List<NetWorkBean.ResultMapBean.DataListBean> list;

    public CodeFragAdapter(FragmentManager fm, List<NetWorkBean.ResultMapBean.DataListBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the category id is passed, through the arguments bundle, so the fragment manager
        // can recreate the page with the same id.
        return ExercisePageFragment.newInstance(list.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTypeName();
    }

    /**
     * 一个习题分类下的试卷列表，下拉刷新、上拉加载更多
     */
    public static class ExercisePageFragment extends BaseFragment implements LvSwipeRefreshHelper.OnSwipeRefreshListener {
        private static final String TYPE_ID = "typeId";

        private SwipeRefreshLayout sr;
        private ListView lv;
        private TextView tvEmpty;
        private LvSwipeRefreshHelper srHelper;
        private ExerciseGvAdapter adapter;
        /**
         * The same list instance is given to the adapter and to the refresh helper, so it holds
         * the rows on screen. Being final, it cannot be replaced and break that sharing.
         */
        private final List<QuestListBean.ResultMapBean.DataListBean> list = new ArrayList<>();
        private BaseModel baseModel;
        private int typeId;
        private int comboId;
        //下一页的游标，空串为第一页
        private String minId = "";

        public static ExercisePageFragment newInstance(int typeId) {
            ExercisePageFragment fragment = new ExercisePageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(TYPE_ID, typeId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_code_exercise, container, false);
            sr = (SwipeRefreshLayout) view.findViewById(R.id.sr_exercise);
            lv = (ListView) view.findViewById(R.id.lv_exercise);
            tvEmpty = (TextView) view.findViewById(R.id.tv_exercise_empty);
            tvEmpty.setText("暂无试卷");
            tvEmpty.setVisibility(View.GONE);
            // The arguments come from newInstance. comboId falls back to 0 when the host intent
            // lacks it, which puts "comboId=0" in the request.
            typeId = getArguments().getInt(TYPE_ID);
            comboId = getActivity().getIntent().getIntExtra("comboId", 0);
            initEvent();
            return view;
        }

        @Override
        public void initEvent() {
            super.initEvent();
            baseModel = new BaseModel();
            adapter = new ExerciseGvAdapter(getActivity(), list, 1);
            // setTag passes the category id and the host's isBuy extra, which defaults to 0.
            adapter.setTag("", typeId, getActivity().getIntent().getIntExtra("isBuy", 0));
            lv.setAdapter(adapter);
            srHelper = new LvSwipeRefreshHelper();
            // create receives this fragment as the listener, so onRefresh and onLoad below are its
            // callbacks.
            srHelper.create(sr, lv, this, R.color.blue);
            // The cursor is reset before the first load, so a rebuilt view starts again from the
            // first page.
            minId = "";
            initData(minId);
        }

        /**
         * 例：comboId 5、typeId 3 的第一页参数为 "comboId=5&type=2&typeId=3"，之后的页带上 minId
         */
        private String formatParams(String minId) {
            String params = "comboId=" + comboId + "&type=2&typeId=" + typeId;
            if (minId != null && !minId.equals("")) {
                params += "&minId=" + minId;
            }
            return params;
        }

        /**
         * lastId only shapes this one request. The field minId is what the next load-more uses,
         * and it changes only in onNext.
         */
        private void initData(final String lastId) {
            String aed = MyUtil.encryptParams(formatParams(lastId), getContext());
            baseModel.setToken(String.valueOf(SP.getToken(getContext())), getContext());
            // Encrypted params are sent with the stored token, and the reply is decrypted with the
            // user secret. Because map follows observeOn, the decryption and parsing happen on the
            // main thread.
            baseModel.getAPi().getComboContentList(aed).compose(this.<EncryptionBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<EncryptionBean, QuestListBean>() {
                        @Override
                        public QuestListBean call(EncryptionBean encryptionBean) {
                            QuestListBean questListBean = null;
                            try {
                                // A decryption or parse error yields null, which onNext reports as
                                // a data error.
                                String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(getContext()));
                                questListBean = new Gson().fromJson(result, QuestListBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return questListBean;
                        }
                    })
                    .subscribe(new Observer<QuestListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stopping the spinner here keeps a failed refresh from spinning on,
                            // and the list and cursor stay as they were.
                            showToast(getActivity(), "网络错误", 3000);
                            sr.setRefreshing(false);
                        }

                        @Override
                        public void onNext(QuestListBean questListBean) {
                            sr.setRefreshing(false);
                            // A failed result leaves the list and cursor unchanged and shows the
                            // server's message.
                            if (questListBean == null || questListBean.getResultCode() != 1
                                    || questListBean.getResultMap() == null) {
                                showToast(getActivity(), questListBean == null ? "数据错误" : questListBean.getMessage(), 3000);
                                return;
                            }
                            List<QuestListBean.ResultMapBean.DataListBean> dataList = questListBean.getResultMap().getDataList();
                            // Only a non-empty page is handed to the helper, together with the
                            // adapter and the shared list. An empty or missing page sets the
                            // helper's status instead.
                            if (dataList != null && dataList.size() != 0) {
                                srHelper.notifyRefresh(adapter, list, dataList);
                                // If the response has no minId, the old cursor stays, so the next
                                // load-more sends the same minId again.
                                if (questListBean.getResultMap().getMinId() != null) {
                                    minId = questListBean.getResultMap().getMinId();
                                }
                            } else {
                                srHelper.setStatus(2);
                            }
                            // This is read after the helper call, so the empty text reflects what
                            // the shared list holds after this response.
                            tvEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    });
        }

        @Override
        public void onRefresh() {
            // Both the field and the request go back to the first page, and the field is set again
            // from this reply.
            minId = "";
            initData("");
        }

        @Override
        public void onLoad() {
            // Uses the cursor saved from the last page that came back with a minId.
            initData(minId);
        }
    }
}
