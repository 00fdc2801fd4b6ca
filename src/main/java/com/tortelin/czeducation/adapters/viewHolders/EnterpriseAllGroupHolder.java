/*
 * Shows one group with its name and member count, and passes taps on the row to a list listener
 * along with the row position. The constructor binds the two text views, stores the given Context
 * and listener and makes the row clickable; bindHolder fills the views from an
 * EnterpriseAllGroupModel.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * @desription : 全部小组显示
 */
public class EnterpriseAllGroupHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;

    public EnterpriseAllGroupHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.itemView.setOnClickListener(this);
    }

    @BindView(R.id.item_enterprise_all_group_nameTv)
    TextView nameTv;
    @BindView(R.id.item_enterprise_all_group_numTv)
    TextView numTv;


    @Override
    public void bindHolder(Object data) {

        EnterpriseAllGroupModel model = (EnterpriseAllGroupModel) data;
        nameTv.setText(notNull(model.getClassName()));
        // The count is joined with "" to become a string before notNull, so 8 shows as "8".
        numTv.setText(notNull(model.getUserCount() + ""));
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener was given or isDoubleClick returns true.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
