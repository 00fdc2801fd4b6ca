/*
 * Base for the older activities. Built on RxAppCompatActivity, so subclasses can tie requests to
 * the activity lifecycle. onCreate keeps the activity as mcontext and registers it with the
 * default EventBus only when it has an onEvent method. The loading dialog is created lazily on the
 * first showLoading and reused, and onDestroy dismisses it and unregisters from EventBus before
 * the superclass tears down.
 */
package com.tortelin.czeducation.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.tortelin.czeducation.utils.DialogUtils;
import de.greenrobot.event.EventBus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 旧版界面的基类：请求跟随界面生命周期（bindToLifecycle），加载中对话框，Toast 提示，EventBus 通知
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected Context mcontext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // EventBus 2 rejects a subscriber that has no onEvent methods, so only activities that
        // declare one are registered; the isRegistered check keeps a second onCreate call from
        // registering twice.
        if (hasEventMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 声明了 onEvent… 方法（如 onEventMainThread(Orderevent)）的界面才注册 EventBus，收界面间的通知
     */
    private boolean hasEventMethods() {
        // getMethods lists only public methods, inherited ones included, so a private or protected
        // onEvent method does not trigger registration.
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * 设置控件事件、发起首次请求
     */
    protected abstract void initEvent();

    /**
     * 显示加载中对话框（界面已关闭时不显示）
     */
    public void showLoading() {
        // Skips the dialog when the activity is already finishing, so no window is added for a
        // screen that is going away.
        if (isFinishing()) {
            return;
        }
        // Created once per activity and reused on later calls; the isShowing check makes repeated
        // showLoading calls harmless.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, "请稍等...");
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
        if (msg == null) {
            return;
        }
        // A null context falls back to this activity. Example: duration 3000 gives LENGTH_LONG,
        // while 2000 or less gives LENGTH_SHORT.
        Toast.makeText(context == null ? this : context, msg,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on a destroyed
        // activity; unregistering ends EventBus delivery to it.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
