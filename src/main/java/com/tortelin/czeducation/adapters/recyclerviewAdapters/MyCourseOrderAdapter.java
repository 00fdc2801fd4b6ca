/*
 * Shows course bookings, one CourseOrderModel per row, in MyCourseOrderHolder views inflated from
 * item_my_course_order with the stored context. Each holder receives that context and the shared
 * click listener at creation, and the whole model on bind.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyCourseOrderHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;

import java.util.List;

/**
 * 文件描述：课程预约 适配器
 */
public class MyCourseOrderAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<CourseOrderModel> data;

    private OnRecyclerViewItemClickListener clickListener;

    public MyCourseOrderAdapter(Context context, List<CourseOrderModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCourseOrderHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_course_order, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The row position is the list index, since there are no extra rows.
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return data == null ? 0 : data.size();
    }
}
