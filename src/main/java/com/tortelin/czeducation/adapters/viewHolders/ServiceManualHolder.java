/*
 * Shows a service manual entry: bindHolder casts the item to ServiceManualModel, loads its image
 * URL into the image view through GlideUtils and shows its header as the name. Taps on the whole
 * row go to the listener with the adapter position, unless the listener is null or
 * NoDoubleClickUtils reports a double click.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ServiceManualModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ServiceManualHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_service_manual_iv)
    ImageView iv;
    @BindView(R.id.item_service_manual_nameTv)
    TextView nameTv;

    /**
     * Context handed to GlideUtils for image loading; it is kept for the holder's lifetime.
     */
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ServiceManualHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // An item that is not a ServiceManualModel throws ClassCastException here. Both fields
        // pass through notNull before use.
        ServiceManualModel data = (ServiceManualModel) item;
        GlideUtils.show(context, notNull(data.getImgUrl()), iv);
        nameTv.setText(notNull(data.getManualHeader()));
    }


    @Override
    public void onClick(View v) {
        if (null != onRecyclerViewItemClickListener && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
