/*
 * Shows the user's collected courses, one CourseCollectionModel per row, in
 * MyCourseCollectionHolder views inflated from item_my_course_collection. Each holder receives the
 * stored context and the shared click listener when it is created, and the whole model when it is
 * bound.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyCourseCollectionHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;

import java.util.List;

/**
 * 文件描述：我的课程收藏列表 适配器
 */
public class MyCourseCollectionAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<CourseCollectionModel> data;

    private OnRecyclerViewItemClickListener clickListener;

    public MyCourseCollectionAdapter(Context context, List<CourseCollectionModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCourseCollectionHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_course_collection, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Positions map one to one onto the list, with no extra rows.
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing on size().
        return data == null ? 0 : data.size();
    }
}
