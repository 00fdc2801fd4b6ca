/*
 * A menu screen whose four buttons open other enterprise screens: three of them start activities
 * by class and one jumps to an exercise through UIManager. Views are bound in onCreate, and a
 * single click handler dispatches on the clicked view's id.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

public class EnterpriseActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        ButterKnife.bind(this);
        bindbutterknife();
    }

    /**
     * One handler serves all four ids; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.activity_enterprise_btn1, R.id.activity_enterprise_btn4, R.id.activity_enterprise_btn7, R.id.activity_enterprise_btn8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_btn1:
                Intent intent = new Intent(this, EnterpriseLinkmanActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_enterprise_btn4:
                Intent i4 = new Intent(this, EnterpriseAllGroupActivity.class);
                startActivity(i4);
                break;
            case R.id.activity_enterprise_btn7:
                Intent i7 = new Intent(this, EnterpriseAddressListActivity.class);
                startActivity(i7);
                break;
            case R.id.activity_enterprise_btn8:
                // Passes the fixed values 621 and "1" on to UIManager.jump2Exercise.
                UIManager.jump2Exercise(this, 621, "1");
                break;
        }
    }
}
