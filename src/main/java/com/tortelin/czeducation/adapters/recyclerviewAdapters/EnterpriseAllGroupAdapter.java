/*
 * Shows enterprise groups with one row per EnterpriseAllGroupModel. Rows are inflated from the
 * all-group item layout with the stored Context. Each holder receives the Context and the click
 * listener, and binding passes the model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.EnterpriseAllGroupHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;

import java.util.List;

public class EnterpriseAllGroupAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<EnterpriseAllGroupModel> dataList;
    private Context context;

    public EnterpriseAllGroupAdapter(Context context, List<EnterpriseAllGroupModel> dataList,
                                     OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder this adapter creates is an EnterpriseAllGroupHolder, which the cast in
        // onBindViewHolder relies on.
        return new EnterpriseAllGroupHolder(LayoutInflater.from(context).inflate(R.layout.item_enterprise_all_group, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast succeeds because onCreateViewHolder only ever builds EnterpriseAllGroupHolder
     * instances.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((EnterpriseAllGroupHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return dataList.size();
    }
}
