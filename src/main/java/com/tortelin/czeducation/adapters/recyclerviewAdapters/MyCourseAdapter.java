/*
 * Shows the user's courses in MyCourseHolder rows inflated from item_my_course with the stored
 * context. Each holder also receives that context and the shared click listener. Binding casts to
 * MyCourseHolder and passes the whole CourseListModel. setDataList swaps the list without calling
 * notifyDataSetChanged, so rows that are already bound keep their old content until the caller
 * refreshes or the rows are rebound.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyCourseHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CourseListModel;

import java.util.List;

/**
 * 文件描述：我的课程列表 适配器
 */
public class MyCourseAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<CourseListModel> dataList;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public MyCourseAdapter(Context context, List<CourseListModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCourseHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_course, parent, false), onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because this adapter only creates MyCourseHolder instances.
        MyCourseHolder myCourseHolder = (MyCourseHolder) holder;
        myCourseHolder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(List<CourseListModel> dataList) {
        this.dataList = dataList;
    }
}
