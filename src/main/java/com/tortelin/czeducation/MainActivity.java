/*
 * Hosts the app's six bottom tabs, swapping one fragment per tab in a single container. onCreate
 * builds the tab views, recovers fragments after recreation and shows a tab; clicks and
 * fragmentManage both go through showTab, which hides the others, adds a fragment the first time
 * its tab opens and recolors the tab bar. The fragments array, currentTab and the tag prefix are
 * shared state that must stay in step: the tag lets recreation find the same fragments. The title
 * bar's scan item and a two-press back exit are also handled here.
 */
package com.tortelin.czeducation;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.tortelin.czeducation.activities.ScanActivity;
import com.tortelin.czeducation.fragments.MainExerciseFragment;
import com.tortelin.czeducation.fragments.MainFragment1st;
import com.tortelin.czeducation.fragments.MainFragment2nd;
import com.tortelin.czeducation.fragments.MainFragment3rd;
import com.tortelin.czeducation.fragments.MainFragment4th;
import com.tortelin.czeducation.fragments.MainPersonalFragment;

/**
 * 主界面：底部六个标签切换 首页、课程、直播、知识、刷题、我的
 * 其它页面通过 fragmentManage(标签, 页) 切换标签，如 fragmentManage(2, 1) 打开直播的第二页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tab index is also the position in tabViews and fragments and the tag suffix, so this
     * order must match the view array in initEvent and the switch in createFragment.
     */
    public static final int TAB_HOME = 0;        //首页
    public static final int TAB_COURSE = 1;      //课程
    public static final int TAB_LIVE = 2;        //直播
    public static final int TAB_BOOK = 3;        //知识
    public static final int TAB_EXERCISE = 4;    //刷题
    public static final int TAB_PERSONAL = 5;    //我的

    /**
     * Key under which onSaveInstanceState stores currentTab and onCreate reads it back.
     */
    private static final String STATE_CURRENT_TAB = "currentTab";
    /**
     * Prefix plus tab index, e.g. "main_tab_2" for the live tab; showTab adds fragments with it
     * and onCreate looks them up by it after recreation.
     */
    private static final String FRAGMENT_TAG = "main_tab_";

    private TextView[] tabViews;
    /**
     * One slot per tab, filled lazily by showTab; null means that tab's fragment has not been
     * added yet.
     */
    private final Fragment[] fragments = new Fragment[6];
    /**
     * Starts at -1 (no tab shown) so the first showTab call in onCreate is never skipped by its
     * same-tab check.
     */
    private int currentTab = -1;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initEvent();

        int tab = TAB_HOME;
        if (savedInstanceState != null) {
            //页面重建时找回已添加的碎片，避免重复添加
            FragmentManager manager = getSupportFragmentManager();
            // Tabs never opened before recreation are not found and stay null, to be created when
            // first shown.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = manager.findFragmentByTag(FRAGMENT_TAG + i);
            }
            tab = savedInstanceState.getInt(STATE_CURRENT_TAB, TAB_HOME);
        }
        showTab(tab);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Array order follows the TAB_ constants, so a view's index is its tab.
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.activity_main_tab_home),
                (TextView) findViewById(R.id.activity_main_tab_course),
                (TextView) findViewById(R.id.activity_main_tab_live),
                (TextView) findViewById(R.id.activity_main_tab_book),
                (TextView) findViewById(R.id.activity_main_tab_exercise),
                (TextView) findViewById(R.id.activity_main_tab_personal)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_TAB, currentTab);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity to find its tab index.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * 切换到某个标签的某一页（目前只有直播标签分页：0 我的，1 直播，2 回放）
     *
     * @param index 标签
     * @param page  标签内的页
     */
    public void fragmentManage(int index, int page) {
        // Out-of-range indexes are ignored, since showTab indexes the arrays directly.
        if (index < 0 || index >= fragments.length) {
            return;
        }
        showTab(index);
        // Only the live tab has inner pages; for other tabs page is ignored. Example:
        // fragmentManage(2, 1) shows the live tab, then moves its pager to item 1 if the adapter
        // has at least two pages; any page outside the adapter's range is skipped.
        if (fragments[index] instanceof MainFragment3rd) {
            //新添加的碎片要先建好布局才能翻页
            getSupportFragmentManager().executePendingTransactions();
            View view = fragments[index].getView();
            if (view != null) {
                ViewPager viewPager = (ViewPager) view.findViewById(R.id.fragment_3rd_viewpager);
                if (viewPager != null && viewPager.getAdapter() != null
                        && page >= 0 && page < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(page);
                }
            }
        }
    }

    /**
     * 显示第 index 个标签的碎片，其它的隐藏（第一次显示时才创建）
     */
    private void showTab(int index) {
        // Reselecting the shown tab does nothing, so its fragment is not hidden and shown again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Other fragments are only hidden, never removed, so their state survives switching tabs.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        // index must be 0 to 5; a fragment missing here is created and added under its tag,
        // otherwise the existing one is shown.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.activity_main_container, fragments[index], FRAGMENT_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Unlike commit, this does not throw if the activity state was already saved, e.g. when
        // another page calls fragmentManage late; the change may then be lost on recreation.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        changeTabState(index);
    }

    private Fragment createFragment(int index) {
        // TAB_HOME and any unknown index both yield the home fragment.
        switch (index) {
            case TAB_COURSE:
                return new MainFragment2nd();
            case TAB_LIVE:
                return new MainFragment3rd();
            case TAB_BOOK:
                return new MainFragment4th();
            case TAB_EXERCISE:
                return new MainExerciseFragment();
            case TAB_PERSONAL:
                return new MainPersonalFragment();
            case TAB_HOME:
            default:
                return new MainFragment1st();
        }
    }

    /**
     * 选中的标签绿色，其它灰色
     */
    private void changeTabState(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            // setSelected drives any state-based drawables on the tab, while the text color is set
            // directly.
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.pelvizo_green : R.color.c666666));
        }
    }

    /*************************** 首页标题栏菜单 ***************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //首页把自己的标题栏设为 ActionBar，菜单项由首页碎片处理（消息），扫一扫在这里处理
        getMenuInflater().inflate(R.menu.menu_message, menu);
        // Added in code after the inflated items and always shown in the bar.
        MenuItem scanItem = menu.add(Menu.NONE, R.id.item_menu_scan, Menu.NONE, "扫一扫");
        scanItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_menu_scan) {
            // With the permission granted the scanner opens at once; otherwise the request goes
            // through the home fragment, and nothing happens if that fragment has not been
            // created.
            if (checkPermission(Manifest.permission.CAMERA)) {
                startActivity(new Intent(this, ScanActivity.class));
            } else if (fragments[TAB_HOME] instanceof MainFragment1st) {
                //由首页申请相机权限，授权结果在首页处理（授权后打开扫一扫）
                MainFragment1st homeFragment = (MainFragment1st) fragments[TAB_HOME];
                homeFragment.requestPermissions(homeFragment.REQUESTPERMISSION_CAMERA, Manifest.permission.CAMERA);
            }
            // The scan item is consumed here in every case; other items fall through to the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*************************** 返回键 ***************************/

    @Override
    public void onBackPressed() {
        exitFirst();
    }

    private void exitFirst() {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms shows the hint and records
        // 10000; one at 11500 ms (1500 ms later) finishes; one at 12500 ms would show the hint
        // again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            toastNormal("再按一次退出系统");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
