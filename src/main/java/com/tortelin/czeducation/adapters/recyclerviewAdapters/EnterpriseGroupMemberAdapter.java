/*
 * Shows the members of an enterprise group, one EnterpriseGroupMembersModel per row, using the
 * contact-row layout. Rows are inflated with the stored Context. Each holder receives that Context
 * and the click listener, and binding passes the member at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.EnterpriseGroupMemberNormalHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;

import java.util.List;

public class EnterpriseGroupMemberAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<EnterpriseGroupMembersModel> dataList;
    private Context context;

    public EnterpriseGroupMemberAdapter(Context context, List<EnterpriseGroupMembersModel> dataList,
                                        OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row is an EnterpriseGroupMemberNormalHolder
        // regardless of viewType.
        return new EnterpriseGroupMemberNormalHolder(LayoutInflater.from(context).inflate(R.layout.item_linkman, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast relies on onCreateViewHolder creating only EnterpriseGroupMemberNormalHolder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((EnterpriseGroupMemberNormalHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before any data arrives.
        return dataList != null ? dataList.size() : 0;
    }
}
