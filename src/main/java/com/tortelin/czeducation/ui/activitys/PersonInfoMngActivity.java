/*
 * Shows a two-tab personnel screen whose pages are two PersonInfoFragment instances in a
 * ViewPager, with a sliding underline under the tab labels. onCreate binds the views, wires tab
 * clicks, builds the pager and its listener, then sizes the underline to half the screen width.
 * Tab clicks move the pager, and page scrolls move the underline through its left margin. Page
 * selection recolours the labels and records currentIndex, which the scroll handler reads to tell
 * which way the drag is going.
 */
package com.tortelin.czeducation.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.fragment.PersonInfoFragment;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoMngActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.id_all_tv)
    TextView idAllTv;
    @Bind(R.id.id_tab_all_ll)
    LinearLayout idTabAllLl;
    @Bind(R.id.id_single_tv)
    TextView idSingleTv;
    @Bind(R.id.id_tab_single_ll)
    LinearLayout idTabSingleLl;
    @Bind(R.id.id_tab_line_iv)
    View idTabLineIv;
    @Bind(R.id.id_vp)
    ViewPager idVp;
    /**
     * Display width in pixels, set in initTabLineWidth. It stays 0 until then, so any underline
     * margin computed before that call is 0.
     */
    private int screenWidth;
    /**
     * Page selected last, 0 or 1. It is updated only in onPageSelected and read by onPageScrolled
     * to choose the movement formula.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_mng);
        // Must follow setContentView so the bound views exist, because the init calls below all
        // dereference them.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "人员信息管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
        initTabLineWidth();
    }

    @Override
    protected void initEvent() {
        idTabAllLl.setOnClickListener(this);
        idTabSingleLl.setOnClickListener(this);
    }

    private void initView() {
        setupViewPager(idVp);
        idVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv
                        .getLayoutParams();
                if (currentIndex == 0 && position == 0)// 0->1移动
                {
                    // The underline follows a drag to the right. With screenWidth 1080, the
                    // half-width is 540, so at offset 0.5 leftMargin = 0.5*540 + 0 = 270.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                } else if (currentIndex == 1 && position == 0) // 1->0移动
                {
                    // Going back from page 1, offset falls from 1 to 0. At offset 0.25 the margin
                    // is -(0.75*540) + 1*540 = 135, the same spot the forward formula gives, so
                    // the line tracks the visible split in both directions.
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                }
                idTabLineIv.setLayoutParams(lp);


            }

            @Override
            public void onPageSelected(int position) {
                // Both labels are set to black first so only the newly selected one ends up blue.
                resetTextView();
                switch (position) {
                    case 0:
                        idAllTv.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case 1:
                        idSingleTv.setTextColor(getResources().getColor(R.color.blue));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv
                .getLayoutParams();
        lp.width = screenWidth / 2;
        idTabLineIv.setLayoutParams(lp);
    }

    private void resetTextView() {
        idAllTv.setTextColor(Color.BLACK);
        idSingleTv.setTextColor(Color.BLACK);
    }

    public void setupViewPager(ViewPager viewPager) {
        // The pager can only reach indexes 0 and 1 because exactly two fragments are added here.
        // The tab clicks and the underline maths both assume that count.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new PersonInfoFragment());
        adapter.addFragment(new PersonInfoFragment());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_all_ll:
                idVp.setCurrentItem(0);
                break;
            case R.id.id_tab_single_ll:
                idVp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Pager adapter backed by a list. Fragments must be added before setAdapter, since getCount
     * reads the list size and getItem indexes the list directly.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
