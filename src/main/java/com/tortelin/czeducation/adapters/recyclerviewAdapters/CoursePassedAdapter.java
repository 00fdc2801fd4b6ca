/*
 * Lists CourseInfoModel entries as item_course_passed rows through CoursePassedViewHolder. Every
 * holder shares the listener passed to the constructor, and binding passes the course at the row's
 * position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CoursePassedViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

public class CoursePassedAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;

    private List<CourseInfoModel> dataList;

    public CoursePassedAdapter(OnRecyclerViewItemClickListener clickListener, List<CourseInfoModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoursePassedViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_passed,parent,false),
                clickListener
        );
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The row position maps straight to the list index, because there are no header rows.
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}
