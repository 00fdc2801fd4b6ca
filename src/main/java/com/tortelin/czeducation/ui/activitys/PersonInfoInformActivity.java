/*
 * Shows the personnel notice list with a button for adding a notice. onCreate binds the views and
 * sets the toolbar, then wires the listeners in initEvent and attaches the adapter in initView;
 * both need the bound views. Tapping the add button opens AddInformActivity, and tapping any row
 * opens InformDetailActivity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.PersonInfoInformAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class PersonInfoInformActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private PersonInfoInformAdapter mAdapter;

    @Bind(R.id.lv)
    ListView lv;//人事通知显示列表
    @Bind(R.id.btn_add_inform)
    Button btnAddInform;//加通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_inform);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "人事信息通知", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
    }

    private void initView() {
        // The adapter takes only the context; no list is passed in from here.
        mAdapter = new PersonInfoInformAdapter(this);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        btnAddInform.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; any other id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.btn_add_inform:
                startActivity(new Intent(this, AddInformActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same detail screen with no extras, so position and id are not passed
        // on.
        startActivity(new Intent(this, InformDetailActivity.class));
    }
}
