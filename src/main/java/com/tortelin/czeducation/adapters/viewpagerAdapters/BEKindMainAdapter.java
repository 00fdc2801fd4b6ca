/*
 * Feeds a list of BEKindModel to a RecyclerView, with one BEKindMainHolder per row built from one
 * layout whatever the view type. The listener given to the constructor goes to every holder, which
 * reports taps by position. The adapter keeps the caller's list itself, so after changing that
 * list the caller has to call one of the adapter's notify methods.
 */
package com.tortelin.czeducation.adapters.viewpagerAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BaseRecyclerViewAdapter;
import com.tortelin.czeducation.adapters.viewHolders.BEKindMainHolder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;

import java.util.List;

public class BEKindMainAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<BEKindModel> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BEKindMainAdapter(Context context, List<BEKindModel> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params and the RecyclerView
        // attaches the row itself.
        return new BEKindMainHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_4th_bekind, parent, false), context,  onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((BEKindMainHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }
}
