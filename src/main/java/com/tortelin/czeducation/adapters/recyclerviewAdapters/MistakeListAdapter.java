/*
 * Shows mistake records, one ErrorListModel per row, in MistakeListHolder views. The rows are
 * inflated from item_mistake_list with the context given at construction rather than the parent's
 * context. Every holder gets the same click listener when created, and binding passes the whole
 * model to the holder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MistakeListHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.ErrorListModel;

import java.util.List;

/**
 * 文件描述：错题列表 适配器
 */
public class MistakeListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<ErrorListModel> dataList;

    private OnRecyclerViewItemClickListener clickListener;

    public MistakeListAdapter(Context context, List<ErrorListModel> dataList, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MistakeListHolder(LayoutInflater.from(context).inflate(R.layout.item_mistake_list, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MistakeListHolder instances.
        MistakeListHolder mistakeListHolder = (MistakeListHolder) holder;
        mistakeListHolder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list has no null check, so it must be non-null whenever the RecyclerView asks for a
        // count.
        return dataList.size();
    }
}
