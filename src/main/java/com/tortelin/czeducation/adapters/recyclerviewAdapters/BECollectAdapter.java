/*
 * Lists BECollectModel entries in a RecyclerView using the item_be_books row layout. Each row is
 * wrapped in a BECollectHolder that carries the click listener, and onBindViewHolder passes the
 * entry at each position to the holder's bindHolder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BECollectHolder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;

import java.util.List;

public class BECollectAdapter extends BaseRecyclerViewAdapter {


    private Context context;
    private List<BECollectModel> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;


    public BECollectAdapter(Context context, List<BECollectModel> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets only the inflated row and the listener, not the context. attachToRoot
        // false leaves adding the view to RecyclerView.
        return new BECollectHolder(LayoutInflater.from(context).inflate(R.layout.item_be_books, parent, false), onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because this adapter only creates BECollectHolder.
        BECollectHolder becHolder = (BECollectHolder) holder;
        becHolder.bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

}
