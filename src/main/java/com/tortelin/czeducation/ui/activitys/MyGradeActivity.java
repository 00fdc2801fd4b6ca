/*
 * Shows the user's grades in a list inside a swipe-refresh container. onCreate inflates the
 * layout, binds views and adds a toolbar titled "我的成绩" (my grades) with a back arrow. It then
 * attaches a MyGradeAdapter built from the activity alone, with no network request or refresh
 * handling here. Whatever the list shows comes only from that adapter.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.MyGradeAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class MyGradeActivity extends BaseActivity {
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.lv)
    ListView lv;
    private MyGradeAdapter mMyGradeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the my_train layout, which must contain the lv and swipeRefresh ids or binding
        // fails.
        setContentView(R.layout.my_train);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的成绩", R.mipmap.icon_back_gray, new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initEvent();
    }

    /**
     * Empty; views are prepared in initEvent instead.
     */
    private void initView() {
    }

    @Override
    protected void initEvent() {
        // The adapter receives only the context, so no data list is passed to it from this
        // activity.
        mMyGradeAdapter=new MyGradeAdapter(this);
        lv.setAdapter(mMyGradeAdapter);
    }
}
