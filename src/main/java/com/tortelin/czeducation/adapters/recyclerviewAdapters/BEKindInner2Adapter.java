/*
 * Shows the child categories of a BEKindModel, a list of ChildrenBean, in a RecyclerView. Each row
 * is item_bekind_inner2 held by a BEKindInner2Holder with the context and the click listener. The
 * bean at each position goes to that holder's bindHolder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BEKindInner2Holder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;

import java.util.List;

/**
 * BEKindInner2Adapter (图书子类别)
 */
public class BEKindInner2Adapter extends BaseRecyclerViewAdapter{

    private Context context;
    private List<BEKindModel.ChildrenBean> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BEKindInner2Adapter(Context context, List<BEKindModel.ChildrenBean> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes its layout params from parent, and RecyclerView
        // adds the view itself.
        return new BEKindInner2Holder(LayoutInflater.from(context).inflate(R.layout.item_bekind_inner2, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((BEKindInner2Holder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return list.size();
    }

}
