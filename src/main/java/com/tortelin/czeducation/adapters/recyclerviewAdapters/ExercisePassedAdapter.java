/*
 * Shows passed exercises, one QuestionBankModel per row, using the single-task layout. Rows are
 * inflated with the parent's context and given the shared click listener. Binding passes the model
 * at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ExercisePassedViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;

import java.util.List;

public class ExercisePassedAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;
    private List<QuestionBankModel> dataList;

    public ExercisePassedAdapter(OnRecyclerViewItemClickListener clickListener, List<QuestionBankModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built from the inflated view and the listener only.
        return new ExercisePassedViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_single_task, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // This calls bindHolder through the base holder type, so no cast is needed.
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }
}
