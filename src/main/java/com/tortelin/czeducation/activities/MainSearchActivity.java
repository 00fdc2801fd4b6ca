/*
 * Hosts a two-step search screen in one FrameLayout: a condition fragment (index 0) and a result
 * fragment (index 1). It switches between them by hiding one and showing the other inside a single
 * FragmentTransaction. The index field position is the shared state. showFragment and hideFragment
 * both write to fragmentTransaction, so each caller must begin a transaction before calling them
 * and commit it afterwards. The index is saved across recreation, and initEvent either reuses the
 * fragments restored by tag or adds both fresh. showNext moves to the result page and passes the
 * search text on, while showBefore and the back key return to the condition page.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.fragments.MainSearchConditionFragment;
import com.tortelin.czeducation.fragments.MainSearchResultFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.ShowLog;

/**
 * 主页面搜索界面
 */
public class MainSearchActivity extends BaseActivity {

    @BindView(R.id.activity_main_search_frame_layout)
    FrameLayout frameLayout;


    //当前需要显示的界面索引值
    private int position = 1;
    /**
     * Bundle key under which position survives recreation; onCreate reads it back before initEvent
     * uses it.
     */
    private static final String KEY_POSITION = "position";
    /**
     * The tags let findFragmentByTag recover fragments the FragmentManager restored after
     * recreation, so initEvent does not add them a second time.
     */
    private static final String TAG_CONDITION = "main_search_condition";
    private static final String TAG_RESULT = "main_search_result";
    private final int SEARCH_CONDITION = 0;
    private final int SEARCH_RESULT = 1;

    /**
     * Holds the transaction currently being built; showFragment and hideFragment add operations to
     * it but never begin or commit it.
     */
    private FragmentTransaction fragmentTransaction;
    private MainSearchConditionFragment mainSearchConditionFragment;
    private MainSearchResultFragment mainSearchResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring must happen before initEvent, which uses position to decide which restored
        // fragment stays visible.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt(KEY_POSITION, position);
        setContentView(R.layout.activity_main_search);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mainSearchConditionFragment = (MainSearchConditionFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONDITION);
        mainSearchResultFragment = (MainSearchResultFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESULT);
        // Both fragments came back from saved state, so the other one is hidden and the saved
        // index shown; e.g. position 1 hides the condition fragment (0) and shows the result
        // fragment (1).
        if (mainSearchConditionFragment != null && mainSearchResultFragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            hideFragment(position == SEARCH_CONDITION ? SEARCH_RESULT : SEARCH_CONDITION);
            showFragment(position);
            fragmentTransaction.commit();
            return;
        }
        // Fresh start: showFragment(1) adds the result fragment and hideFragment(1) hides it in
        // the same transaction. After the decrement, showFragment(0) adds the condition fragment,
        // so both exist, only the conditions are visible and position ends at 0.
        position = SEARCH_RESULT;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment(position);
        hideFragment(position);
        position--;
        showFragment(position);
        fragmentTransaction.commit();
    }

    /**
     * 跳转到显示结果界面
     */
    public void showNext(String text) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(position);
        position++;
        showFragment(position);
        fragmentTransaction.commit();
        // The text goes to the result fragment, which initEvent either added or found by tag, so
        // the field is set by now.
        mainSearchResultFragment.searchResult(text);
    }

    /**
     * 跳转回搜索条件界面
     */
    public void showBefore() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(position);
        position--;
        showFragment(position);
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment with its tag on first use, decided by the field still being null, and only
     * shows it afterwards; any value other than 0 or 1 does nothing.
     */
    private void showFragment(int position) {
        switch (position) {
            case SEARCH_CONDITION:
                if (mainSearchConditionFragment == null) {
                    mainSearchConditionFragment = new MainSearchConditionFragment();
                    fragmentTransaction.add(R.id.activity_main_search_frame_layout, mainSearchConditionFragment, TAG_CONDITION);
                } else
                    fragmentTransaction.show(mainSearchConditionFragment);
                break;
            case SEARCH_RESULT:
                if (mainSearchResultFragment == null) {
                    ShowLog.I("sysout","SEARCH_RESULT");
                    mainSearchResultFragment = new MainSearchResultFragment();
                    fragmentTransaction.add(R.id.activity_main_search_frame_layout, mainSearchResultFragment, TAG_RESULT);
                } else
                    fragmentTransaction.show(mainSearchResultFragment);
                break;
        }
    }

    /**
     * A null fragment has not been added yet, so there is nothing to hide.
     */
    private void hideFragment(int position) {
        switch (position) {
            case SEARCH_CONDITION:
                if (mainSearchConditionFragment != null)
                    fragmentTransaction.hide(mainSearchConditionFragment);
                break;
            case SEARCH_RESULT:
                if (mainSearchResultFragment != null)
                    fragmentTransaction.hide(mainSearchResultFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the result page, back returns to the conditions instead of closing the activity; on
        // the condition page the default back handling runs.
        if (position==1)
           showBefore();
        else
        super.onBackPressed();
    }

    public void setSearchText(String str){
    }
}
