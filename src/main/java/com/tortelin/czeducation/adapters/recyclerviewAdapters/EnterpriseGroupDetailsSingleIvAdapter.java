/*
 * Shows the members of an enterprise group, one EnterpriseSingleMemberInfoModel per row, using the
 * single-image item layout. Rows are inflated with the stored Context. Holders receive that
 * Context and the click listener, and binding passes the member at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.EnterpriseGroupDetailsSingleIvHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;

import java.util.List;

public class EnterpriseGroupDetailsSingleIvAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<EnterpriseSingleMemberInfoModel> dataList;
    private Context context;

    public EnterpriseGroupDetailsSingleIvAdapter(Context context, List<EnterpriseSingleMemberInfoModel> dataList,
                                                 OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter has only one view type, so the viewType argument is ignored and every row
        // gets this holder type.
        return new EnterpriseGroupDetailsSingleIvHolder(LayoutInflater.from(context).inflate(R.layout.item_enterprise_group_details_single_iv, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast to EnterpriseGroupDetailsSingleIvHolder holds because onCreateViewHolder builds
     * nothing else.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((EnterpriseGroupDetailsSingleIvHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the size is read directly.
        return dataList.size();
    }
}
