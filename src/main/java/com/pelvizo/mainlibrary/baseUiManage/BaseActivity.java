/*
 * Base activity that pages extend to get shared behavior. The setContentView overrides add a
 * status bar placeholder once the layout is attached, and dispatchTouchEvent watches every touch
 * for a swipe from the left edge that calls onBackPressed. The toast and loading helpers can be
 * called from any thread: they run on the UI thread and reuse one Toast and one ProgressDialog per
 * activity. onDestroy releases these along with the EventBus registration and the ButterKnife
 * unbinder, so subclasses that call registerEventBus or bindbutterknife need no teardown of their
 * own. setNeedAddBar must be called before setContentView, and bindbutterknife after it.
 */
package com.pelvizo.mainlibrary.baseUiManage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvizo.mainlibrary.customWidget.CommonItemDecoration;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.pelvizo.mainlibrary.utils.AddStatusBarPadding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：提示、加载框、ButterKnife 绑定、权限、EventBus、状态栏和右滑返回。
 * 子类在 onCreate 中 setContentView 之后调用 bindbutterknife()、initHeaderLayout()、initEvent()。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Public message texts that subclasses show for empty lists, the end of paging and failed data
     * loads.
     */
    public static final String NODATA = "暂无数据";
    public static final String NOMOREDATA = "没有更多数据了";
    public static final String DATAERROR = "数据异常，请稍后重试";

    private static final String LOADING = "加载中...";

    /**
     * Null until bindbutterknife runs; onDestroy unbinds it and sets it back to null.
     */
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * The toast shown most recently, kept so the next toast can cancel it and onDestroy can remove
     * it from the screen.
     */
    private Toast toast;

    //是否在页面顶部加一条状态栏颜色的占位（setContentView 之前设置）
    private boolean needAddBar = true;

    //右滑返回：从屏幕左边缘向右滑过三分之一屏宽时返回
    private boolean swipeBackEnable = true;
    /**
     * True only from an ACTION_DOWN inside the left edge strip until the matching ACTION_UP or
     * ACTION_CANCEL, or until swipe back is turned off.
     */
    private boolean swipeTracking = false;
    /**
     * Where the tracked gesture started, so ACTION_UP can measure how far it travelled.
     */
    private float swipeDownX, swipeDownY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so the inflated layout is already the first child of
        // android.R.id.content; run any earlier, addStatusBar would find no child and do nothing.
        addStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addStatusBar();
    }

    /**
     * 初始化头部布局，子类按需重写
     */
    public void initHeaderLayout() {
    }

    /**
     * 初始化事件和数据，子类按需重写
     */
    protected void initEvent() {
    }

    /**
     * 绑定 ButterKnife，页面销毁时自动解绑
     */
    public void bindbutterknife() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread inside hideLoading dismisses the
        // dialog right away, before the window goes.
        hideLoading();
        if (toast != null) {
            toast.cancel();
        }
        // Only pages that called registerEventBus are registered, so the check lets every page go
        // through the same teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Setting the field to null means a later unbind call never runs twice on the same
            // binding.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /*************************** 状态栏 ***************************/

    /**
     * 是否需要在顶部加状态栏占位，须在 setContentView 之前调用
     */
    public void setNeedAddBar(boolean needAddBar) {
        this.needAddBar = needAddBar;
    }

    /**
     * 4.4 及以上状态栏透明，在内容上方加一条主题 colorPrimaryDark 颜色、状态栏高度的占位
     */
    private void addStatusBar() {
        // Before KitKat the translucent status flag is not available, so no placeholder is added;
        // setNeedAddBar(false) skips this step on any version.
        if (!needAddBar || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // If the content frame has no child there is no layout to push down, so neither the flag
        // nor the placeholder is applied.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        // With a translucent status bar the content starts at the very top of the screen, so the
        // layout must be moved down by the bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int barHeight = AddStatusBarPadding.getStatusBarHight(this);
        View layout = content.getChildAt(0);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // The margin branch replaces any existing top margin. The padding branch adds to the
        // existing padding: for example, a top padding of 10 px with a 24 px bar becomes 34 px.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = barHeight;
            layout.setLayoutParams(lp);
        } else {
            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + barHeight,
                    layout.getPaddingRight(), layout.getPaddingBottom());
        }
        // Added after the layout, so the FrameLayout draws it on top. It is pinned to the top at
        // bar height and fills the gap that the margin or padding opened.
        View statusBar = new View(this);
        statusBar.setBackgroundColor(statusBarColor());
        content.addView(statusBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
    }

    /**
     * Uses the theme's colorPrimaryDark only on Lollipop and above, and only when the attribute
     * resolves to a plain color value; in every other case it falls back to opaque black.
     */
    private int statusBarColor() {
        TypedValue value = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF000000;
    }

    /*************************** 右滑返回 ***************************/

    public void setSwipeBackEnable(boolean enable) {
        // Turning swipe back off also drops a gesture already being tracked, so its ACTION_UP
        // cannot trigger a back press.
        this.swipeBackEnable = enable;
        if (!enable) {
            swipeTracking = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super goes first so views and the window still get every event. The swipe check only
        // observes and never consumes, so handled is returned unchanged.
        boolean handled = super.dispatchTouchEvent(ev);
        if (swipeBackEnable) {
            trackSwipeBack(ev);
        }
        return handled;
    }

    private void trackSwipeBack(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The edge strip is 20 dp wide in pixels. At density 3 that is 60 px, so only a
                // touch that starts at x ≤ 60 is tracked.
                float edge = 20 * getResources().getDisplayMetrics().density;
                swipeTracking = ev.getX() <= edge;
                swipeDownX = ev.getX();
                swipeDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (swipeTracking) {
                    swipeTracking = false;
                    float dx = ev.getX() - swipeDownX;
                    float dy = Math.abs(ev.getY() - swipeDownY);
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // The gesture must move right by more than a third of the screen width and
                    // stay mostly horizontal. With a width of 1080 px, dx must exceed 360, and dx
                    // = 400 allows a vertical drift of less than 200.
                    if (dx > width / 3f && dy < dx / 2) {
                        onBackPressed();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example one taken over by a parent view, never counts
                // as a swipe.
                swipeTracking = false;
                break;
            default:
                break;
        }
    }

    /*************************** 提示 ***************************/

    public void toastNormal(String msg) {
        // All four toast helpers go through showToast; only toastNormalLong uses the long
        // duration.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void toastNormalLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public void toastError(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void toastSuccess(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 可在任意线程调用；新提示替换还在显示的旧提示，空内容不提示
     */
    private void showToast(final String msg, final int duration) {
        // A null or empty message returns before anything is posted, so any toast already on
        // screen keeps showing.
        if (!legalString(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast makes quick repeated calls replace each other
                // instead of queuing one after another.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), msg, duration);
                toast.show();
            }
        });
    }

    /*************************** 加载框 ***************************/

    public void showLoading(boolean cancelable) {
        // Uses the default LOADING text.
        showLoading(LOADING, cancelable);
    }

    /**
     * 显示加载框，可在任意线程调用
     *
     * @param cancelable 能否按返回键取消
     */
    public void showLoading(final String msg, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown once the activity is finishing, because its window is going
                // away.
                if (isFinishing()) {
                    return;
                }
                // The dialog is created once and reused. Later calls only update its message and
                // cancelable flag, and the isShowing check keeps it from being shown twice.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                // A null or empty message falls back to LOADING.
                loadingDialog.setMessage(legalString(msg) ? msg : LOADING);
                loadingDialog.setCancelable(cancelable);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingDialog is null if showLoading was never called, so this is a no-op in
                // that case.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 隐藏加载框，并结束刷新布局的下拉刷新和上拉加载（布局可为 null）
     */
    public void hideLoadingRefresh(SmartRefreshLayout refreshLayout) {
        // Only the refresh and load-more states that are active are finished. With a null layout,
        // only the dialog is hidden.
        hideLoading();
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        }
    }

    /*************************** 字符串 ***************************/

    //字符串非null
    public String notNull(String strNull) {
        // Turns null into an empty string; any other value, including whitespace, is returned as
        // it is.
        if (strNull == null) {
            strNull = "";
        }
        return strNull;
    }

    //判断字符串是否合法
    public boolean legalString(String string) {
        // Only null and "" count as illegal, so a string of spaces passes.
        return string != null && !string.equals("");
    }

    /*************************** 列表 ***************************/

    /**
     * 列表通用设置：竖直方向线性布局，每项之间 dividerHeight 像素、dividerColor 颜色的分隔
     */
    public void recyclerViewCommonConfig(RecyclerView recyclerView, int dividerHeight, int dividerColor) {
        // Each call adds one more CommonItemDecoration, so spacing builds up if this is called
        // more than once on the same list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(dividerHeight, dividerColor));
    }

    /*************************** 权限 ***************************/

    /**
     * 所有权限都已授予时为 true
     */
    public boolean checkPermission(String... permissions) {
        // Returns on the first permission not granted. An empty argument list returns true because
        // the loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果在 onRequestPermissionsResult(requestCode, …) 中返回
     */
    public void requestPermissions(int requestCode, String... permissions) {
        // The grant results come back in this activity's onRequestPermissionsResult with the same
        // requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 申请结果中的权限是否全部授予（申请被取消、结果为空时为 false）
     */
    public boolean checkAllPermissionGranted(int[] grantResults) {
        // When the user dismisses the request, the results array is empty, and that counts as not
        // granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的系统设置页，让用户手动开启权限
     */
    public void startAppDetailsSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // NEW_TASK lets the settings page open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /*************************** EventBus ***************************/

    /**
     * 注册 EventBus（重复调用只注册一次），页面销毁时自动注销
     */
    public void registerEventBus() {
        // EventBus throws when a subscriber is registered twice, so the check makes repeated calls
        // safe to make. The base onEventMainThread methods give every subclass at least one
        // subscriber method, which register requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 接收事件（主线程），子类重写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEventModel baseEventModel) {
    }

    /**
     * 接收聊天模块的事件（主线程），子类重写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.hyphenate.easeui.model.BaseEventModel baseEventModel) {
    }
}
