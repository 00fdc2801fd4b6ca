/*
 * Shows CourseInfoModel entries as item_activity_course_center rows through CourseCenterHolder.
 * The context stored by the constructor inflates each row and is passed to every holder along with
 * the shared click listener. Binding passes the course model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseCenterHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

public class CourseCenterAdapter extends BaseRecyclerViewAdapter{

    private Context context;

    private List<CourseInfoModel> dataList;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public CourseCenterAdapter(Context context, List<CourseInfoModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseCenterHolder(
                LayoutInflater.from(context).inflate(R.layout.item_activity_course_center,parent,false),
                context,
                onRecyclerViewItemClickListener
        );
    }

    /**
     * The cast holds because onCreateViewHolder only builds CourseCenterHolder instances.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        //绑定数据
        ((CourseCenterHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must not be null, since its size is read without a check; an empty list shows
        // no rows.
        return dataList.size();
    }
}
