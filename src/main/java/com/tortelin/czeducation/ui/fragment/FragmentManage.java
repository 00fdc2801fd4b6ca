/*
 * Shows a management page with nine entries, an image banner loaded from the network and
 * pull-to-refresh. onCreateView inflates the layout, binds the views, sets the title and toolbar
 * menu, shows loading, starts the banner request and then wires the listeners through initEvent.
 * The request runs on an IO thread and delivers on the main thread. A result with data fills
 * netImages and hands it to the banner, and either a result or an error hides loading and stops
 * the refresh spinner. Each entry click opens an activity picked by view id, and a pull-to-refresh
 * replaces netImages before sending the request again.
 */
package com.tortelin.czeducation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.activitys.CertificateManagerActivity;
import com.tortelin.czeducation.ui.activitys.MyResumeActivity;
import com.tortelin.czeducation.ui.activitys.OnlineCheckActivity;
import com.tortelin.czeducation.ui.activitys.OnlineInterviewActivity;
import com.tortelin.czeducation.ui.activitys.PersonalManagerActivity;
import com.tortelin.czeducation.ui.activitys.RecruitmentManagerActivity;
import com.tortelin.czeducation.ui.activitys.TalentsActivity;
import com.tortelin.czeducation.ui.activitys.TrainManagerActivity;
import com.tortelin.czeducation.ui.adapter.BannerNetAdapter;
import com.tortelin.czeducation.ui.common.BaseFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * 文件是Fragment
 * 这个是人证管理页面
 */

public class FragmentManage extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The bound fields are set in onCreateView and nulled in onDestroyView, so they must not be
     * used outside that span.
     */
    @Bind(R.id.toolbar)
    Toolbar                     toolbar;
    @Bind(R.id.ll_personal_mng)
    LinearLayout                llPersonalMng;
    @Bind(R.id.ll_recruitment_mng)
    LinearLayout                llRecruitmentMng;
    @Bind(R.id.ll_certificate_mng)
    LinearLayout                llCertificateMng;
    @Bind(R.id.ll_online_check)
    LinearLayout                llOnlineCheck;
    @Bind(R.id.ll_my_resume)
    LinearLayout                llMyResume;
    @Bind(R.id.ll_talents)
    LinearLayout                llTalents;
    @Bind(R.id.ll_online_mianshi)
    LinearLayout                llOnlineMianshi;
    @Bind(R.id.ll_zhaopin_mng)
    LinearLayout                llZhaopinMng;
    @Bind(R.id.ll_train_mng)
    LinearLayout                llTrainMng;
    @Bind(R.id.con)
    ConvenientBanner            con;
    @Bind(R.id.title)
    TextView                    title;
    @Bind(R.id.img)
    ImageView                   img;
    @Bind(R.id.sr)
    VerticalSwipeRefreshLayout  sr;
    BaseModel                   baseModel;

    /**
     * Holds banner image URLs in the order received. setBanner appends to this list, so only the
     * replacement in onRefresh keeps it from growing.
     */
    private ArrayList<String> netImages = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the layout out of container, and the fragment attaches the returned
        // view itself.
        View layout = inflater.inflate(R.layout.fragment_manager, container, false);
        ButterKnife.bind(this, layout);
        title = (TextView) layout.findViewById(R.id.title);
        title.setText("人证管理");

        // Inflates the search menu. The listener reads the item id but returns false, so it
        // reports the click as not handled.
        toolbar.inflateMenu(R.menu.menu_search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                item.getItemId();
                return false;
            }
        });
        // The loading shown here is hidden in both subscribe callbacks, so it stays up until the
        // banner request succeeds or fails.
        showLoading();
        initBanner();
        initEvent();
        return layout;
    }

    private void initBanner() {
        baseModel = new BaseModel();
        // bindToLifecycle ends the subscription at the fragment's matching lifecycle event, so the
        // callbacks stop before onDestroyView nulls sr and con. subscribeOn and observeOn keep the
        // network call off the main thread while the callbacks touch views on it.
        baseModel.getAPi().getBanner("")
                .compose(this.<BannerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {

                        // With no result map the banner is left as it was, but loading is still
                        // hidden and the spinner is still stopped below.
                        if (bannerBean.getResultMap() != null) {
                            setBanner(bannerBean);

                        }
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every request failure gets the same toast, then the same cleanup as
                        // success, so neither the loading indicator nor the spinner is left on
                        // after an error.
                        showToast(getContext(), "网络错误", 3000);
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                });

    }

    private void setBanner(BannerBean bannerBean) {
        // Appends each item's image URL in list order. For a list of three items, netImages grows
        // by three on top of whatever it already held.
        for (int i = 0; i < bannerBean.getResultMap().getDataList().size(); i++) {
            netImages.add(bannerBean.getResultMap().getDataList().get(i).getImageUrl());
        }
        // The creator builds a BannerNetAdapter for each page and the banner shows netImages. The
        // two indicator images mark unselected and selected pages, centred horizontally.
        con.setPages(new CBViewHolderCreator<BannerNetAdapter>() {
            @Override
            public BannerNetAdapter createHolder() {
                return new BannerNetAdapter();
            }
        }, netImages).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign
                (ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Concatenation puts 1 after the position, so a tap on position 2 logs "21".
                Log.e("tag", position + "1");
            }
        });

        // Swaps the static image for the banner, which then turns its pages automatically every
        // 5000 ms.
        img.setVisibility(View.GONE);
        con.setVisibility(View.VISIBLE);
        con.startTurning(5000);
        sr.setRefreshing(false);
    }

    @Override
    public void initEvent() {
        // Calls the base setup first, then registers this fragment as the click handler for all
        // nine entries, which onClick tells apart by id.
        super.initEvent();
        llTrainMng.setOnClickListener(this);
        llCertificateMng.setOnClickListener(this);
        llMyResume.setOnClickListener(this);
        llOnlineCheck.setOnClickListener(this);
        llOnlineMianshi.setOnClickListener(this);
        llPersonalMng.setOnClickListener(this);
        llRecruitmentMng.setOnClickListener(this);
        llTalents.setOnClickListener(this);
        llZhaopinMng.setOnClickListener(this);
        // Pull-to-refresh calls onRefresh, and the colour set next tints the spinner.
        sr.setOnRefreshListener(this);
        sr.setColorSchemeColors(getResources().getColor(R.color.blue));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    //以下是点击后的跳转
    @Override
    public void onClick(View v) {
        // An id without a case does nothing. Both ll_recruitment_mng and ll_zhaopin_mng open
        // RecruitmentManagerActivity.
        switch (v.getId()) {
            case R.id.ll_train_mng://派训管理
                startActivity(new Intent(getActivity(), TrainManagerActivity.class));
                break;
            case R.id.ll_online_check://在线审核
                startActivity(new Intent(getActivity(), OnlineCheckActivity.class));
                break;
            case R.id.ll_personal_mng://个人管理
                startActivity(new Intent(getActivity(), PersonalManagerActivity.class));
                break;
            case R.id.ll_recruitment_mng://招聘管理
                startActivity(new Intent(getActivity(), RecruitmentManagerActivity.class));
                break;
            case R.id.ll_certificate_mng:
                startActivity(new Intent(getActivity(), CertificateManagerActivity.class));
                break;
            case R.id.ll_my_resume:
                startActivity(new Intent(getActivity(), MyResumeActivity.class));
                break;
            case R.id.ll_talents:
                startActivity(new Intent(getActivity(), TalentsActivity.class));
                break;
            case R.id.ll_online_mianshi:
                startActivity(new Intent(getActivity(), OnlineInterviewActivity.class));
                break;
            case R.id.ll_zhaopin_mng:
                startActivity(new Intent(getActivity(), RecruitmentManagerActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A new list first matters because setBanner only appends. Without it, three banner URLs
        // would become six after one refresh. The banner keeps the list it was given until then.
        netImages = new ArrayList<>();
        // Sends the banner request again with a fresh BaseModel, and its callbacks stop the
        // spinner that the pull started.
        initBanner();
    }
}
