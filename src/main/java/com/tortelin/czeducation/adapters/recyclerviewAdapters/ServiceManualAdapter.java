/*
 * Lists ServiceManualModel entries in item_service_manual rows, each a ServiceManualHolder given
 * the context and the click listener. Binding casts the holder, which always works with one view
 * type, and passes it the model at the same position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ServiceManualHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ServiceManualModel;

import java.util.List;

public class ServiceManualAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<ServiceManualModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ServiceManualAdapter(Context context, List<ServiceManualModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so LayoutInflater ignores the layout_ attributes on the
        // item's root view. The RecyclerView's layout manager supplies default layout params
        // instead.
        return new ServiceManualHolder(LayoutInflater.from(context).inflate(R.layout.item_service_manual, null), context,
                onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ServiceManualHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null; an empty list shows no rows.
        return dataList.size();
    }
}
