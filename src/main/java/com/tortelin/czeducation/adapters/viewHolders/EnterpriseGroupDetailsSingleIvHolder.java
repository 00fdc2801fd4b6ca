/*
 * Shows one member's portrait as a circular image and passes taps to a list listener with the row
 * position. The constructor binds the image field, stores the Context used for loading and the
 * listener, and makes the row clickable. bindHolder chooses between the member's portrait URL and
 * a bundled default icon.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class EnterpriseGroupDetailsSingleIvHolder extends BaseRecyclerViewHolder {


    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;

    public EnterpriseGroupDetailsSingleIvHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @BindView(R.id.item_enterprise_group_details_single)
    ImageView iv;

    @Override
    public void bindHolder(Object data) {
        EnterpriseSingleMemberInfoModel model = (EnterpriseSingleMemberInfoModel) data;
        // legalString decides whether the URL is used; otherwise the default_user_icon mipmap is
        // loaded, so both paths load into iv and replace the previous member's image on reuse.
        if (legalString(model.getPortraitUrl())) {
            GlideUtils.showCircle(context, model.getPortraitUrl(), iv);
        } else {
            GlideUtils.showCircle(context, R.mipmap.default_user_icon, iv);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwarded only when a listener is set and isDoubleClick returns false.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
