/*
 * Shows a list of BEKindModel.ChildrenBean in a RecyclerView with the item_bekind_inner1 row. It
 * uses the same element type as BEKindInner2Adapter but builds BEKindInner1Holder instead. Each
 * holder gets the context and the click listener, and onBindViewHolder gives it the bean at that
 * position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BEKindInner1Holder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;

import java.util.List;

/**
 * BEKindInnerAdapter (图书二级类别)
 */
public class BEKindInnerAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<BEKindModel.ChildrenBean> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BEKindInnerAdapter(Context context, List<BEKindModel.ChildrenBean> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BEKindInner1Holder(LayoutInflater.from(context).inflate(R.layout.item_bekind_inner1, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * Every holder here is a BEKindInner1Holder, so the cast inside cannot fail.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((BEKindInner1Holder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is not allowed, because the size is read directly whenever RecyclerView asks
        // for the row count.
        return list.size();
    }
}
