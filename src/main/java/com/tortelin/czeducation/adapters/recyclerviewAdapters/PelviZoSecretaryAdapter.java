/*
 * Feeds a RecyclerView from a list of PelvizoSecretaryModel items. Each row is inflated from
 * item_pelvizo_secretary and wrapped in a PelviZoSecretaryHolder, which receives the context and
 * the shared click listener. Binding hands the model at the row's position to that holder, and the
 * row count is the list size.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.PelviZoSecretaryHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;

import java.util.List;

/**
 * Describe:小槌秘书消息列表适配器
 */
public class PelviZoSecretaryAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    /**
     * Held by reference and read on every getItemCount and onBindViewHolder call, so it must not
     * be null, and later changes to the list show up only once the adapter is notified.
     */
    private List<PelvizoSecretaryModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PelviZoSecretaryAdapter(Context context, List<PelvizoSecretaryModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pelvizo_secretary, parent, false);
        return new PelviZoSecretaryHolder(view, context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PelviZoSecretaryHolder.
        PelviZoSecretaryHolder pelviZoSecretaryHolder = (PelviZoSecretaryHolder) holder;
        pelviZoSecretaryHolder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
