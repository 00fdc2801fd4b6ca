/*
 * Lists daily exercises with one row per DailyExerciseModel. Each row is inflated from the
 * daily-exercise layout using the parent's context and is given the shared click listener; binding
 * passes the model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.DailyExerciseHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.DailyExerciseModel;

import java.util.List;

public class DailyExerciseAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;
    private List<DailyExerciseModel> dataList;

    public DailyExerciseAdapter(OnRecyclerViewItemClickListener clickListener, List<DailyExerciseModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives only the view and the listener, not a Context.
        return new DailyExerciseHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_daily_exercise, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing; onBindViewHolder is not called when the
        // count is zero.
        return dataList == null ? 0 : dataList.size();
    }
}
