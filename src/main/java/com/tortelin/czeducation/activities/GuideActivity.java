/*
 * Guide screen that pages through the fragments of GuideFragmentPagerAdapter in a ViewPager, full
 * screen, with a translucent status bar and swipe-back turned off. The back key never goes back a
 * page; it only exits, and only after two presses within two seconds.
 */
package com.tortelin.czeducation.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewpagerAdapters.GuideFragmentPagerAdapter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.activity_guide_viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        // The translucent status flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_guide);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    public void initEvent() {
        GuideFragmentPagerAdapter adapter = new GuideFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bool = false;
        // Every back key event is consumed, so the default back handling never runs. Only the
        // first ACTION_DOWN without a repeat counts as a press, so holding the key down does not
        // count as a double press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getRepeatCount() == 0) {
                exitFirst();
            }
            bool = true;
        } else {
            bool = super.dispatchKeyEvent(event);
        }
        return bool;
    }

    private long exitTime = 0;

    private void exitFirst() {
        // exitTime starts at 0, so the first press always shows the toast and records the time. A
        // second press 1500 ms later finishes the activity, while one 2500 ms later shows the
        // toast again and starts a new window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            toastNormal("再按一次退出系统");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
