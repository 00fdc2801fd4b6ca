/*
 * Runs a two-step registration screen by swapping fragments inside one container: step 0 is
 * ChooseRoleFragment and step 1 is RegisterMainFragment, and the screen opens on step 1. showNext
 * and showBefore hide the current step, move position by one and show the new step in one
 * transaction. showFragment and hideFragment only queue work on the shared fragmentTransaction
 * field, so a caller must begin a transaction before them and commit it after, as initEvent,
 * showNext and showBefore do. position is saved with the instance state, and role holds the chosen
 * ROLE_ constant.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.fragments.ChooseRoleFragment;
import com.tortelin.czeducation.fragments.RegisterMainFragment;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class RegisterActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    /**
     * Role values stored in role; personal is the default.
     */
    public final static int ROLE_PERSONAL = 0;
    public final static int ROLE_ORGANIZATION = 1;
    public final static int ROLE_COMPANY = 2;


    @BindView(R.id.activity_register_parent_layout)
    LinearLayout parentLayout;

    @BindView(R.id.activity_register_main_layout)
    FrameLayout registerMainLayout;

    private FragmentTransaction fragmentTransaction;
    private ChooseRoleFragment chooseRoleFragment;
    private RegisterMainFragment registerMainFragment;

    /**
     * Step numbers used as position; showFragment and hideFragment act only on these two values
     * and ignore any other.
     */
    private final int REGISTER_MAIN = 1;
    private final int CHOOSE_ROLE = 0;
    private static final String KEY_POSITION = "position";
    private static final String TAG_CHOOSE_ROLE = "register_choose_role";
    private static final String TAG_REGISTER_MAIN = "register_main";

    //界面编号（从0开始）
    private int position = REGISTER_MAIN;

    // 标志当前注册角色
    private int role = ROLE_PERSONAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedAddBar(false);
        super.onCreate(savedInstanceState);
        // Restores the step saved in onSaveInstanceState, keeping REGISTER_MAIN when none was
        // saved.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt(KEY_POSITION, position);
        setContentView(R.layout.activity_register);

        // 将内容显示到状态栏下方
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        bindbutterknife();

        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //fragment
        // Fragments restored after the screen is recreated are found by tag and reused, not added
        // again.
        chooseRoleFragment = (ChooseRoleFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHOOSE_ROLE);
        registerMainFragment = (RegisterMainFragment) getSupportFragmentManager().findFragmentByTag(TAG_REGISTER_MAIN);
        // Starts the transaction that showFragment fills; it must exist before showFragment runs.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment(position);
        fragmentTransaction.commit();
    }

    /**
     * 下一步
     */
    public void showNext() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(position);
        // Hide and show go into the same transaction, so both changes commit together; from
        // CHOOSE_ROLE (0) this shows REGISTER_MAIN (1).
        position++;
        showFragment(position);
        fragmentTransaction.commit();
    }

    /**
     * 上一步
     */
    public void showBefore() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(position);
        // From REGISTER_MAIN (1) this moves back to CHOOSE_ROLE (0).
        position--;
        showFragment(position);
        fragmentTransaction.commit();
    }

    private void showFragment(int position) {
        Log.i(TAG, "showFragment..." + position);
        switch (position) {
            case CHOOSE_ROLE:
                // The first visit adds the fragment under its tag, which lets initEvent find it
                // after recreation; later visits only show the hidden instance.
                if (chooseRoleFragment == null) {
                    chooseRoleFragment = new ChooseRoleFragment();

                    // The parent is set to fit system windows only when the role fragment is first
                    // created, since the window otherwise draws content under the status bar.
                    parentLayout.setFitsSystemWindows(true);
                    parentLayout.setClipToPadding(true);

                    fragmentTransaction.add(R.id.activity_register_main_layout, chooseRoleFragment, TAG_CHOOSE_ROLE);
                } else {
                    fragmentTransaction.show(chooseRoleFragment);
                }
                break;
            case REGISTER_MAIN:
                if (registerMainFragment == null) {
                    registerMainFragment = new RegisterMainFragment();
                    fragmentTransaction.add(R.id.activity_register_main_layout, registerMainFragment, TAG_REGISTER_MAIN);
                } else {
                    fragmentTransaction.show(registerMainFragment);
                }
                break;
            default:
                break;
        }
    }

    private void hideFragment(int position) {
        switch (position) {
            case CHOOSE_ROLE:
                if (chooseRoleFragment != null) {
                    fragmentTransaction.hide(chooseRoleFragment);
                }
                break;
            case REGISTER_MAIN:
                if (registerMainFragment != null) {
                    fragmentTransaction.hide(registerMainFragment);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed.." + position);
        super.onBackPressed();
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
