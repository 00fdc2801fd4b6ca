/*
 * Supplies rows for a RecyclerView, inflating item_studying_share for each and wrapping it in a
 * StudyingShareHolder together with the context and the click listener. The number of rows does
 * not depend on the list passed in; it is a fixed 30.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.StudyingShareHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;

import java.util.List;

/**
 * Describe:学习分享适配器
 */
public class StudyingShareAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<StudyingShareModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public StudyingShareAdapter(Context context, List<StudyingShareModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_studying_share, parent, false);
        // Every holder gets the same listener instance, so clicks from all rows arrive at one
        // callback.
        return new StudyingShareHolder(view, context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant, so notifying the adapter after dataList changes does not change how many
        // rows appear.
        return 30;
    }
}
