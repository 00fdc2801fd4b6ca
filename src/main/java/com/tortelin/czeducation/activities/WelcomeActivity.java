/*
 * Acts as the launch screen. It decides on a background thread whether to show the guide, the main
 * screen or the login screen. The installed version code is compared with the one saved in SP.
 * When they differ, the new code is saved and GuideActivity opens after about one second.
 * Otherwise MainActivity or LoginActivity opens, depending on the saved login flag. This activity
 * then finishes. The Back key must be pressed twice within two seconds to leave.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.AppBaseUtils;
import com.pelvizo.mainlibrary.utils.SP;

public class WelcomeActivity extends BaseActivity {

    /**
     * Starts at 0, so the first Back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_welcome);
        setSwipeBackEnable(false);
        bindbutterknife();
        initEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void initEvent() {
        // Both version codes are read on the calling thread before the worker starts, and are
        // captured as finals.
        final int nowVersionCode = AppBaseUtils.getAppVersionCode(this);
        final int preVersionCode = SP.getVersionCode(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saving the new code before navigating means the guide shows once per version
                // change. For example, if 5 is saved and 6 is installed, the guide opens and 6 is
                // stored, so the next launch goes to main or login.
                if (nowVersionCode != preVersionCode) {
                    SP.saveVersionCode(WelcomeActivity.this,nowVersionCode);
                    try {
                        Thread.sleep(1000);
                        startActivity(new Intent(WelcomeActivity.this,GuideActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(800);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(1000);
                        if (SP.getLogin(WelcomeActivity.this)) {
                            startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                        } else
                            startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(0);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        // Every Back event is consumed, so the default handling never closes the screen. Only the
        // first down event of a press, with a repeat count of 0, counts toward exiting.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitFirst();
            }
            ret = true;
        } else
            ret = super.dispatchKeyEvent(event);
        return ret;
    }

    private void exitFirst() {
        // A press more than 2000 ms after the last recorded one shows the toast and resets the
        // timer, while a quicker press finishes the activity. For example, with the first press at
        // t, a second press at t+1500 exits, but one at t+2500 shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            toastNormal("再按一次退出系统");
            exitTime = System.currentTimeMillis();
        } else
            finish();
    }
}
