/*
 * Inflates a fixed layout into itself, binds a title, a "more" area and a list through
 * ButterKnife, and fills them from a Main2HorizontalModel when initView is called. Both
 * constructors do the same inflate-then-bind work, so the child views exist whether the view is
 * built in code or from XML. The list has no layout manager or adapter until initView runs, so
 * callers must call it after construction.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.InstituteCompanyManageAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.Main2HorizontalModel;

public class Main2ModelCourseView extends RelativeLayout {

    @BindView(R.id.view_main2_model_course_title)
    TextView titleTv;
    @BindView(R.id.view_main2_model_course_toMoreLayout)
    RelativeLayout moreLayout;
    @BindView(R.id.view_main2_model_course_recyclerView)
    RecyclerView recyclerView;
    /**
     * Kept from the constructor because initView needs a context for the layout manager and the
     * adapter.
     */
    private Context context;

    public Main2ModelCourseView(Context context) {
        super(context);
        // Inflating before binding matters: ButterKnife looks up the child ids inside this view,
        // and a required id that is not yet present makes bind throw.
        LayoutInflater.from(context).inflate(R.layout.view_main2_model_course, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public Main2ModelCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main2_model_course, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    /**
     * Each call installs a fresh horizontal layout manager and a new adapter over the model's data
     * list, and replaces the click listener on the "more" area.
     */
    public void initView(Main2HorizontalModel horizontalModel, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, OnClickListener onClickListener) {
        titleTv.setText(horizontalModel.getName());
        moreLayout.setOnClickListener(onClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new InstituteCompanyManageAdapter(context, horizontalModel.getDataList(), onRecyclerViewItemClickListener));
    }

}
