/*
 * Shows a toolbar with a back button, a search field, a grid filled by TrainManagerAdapter and a
 * button that opens AllApplyActivity. The activity acts as the button's click listener and routes
 * clicks by view id.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.TrainManagerAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.view.CustomGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class TrainManagerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.gv_talents)
    CustomGridView gvTalents;
    @Bind(R.id.btn_baoming)
    Button btnBaoming;
    private TrainManagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_manager);
        // Binding comes before initEvent and initView, since both dereference bound fields.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "培训管理", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        initView();
    }

    private void initView() {
        // Passes 1 as the second argument, while TalentsHeadhuntActivity passes 3 to the same
        // adapter class.
        mAdapter = new TrainManagerAdapter(this,1);
        gvTalents.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        btnBaoming.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnBaoming is registered with this listener, so it is the only id handled; any
        // other id does nothing.
        switch (v.getId()){
            case R.id.btn_baoming:
                    startActivity(new Intent(this,AllApplyActivity.class));
                break;
        }
    }
}
