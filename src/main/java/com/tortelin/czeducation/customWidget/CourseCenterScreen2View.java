/*
 * A RelativeLayout with one vertical list and a bottom image. initRv attaches the list's adapter,
 * and changeData can later swap in another. initRv stores the item listener that changeData reuses
 * for each new CourseCenterScreen2Adapter, so initRv must run first. adapterNotifyDataSetChanged
 * is for edits inside the current list, while changeData replaces the list itself. The bottom
 * image's listener is set apart from all this through setBottomIvClickListener.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CourseCenterScreen2Adapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;

import java.util.List;

public class CourseCenterScreen2View extends RelativeLayout{
    @BindView(R.id.view_course_center_screen2_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_course_center_screen2_bottomIv)
    ImageView bottomIv;

    private List<CourseCenterScreen1Rv1Model> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;
    /**
     * Set by initRv; changeData leaves it unchanged.
     */
    private boolean hasInited = false;

    public CourseCenterScreen2View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_course_center_screen2, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public CourseCenterScreen2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_course_center_screen2, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void initRv(List<CourseCenterScreen1Rv1Model> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter reads the caller's list, so later edits to it show after
        // adapterNotifyDataSetChanged.
        recyclerView.setAdapter(new CourseCenterScreen2Adapter(context, this.dataList, onRecyclerViewItemClickListener));
        hasInited = true;
    }

    public void adapterNotifyDataSetChanged() {
        // Does nothing before initRv, when no adapter is attached.
        if ( recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setBottomIvClickListener(OnClickListener onClickListener) {
        // Replaces any earlier listener; passing null removes it.
        bottomIv.setOnClickListener(onClickListener);
    }

    public void changeData(List<CourseCenterScreen1Rv1Model> dataList) {
        this.dataList = dataList;
        // A new adapter object is built for the new list and keeps the listener stored by initRv.
        recyclerView.setAdapter(new CourseCenterScreen2Adapter(context, this.dataList, onRecyclerViewItemClickListener));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public boolean isHasInited() {
        return hasInited;
    }
}
