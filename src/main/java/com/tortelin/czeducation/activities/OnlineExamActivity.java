/*
 * Hosts the online mock exam screen: two tabs, each an OnlineExamFragment, paged by a ViewPager
 * whose tab strip is a TabLayout. onCreate binds the views, then initHeaderLayout reads the exam
 * type and class id from the launching Intent, then initEvent builds the fragments with those
 * values, so the reads must come first. Fragments can read the exam type back through getExamType.
 * Both analytics agents are told of each resume and pause of the page.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.CommonViewPagerAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.OnlineExamFragment;
import com.tencent.wxop.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineExamActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.activity_online_exam_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;//头部布局
    @BindView(R.id.activity_online_exam_tablayout)
    TabLayout tablayout;//TabLayout布局
    @BindView(R.id.activity_online_exam_viewpager)
    ViewPager viewpager;//viewpager布局

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页面集合
    private CommonViewPagerAdapter commonViewPagerAdapter;//初始化适配器

    /**
     * 表示的是普通考试
     */
    public static final int EXAMTYPE_NORMAL = 55;
    /**
     * 表示的是企业考试
     */
    public static final int EXAMTYPE_COMPANY = 56;

    /**
     * 考试类型
     * 55-表示普通考试
     * 56-表示企业考试
     */
    private int examType = 0;

    /**
     * 班级id
     */
    private int classId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_exam);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();

        // A missing extra falls back to EXAMTYPE_NORMAL (55), not the field's initial 0; classId
        // stays -1 when the extra is absent.
        examType = getIntent().getIntExtra("examType", EXAMTYPE_NORMAL);
        classId = getIntent().getIntExtra("classId", -1);

        defaultHeaderLayout.setTitle("在线模考");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Titles and fragments are matched by index, so every add to one list needs a matching add
        // at the same position in the other.
        mTitleList.add("全部考试");
        mTitleList.add("我的考试");

        // Both fragments get the same examType and classId; they differ only by their first
        // argument and their title.
        mFragmentList.add(new OnlineExamFragment(7, "全部考试", examType, classId));
        mFragmentList.add(new OnlineExamFragment(8, "我的考试", examType, classId));

        tablayout.setTabMode(TabLayout.MODE_FIXED);//tablayout每一项占有相同的空间大小
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);//tablayout各项居中显示
        commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        // The adapter is set before setupWithViewPager so the tabs can be filled from the pager's
        // adapter when the two are linked.
        viewpager.setAdapter(commonViewPagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEventModel baseEventModel) {
        super.onEventMainThread(baseEventModel);
    }

    /**
     * 获取考试类型
     *
     * @return 55-普通考试；56-企业考试
     */
    public int getExamType() {
        return examType;
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each agent is told of the resume here and of the pause in onPause, keeping the calls
        // paired for this page.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }
}
