/*
 * Personnel management menu: four rows bound from the layout all send their clicks to onClick.
 * onClick opens the personnel-info, training or notice screen depending on the tapped row's id.
 * The toolbar back icon goes through onBackPressed.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class PersonalManagerActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_person_data_mng)
    LinearLayout llPersonDataMng;
    @Bind(R.id.ll_location_check)
    LinearLayout llLocationCheck;
    @Bind(R.id.ll_train_mng)
    LinearLayout llTrainMng;
    @Bind(R.id.ll_inform)
    LinearLayout llInform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_manager);
        // Binding must come before initEvent, which dereferences the four row fields.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "人事管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        llPersonDataMng.setOnClickListener(this);
        llPersonDataMng.setOnClickListener(this);
        llLocationCheck.setOnClickListener(this);
        llTrainMng.setOnClickListener(this);
        llInform.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each matched case starts a new activity on top of this one,
        // leaving this menu in the back stack.
        switch (v.getId()) {
            case R.id.ll_person_data_mng:
                startActivity(new Intent(this, PersonInfoMngActivity.class));
                break;
            case R.id.ll_train_mng:
                startActivity(new Intent(this, TrainManagerActivity.class));
                break;
            case R.id.ll_inform:
                startActivity(new Intent(this, PersonInfoInformActivity.class));
                break;
        }
    }
}
