/*
 * Base for the older fragments. Built on RxFragment, so subclasses can tie requests to the
 * fragment lifecycle. onCreate registers with the default EventBus only when the fragment has an
 * onEvent method, and onDestroy unregisters it. The loading dialog is built lazily on the activity
 * the fragment is attached to and dismissed in onDestroyView. initEvent is a no-op that subclasses
 * may override.
 */
package com.tortelin.czeducation.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.tortelin.czeducation.utils.DialogUtils;
import de.greenrobot.event.EventBus;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 旧版界面 Fragment 的基类：请求跟随生命周期（bindToLifecycle），加载中对话框，Toast 提示，EventBus 通知
 */
public class BaseFragment extends RxFragment {
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus 2 rejects subscribers without onEvent methods, so registration depends on the
        // reflection check; isRegistered keeps a repeated onCreate from registering twice.
        if (hasEventMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 声明了 onEvent… 方法（如 onEventMainThread(Orderevent)）的界面才注册 EventBus，收界面间的通知
     */
    private boolean hasEventMethods() {
        // Only public methods, including inherited ones, are seen here, so an onEvent method must
        // be public to get the fragment registered.
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置控件事件，子类按需覆盖
     */
    public void initEvent() {
    }

    /**
     * 显示加载中对话框（未依附界面时不显示）
     */
    public void showLoading() {
        // getActivity is null when the fragment is detached; in that case, or when the activity is
        // finishing, nothing is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is tied to the activity present on the first call and then reused.
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "请稍等...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载中对话框，没有显示时什么也不做
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @param duration 毫秒，超过 2 秒按长时间显示
     */
    public void showToast(Context context, String msg, int duration) {
        // Falls back to the attached activity; with no context and no activity the toast is
        // dropped. Example: duration 2500 shows LENGTH_LONG, and 1500 shows LENGTH_SHORT.
        Context ctx = context != null ? context : getActivity();
        if (msg == null || ctx == null) {
            return;
        }
        Toast.makeText(ctx, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view, so it does not stay on screen after the
        // fragment's view is gone.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so events stop once the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
