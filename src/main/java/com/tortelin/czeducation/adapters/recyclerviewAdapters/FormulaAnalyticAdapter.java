/*
 * Shows one row per FormulaAnalysticModel. Each row is an item_formula_analytic view wrapped in a
 * FormulaAnalyticHolder, which is given the context and the click listener, and binding hands the
 * holder the model at the row's position. The list is kept by reference, so the caller edits it
 * and then notifies the adapter.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.FormulaAnalyticHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.FormulaAnalysticModel;

import java.util.List;

/**
 * 配方分析的适配器
 */

public class FormulaAnalyticAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<FormulaAnalysticModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public FormulaAnalyticAdapter(Context context, List<FormulaAnalysticModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false turns the row's root layout attributes into
        // layout params and leaves attaching the view to RecyclerView.
        return new FormulaAnalyticHolder(LayoutInflater.from(context).inflate(R.layout.item_formula_analytic, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((FormulaAnalyticHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Assumes dataList is non-null; a null list throws NullPointerException here.
        return dataList.size();
    }
}
