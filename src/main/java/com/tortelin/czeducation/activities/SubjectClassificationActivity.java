/*
 * Category selection screen built on the library BaseActivity rather than BaseActivityT. onCreate
 * inflates and binds the layout, then initHeaderLayout sets the title and routes the back arrow to
 * onBackPressed. initEvent attaches a vertical list whose parent adapter reports taps on child
 * items to onChildClick.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.SubjectClassificationParentAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewChildClickListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

/**
 * description : ${报名专业类型选择:二级数据}
 */
public class SubjectClassificationActivity extends BaseActivity implements OnRecyclerViewChildClickListener {

    @BindView(R.id.activity_subject_classification_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_subject_classification_recyclerview)
    RecyclerView recyclerview;
    private SubjectClassificationParentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_classification);
        // Must follow setContentView and precede initHeaderLayout and initEvent, because both use
        // the bound fields.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("报名分类");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // No data list is passed in; the adapter gets only a context and this activity as its
        // child click listener.
        adapter = new SubjectClassificationParentAdapter(this, this);
        // Vertical and not reversed, so item 0 sits at the top.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // Asks the list's parent views not to intercept touch events, so gestures inside the list
        // are not taken over by an enclosing view.
        recyclerview.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onChildClick(View childItemView, int parentPosition, int childPosition) {

    }
}
