/*
 * Lists QuestionBankTypeModel groups as item_course_category_left rows, one row per group, without
 * expanding their children the way CategoryAdapter does. Every holder shares the listener passed
 * to the constructor, and binding passes the group at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseCategoryLeftHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.List;

public class CourseCategoryLeftAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;

    private List<QuestionBankTypeModel> dataList;

    public CourseCategoryLeftAdapter(OnRecyclerViewItemClickListener clickListener, List<QuestionBankTypeModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseCategoryLeftHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category_left,parent,false),
                clickListener
        );
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The row position is used directly as the group index, because this adapter has no header
        // rows.
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}
