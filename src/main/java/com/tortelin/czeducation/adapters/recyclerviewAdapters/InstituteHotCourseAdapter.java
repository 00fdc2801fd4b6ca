/*
 * Shows one item_main_2nd_hot_course row per CourseInfoModel. It extends RecyclerView.Adapter
 * typed to InstituteHotCourseHolder, so onBindViewHolder binds the model at the position without a
 * cast. Each holder gets the context and the click listener when it is created.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.InstituteHotCourseHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

/**
 * 主二级页面-热门课程 内的recyclerview的适配器
 */

public class InstituteHotCourseAdapter extends RecyclerView.Adapter<InstituteHotCourseHolder> {
    private Context context;
    private List<CourseInfoModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public InstituteHotCourseAdapter(Context context, List<CourseInfoModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public InstituteHotCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout_* attributes are not applied as
        // layout params and the layout manager supplies them.
        return new InstituteHotCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_main_2nd_hot_course, null, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(InstituteHotCourseHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
