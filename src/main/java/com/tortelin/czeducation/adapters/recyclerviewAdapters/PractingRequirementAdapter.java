/*
 * Binds PracticingRequirementModel items into rows built from item_function_vertical, each row a
 * PractingRequirementHolder given the context and click listener. There is one view type, so every
 * holder reaching onBindViewHolder was made by onCreateViewHolder here, and the cast to
 * PractingRequirementHolder always holds.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.PractingRequirementHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;

import java.util.List;

public class PractingRequirementAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<PracticingRequirementModel> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PractingRequirementAdapter(Context context, List<PracticingRequirementModel> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PractingRequirementHolder(LayoutInflater.from(context).inflate(R.layout.item_function_vertical, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * Gets the model at the same position, so row order follows the list order exactly.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((PractingRequirementHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // list must be non-null; the row count tracks the caller's list, which is stored without
        // copying.
        return list.size();
    }
}
