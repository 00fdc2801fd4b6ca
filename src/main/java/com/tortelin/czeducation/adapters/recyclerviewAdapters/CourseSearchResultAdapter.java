/*
 * Shows course search results as a single-type list with one row per CourseSearchResultModel. Rows
 * are inflated from the course-center item layout using the stored Context. Each holder receives
 * that Context and the click listener, and binding hands it the model at the same position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseSearchResultHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;

import java.util.List;

public class CourseSearchResultAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<CourseSearchResultModel> dataList;
    private Context context;

    public CourseSearchResultAdapter(Context context, List<CourseSearchResultModel> dataList,
                                     OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the constructor's Context, not the parent's. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new CourseSearchResultHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_course_center, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is stored without a copy and has no null check, so it must be non-null. Changes
        // the caller makes show up after the adapter is notified.
        return dataList.size();
    }
}
