/*
 * Abstract base fragment. onCreateView inflates getContentViewId, binds ButterKnife, runs
 * initEvent and only then marks the fragment as prepared. Visibility is tracked through
 * setUserVisibleHint (paging in a ViewPager) and onHiddenChanged (show and hide), and lazyLoad
 * runs each time the page becomes visible while prepared, so it can run many times. onDestroyView
 * clears the prepared flag, dismisses the dialog, unregisters EventBus and unbinds the views. The
 * toast, dialog, permission and settings helpers go through getActivity or getContext and do
 * nothing, or return false, once the fragment is detached.
 */
package com.pelvizo.mainlibrary.baseUiManage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有 Fragment 的基类：加载 getContentViewId() 布局并绑定 ButterKnife，再调用 initEvent()；
 * 页面可见时调用 lazyLoad()（ViewPager 中切换到该页、show 出来时都会调用）。
 * 另有提示、加载框、权限和 EventBus 等与 BaseActivity 相同的方法。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Public message texts for subclasses; SERVER_ERROR is the fragment's counterpart to the
     * activity's data error text.
     */
    public static final String NODATA = "暂无数据";
    public static final String NOMOREDATA = "没有更多数据了";
    public static final String SERVER_ERROR = "服务器异常，请稍后重试";

    private static final String LOADING = "加载中...";

    //当前是否对用户可见
    protected boolean isVisible;
    //布局是否已加载、initEvent 是否已执行
    private boolean isPrepared;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private Toast toast;

    /**
     * 布局id
     */
    public abstract int getContentViewId();

    /**
     * 布局绑定后初始化事件和数据
     */
    protected abstract void initEvent(Bundle savedInstanceState);

    /**
     * 页面可见时调用（布局加载之后）
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initEvent runs before isPrepared is set, so lazyLoad never sees unbound views or data
        // that is not yet initialized.
        initEvent(savedInstanceState);
        isPrepared = true;
        // Outside a ViewPager the hint defaults to true, so the page counts as visible unless it
        // is hidden. A ViewPager sets the hint to false on off-screen pages, which delays lazyLoad
        // until setUserVisibleHint(true).
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before onCreateView. isPrepared is still false then, so
        // lazyLoad waits until onCreateView runs.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show and hide, where the user visible hint does not
        // change.
        isVisible = !hidden;
        if (!hidden) {
            onVisible();
        }
    }

    private void onVisible() {
        // No "first time only" guard exists here, so a subclass that must load only once has to
        // check that itself.
        if (isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that visibility changes after the view is gone do not call lazyLoad;
        // the next onCreateView sets it again.
        isPrepared = false;
        hideLoading();
        if (toast != null) {
            toast.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Views are unbound after super.onDestroyView; the field is set to null so a view created
        // later is bound fresh.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /*************************** 提示 ***************************/

    public void toastNormal(String msg) {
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
     * 可在任意线程调用；新提示替换还在显示的旧提示，空内容或页面已离开时不提示
     */
    private void showToast(final String msg, final int duration) {
        final Activity activity = getActivity();
        // A detached fragment has no activity and shows nothing; null or empty messages are
        // dropped as well.
        if (activity == null || !legalString(msg)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                // The final local activity is used because getActivity() may already be null by
                // the time the runnable runs.
                toast = Toast.makeText(activity.getApplicationContext(), msg, duration);
                toast.show();
            }
        });
    }

    /*************************** 加载框 ***************************/

    public void showLoading(boolean cancelable) {
        showLoading(LOADING, cancelable);
    }

    /**
     * 显示加载框，可在任意线程调用
     *
     * @param cancelable 能否按返回键取消
     */
    public void showLoading(final String msg, final boolean cancelable) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment can be removed between posting and running, so both the activity
                // state and isAdded are checked again here.
                if (activity.isFinishing() || !isAdded()) {
                    return;
                }
                if (loadingDialog == null) {
                    // Created once with the host activity and reused. Later calls only change the
                    // message and the cancelable flag.
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.setMessage(legalString(msg) ? msg : LOADING);
                loadingDialog.setCancelable(cancelable);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void hideLoading() {
        Activity activity = getActivity();
        // With no host activity, the dialog is dismissed directly on the calling thread.
        if (activity == null) {
            dismissLoading();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏加载框，并结束刷新布局的下拉刷新和上拉加载（布局可为 null）
     */
    public void hideLoadingRefresh(SmartRefreshLayout refreshLayout) {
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
        if (strNull == null) {
            strNull = "";
        }
        return strNull;
    }

    //判断字符串是否合法
    public boolean legalString(String string) {
        return string != null && !string.equals("");
    }

    /*************************** 权限 ***************************/

    /**
     * 所有权限都已授予时为 true
     */
    public boolean checkPermission(String... permissions) {
        Context context = getContext();
        // A detached fragment reports false even for an empty permission list; when attached, an
        // empty list returns true.
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果在本 Fragment 的 onRequestPermissionsResult(requestCode, …) 中返回
     */
    public void requestPermissions(int requestCode, String... permissions) {
        // Uses Fragment.requestPermissions(String[], int), so the result reaches this fragment's
        // onRequestPermissionsResult with requestCode.
        requestPermissions(permissions, requestCode);
    }

    /**
     * 申请结果中的权限是否全部授予（申请被取消、结果为空时为 false）
     */
    public boolean checkAllPermissionGranted(int[] grantResults) {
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
        Context context = getContext();
        // Does nothing while the fragment is detached.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /*************************** EventBus ***************************/

    /**
     * 注册 EventBus（重复调用只注册一次），布局销毁时自动注销
     */
    public void registerEventBus() {
        // EventBus throws on a second registration; the base onEventMainThread gives every
        // subclass a subscriber method, which register requires.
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
}
