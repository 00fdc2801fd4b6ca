/*
 * Shows one BEKindModel.ChildrenBean entry as an image and a type name, and reports taps on the
 * whole item to an item click listener. The constructor binds the views with ButterKnife, stores
 * the context and listener, and registers the holder as the item view's click handler. bindHolder
 * fills the views, and onClick forwards the adapter position unless
 * NoDoubleClickUtils.isDoubleClick returns true.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class BEKindInner1Holder extends BaseRecyclerViewHolder {

    @BindView(R.id.Item_BEInner1_iv)
    ImageView ItemBEInner1Iv;
    @BindView(R.id.Item_BEInner1_tv)
    TextView ItemBEInner1Tv;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BEKindInner1Holder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindHolder(Object item) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        BEKindModel.ChildrenBean childrenBean = (BEKindModel.ChildrenBean) item;
        ItemBEInner1Tv.setText(childrenBean.getTypeName());
        // Only the image URL goes through notNull before GlideUtils.show loads it; the type name
        // is set as is.
        GlideUtils.show(context, notNull(childrenBean.getImgUrl()), ItemBEInner1Iv);
    }

    @Override
    public void onClick(View v) {

        // getAdapterPosition is read at tap time, so the reported index follows the item's current
        // place in the adapter.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick())
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
