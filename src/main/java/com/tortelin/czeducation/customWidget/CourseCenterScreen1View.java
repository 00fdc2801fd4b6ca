/*
 * A RelativeLayout that inflates its own layout holding three vertical lists and two tappable
 * views, then waits for initRv1 to attach adapters. initRv1 gives rv1 a
 * CourseCenterScreen1Rv1Adapter and rv2 and rv3 a CourseCenterScreen1Rv2_3Adapter each, all over
 * the caller's lists, and routes taps on bottomLayout and closeLayout to one listener. After
 * changing a list, the caller calls the matching notifyRv method, and isHasInited reports whether
 * initRv1 has run.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterScreen1Rv1Adapter;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterScreen1Rv2_3Adapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;

import java.util.List;

public class CourseCenterScreen1View extends RelativeLayout{
    @BindView(R.id.view_course_center_screen1_rv1)
    RecyclerView rv1;
    @BindView(R.id.view_course_center_screen1_rv2)
    RecyclerView rv2;
    @BindView(R.id.view_course_center_screen1_rv3)
    RecyclerView rv3;
    @BindView(R.id.view_course_center_screen1_layout1)
    LinearLayout viewCourseCenterScreen1Layout1;
    @BindView(R.id.view_course_center_screen1_line)
    ImageView viewCourseCenterScreen1Line;
    @BindView(R.id.view_course_center_screen1_closeLayout)
    LinearLayout closeLayout;
    @BindView(R.id.view_course_center_screen1_bottomIv)
    ImageView bottomLayout;


    /**
     * These are the caller's own lists, which the adapters also read, so a notifyRv call is enough
     * after a change.
     */
    private List<CourseCenterScreen1Rv1Model> rv1List;
    private List<CourseCenterScreen1Rv1Model> rv2List;
    private List<CourseCenterScreen1Rv1Model> rv3List;
    private CourseCenterScreen1Rv1Adapter  rv1Adapter;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;
    /**
     * False until initRv1 completes; nothing sets it back.
     */
    private boolean hasInited = false;

    public CourseCenterScreen1View(Context context) {
        super(context);
        // Using this view as root adds the layout's views as its children, so
        // ButterKnife.bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.view_course_center_screen1, this);
        ButterKnife.bind(this);
        // Kept for the layout managers and adapters created in initRv1.
        this.context = context;
    }

    public CourseCenterScreen1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_course_center_screen1, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void initRv1(List<CourseCenterScreen1Rv1Model> rv1List, List<CourseCenterScreen1Rv1Model> rv2List, List<CourseCenterScreen1Rv1Model> rv3List, OnRecyclerViewItemClickListener onRV1ItemClickListener,
                        OnRecyclerViewItemClickListener onRV2ItemClickListener, OnRecyclerViewItemClickListener onRV3ItemClickListener, OnClickListener onClickListener) {
        this.rv1List = rv1List;
        this.rv2List = rv2List;
        this.rv3List = rv3List;

        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv1.setAdapter(new CourseCenterScreen1Rv1Adapter(context, this.rv1List, onRV1ItemClickListener));

        rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // rv2 and rv3 use separate instances of one adapter class, each with its own list and
        // listener.
        rv2.setAdapter(new CourseCenterScreen1Rv2_3Adapter(context, this.rv2List, onRV2ItemClickListener));

        rv3.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv3.setAdapter(new CourseCenterScreen1Rv2_3Adapter(context, this.rv3List, onRV3ItemClickListener));

        // One listener serves both views, so it has to tell them apart by the view it receives,
        // for example by id.
        bottomLayout.setOnClickListener(onClickListener);
        closeLayout.setOnClickListener(onClickListener);
        // Set last, so it becomes true only after all three adapters and both listeners are in
        // place.
        hasInited = true;
    }

    public boolean isHasInited() {
        return hasInited;
    }

    public void notifyRv1()  {
        // Before initRv1 there is no adapter, and the call does nothing.
        if (rv1.getAdapter() != null)
            rv1.getAdapter().notifyDataSetChanged();
    }

    public void notifyRv2()  {
        if (rv2.getAdapter() != null)
            rv2.getAdapter().notifyDataSetChanged();
    }

    public void notifyRv3()  {
        if (rv3.getAdapter() != null)
            rv3.getAdapter().notifyDataSetChanged();
    }
}
