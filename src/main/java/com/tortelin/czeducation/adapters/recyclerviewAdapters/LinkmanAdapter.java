/*
 * Shows one item_linkman row per EnterpriseSingleMemberInfoModel. Each row is wrapped in a
 * LinkmanHolder created with the context and the click listener, and is bound to the member at its
 * position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.LinkmanHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;

import java.util.List;

/**
 * 联系人的适配器
 */

public class LinkmanAdapter extends BaseRecyclerViewAdapter {
    private List<EnterpriseSingleMemberInfoModel> list;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public LinkmanAdapter(Context context, List<EnterpriseSingleMemberInfoModel> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's root layout attributes and leaves
        // attaching the view to RecyclerView.
        return new LinkmanHolder(LayoutInflater.from(context).inflate(R.layout.item_linkman, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((LinkmanHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing, and onBindViewHolder is then never
        // called.
        return list != null ? list.size() : 0;
    }
}
