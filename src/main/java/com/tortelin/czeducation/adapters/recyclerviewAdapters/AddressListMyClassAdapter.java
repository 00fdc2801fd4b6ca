/*
 * Shows a list of AddressListMyClassModel2 entries in a RecyclerView. onCreateViewHolder inflates
 * item_address_list_class into an AddressListMyClassHolder that carries the context and the click
 * listener. onBindViewHolder hands the entry at each position to that holder's bindHolder, and the
 * adapter keeps no per-row state of its own.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.AddressListMyClassHolder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;

import java.util.List;

/**
 * AddressListMyClassAdapter (我的班级)
 */
public class AddressListMyClassAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    private List<AddressListMyClassModel2> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public AddressListMyClassAdapter(Context context, List<AddressListMyClassModel2> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding the view, which RecyclerView does itself.
        return new AddressListMyClassHolder(LayoutInflater.from(context).inflate(R.layout.item_address_list_class, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((AddressListMyClassHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }
}
