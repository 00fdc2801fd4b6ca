/*
 * Lets the user choose study interests, grouped by category with one tab per category, for a
 * chosen region, and then either save the checked ones or skip. On start it reads the saved city,
 * fills the area label and the province and city positions, shows a loading indicator and asks the
 * presenter for the interest list of that city code, or of a fixed default code. The presenter
 * reports back through loadDataSucceed and loadDataFailed. A category list rebuilds the tabs,
 * while a null result is treated as a successful save that closes the screen. Choosing a city in
 * the bottom city sheet reloads the list through onSelected, and the presenter is disposed in
 * onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.fragments.CitySelectFragment;
import com.tortelin.czeducation.fragments.MyInterestFragment;
import com.tortelin.czeducation.interfaceSet.BECitySelectedListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyInterestActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The same callback pair serves both the interest load and the save, so loadDataSucceed tells them
 * apart only by whether data is null.
 */
public class MyInterestActivity extends BaseActivity implements ICommonCallback<List<UserInterestClassModel>>, BECitySelectedListener {
    @BindView(R.id.activity_my_interest_default_header_layout)
    Toolbar defaultHeaderLayout;
    @BindView(R.id.activity_my_interest_submit)
    Button submitButton;
    @BindView(R.id.activity_my_interest_area_tv)
    TextView areaText;
    @BindView(R.id.activity_my_interest_area_layout)
    LinearLayout areaLayout;

    @BindView(R.id.activity_my_interest_title_tv)
    TextView titleText;
    @BindView(R.id.activity_my_interest_skip_tv)
    TextView skipText;

    @BindView(R.id.acitvity_my_interest_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_my_interest_viewpager)
    ViewPager viewpager;

    /**
     * The getHobbyCheck value that marks a child interest as selected; only children with this
     * value are submitted.
     */
    private final int INTEREST_CHECKED = 1;

    /**
     * The adapter is built with this title list, and loadDataSucceed clears and refills it, so tab
     * titles follow it. Pages are instead swapped in through setFragments.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonViewPagerAdapter commonViewPagerAdapter;

    private MyInterestActivityPresenter presenter;
    /**
     * Holds the last category list received. It is null until the first successful load, and a
     * submit then sends nothing.
     */
    private List<UserInterestClassModel> userInterestClassModelList;

    /**
     * These are one-based positions of the current province and city in CitySelectFragment's
     * tables, passed to setShowLocation, and both stay 1 when no city is saved. For example,
     * getCityName returning {2, 0} gives provinceLocation 3 and cityLocation 1.
     */
    private int provinceLocation = 1;
    private int cityLocation = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interest);
        ButterKnife.bind(this);
        bindbutterknife();

        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        setSupportActionBar(defaultHeaderLayout);
        titleText.setText("选择学习目标");

        // This runs only when the saved city passes legalString; otherwise the area label keeps
        // its layout text and both positions stay 1.
        if (legalString(SP.getUserCity(this))) {
            // getCityName returns zero-based indexes {province, city}. They are used as-is for the
            // PROVINCES and CITIES lookup and plus one for the stored positions.
            int[] location = CitySelectFragment.getCityName(SP.getUserCity(this));
            areaText.setText(CitySelectFragment.PROVINCES[location[0]] + CitySelectFragment.CITIES[location[0]][location[1]]);
            provinceLocation = location[0] + 1;
            cityLocation = location[1] + 1;
        }
    }

    @OnClick({R.id.activity_my_interest_area_layout, R.id.activity_my_interest_submit, R.id.activity_my_interest_skip_tv})
    public void onViewClicked(View view) {
        // Clicks judged to be double clicks are dropped here before any branch runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_my_interest_area_layout:
                showCitySelectFragment();
                break;

            case R.id.activity_my_interest_submit:
                // Collects the id of every checked child across all categories, comma-separated.
                // For example, checked ids 3 and 7 give "3,7,", which becomes "3,7" after the
                // trailing comma is removed below.
                StringBuilder checkedInterest = new StringBuilder();
                if (userInterestClassModelList != null) for (UserInterestClassModel userInterestClassModel :
                        userInterestClassModelList) {
                    for (UserInterestClassModel.UserInterestModel userInterestModel :
                            userInterestClassModel.getChildren()) {
                        if (userInterestModel.getHobbyCheck() == INTEREST_CHECKED) {
                            checkedInterest.append(userInterestModel.getId());
                            checkedInterest.append(",");
                        }
                    }
                }

                // When nothing is checked, no loading is shown and no request is sent, so the
                // button then only logs.
                if (checkedInterest.length() > 0) {
                    showLoading(false);
                    checkedInterest.deleteCharAt(checkedInterest.length() - 1);
                    presenter.saveInterest(checkedInterest.toString());
                }
                Log.i("sysout", "checkedId = " + checkedInterest);
                break;

            case R.id.activity_my_interest_skip_tv:
                // Skip closes through quitHandler, the same path used for the delayed close after
                // a save.
                quitHandler.sendMessage(Message.obtain());
                break;
        }

    }

    /**
     * The handler is bound to the looper of the thread that builds the activity. Any message it
     * receives finishes the activity, and the message content is ignored.
     */
    private Handler quitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };


    private void showCitySelectFragment() {
        // A new sheet is created on each click and opened at the stored positions; the user's
        // choice comes back through onSelected.
        CitySelectFragment beBottomFragment = new CitySelectFragment();
        beBottomFragment.setBeCitySelectedListener(this);
        beBottomFragment.setShowLocation(provinceLocation, cityLocation);
        beBottomFragment.show(getSupportFragmentManager(), "null");
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // The loading indicator shown here is hidden by whichever of loadDataSucceed or
        // loadDataFailed answers the request.
        showLoading(false);
        presenter = new MyInterestActivityPresenter(this, this);
        // The saved city code is used when it passes legalString; otherwise a fixed default code
        // is requested.
        if (legalString(SP.getUserCity(this))) {
            presenter.getMyIntereset(SP.getUserCity(this));
        } else {
            presenter.getMyIntereset("330000");
        }

        // Scrollable tabs are used because the number of categories comes from the loaded data
        // rather than being fixed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(commonViewPagerAdapter);
        // Keeps up to five pages on each side of the current one attached instead of recreating
        // them when the user swipes.
        viewpager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewpager);
    }


    @Override
    public void loadDataSucceed(List<UserInterestClassModel> data) {
        hideLoading();
        // A null result is the save response: a success toast is shown and the screen finishes 500
        // ms later.
        if (data == null) {
            toastSuccess(getString(R.string.save_interest_succeed));
            quitHandler.sendMessageDelayed(Message.obtain(), 500);
            return;
        } else {
            userInterestClassModelList = data;
            mTitleList.clear();
            mFragmentList.clear();
            // Creates one page per category in the same order as the titles, so tab i's title
            // matches page i.
            List<Fragment> fragments = new ArrayList<>();
            for (UserInterestClassModel userInterestClassModel : userInterestClassModelList) {
                mTitleList.add(userInterestClassModel.getTypeName());
                fragments.add(new MyInterestFragment(userInterestClassModel.getChildren()));
            }
            commonViewPagerAdapter.setFragments(fragments);
            // Jumps to the first tab only when there is at least one page; an empty list leaves
            // the pager empty.
            if (commonViewPagerAdapter.getCount() > 0)
                viewpager.setCurrentItem(0, true);
        }

    }

    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null only if initEvent never ran, hence the check.
        if (presenter != null) presenter.dispose();
    }

    @Override
    public void onSelected(String province, String city, int provinceLocation, int cityLocation, boolean doSearch, String cityCode) {
        this.provinceLocation = provinceLocation;
        this.cityLocation = cityLocation;
        if (doSearch) {
            showLoading(false);
            ShowLog.E("info", "province = " + province + "    city = " + city + "    cityCode = " + cityCode);
            presenter.getMyIntereset(cityCode);
            // Municipalities show the province name as well
            if ("上海市".equals(province) || "北京市".equals(province)
                    || "天津市".equals(province) || "重庆市".equals(province))
                areaText.setText(province + city);
            else
                areaText.setText(city);
        }
    }
}
