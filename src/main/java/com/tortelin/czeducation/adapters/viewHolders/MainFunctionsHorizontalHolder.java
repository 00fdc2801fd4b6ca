/*
 * Shows one horizontal quick-function entry on the home screen. bindHolder casts the item to
 * Main1FastFun and sets its name and icon. A tap anywhere on the row is forwarded to the listener
 * with the adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;

/**
 * 首页，横向的快速功能按钮
 */

public class MainFunctionsHorizontalHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_function_horizontal_image)
    ImageView horizontalImage;
    @BindView(R.id.item_function_horizontal_text)
    TextView horizontalText;

    private OnRecyclerViewItemClickListener clickListener;

    public MainFunctionsHorizontalHolder(View itemView, OnRecyclerViewItemClickListener
            clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object data) {
        Main1FastFun model = (Main1FastFun) data;
        horizontalText.setText(notNull(model.getFuncName()));
        // Takes the context from the item view, so this holder needs no stored context.
        GlideUtils.show(itemView.getContext(), notNull(model.getImgUrl()), horizontalImage);
    }

    @Override
    public void onClick(View v) {
        // Unlike LinkmanHolder and LivingListHolder, there is no double-click filter, so each tap
        // reaches the listener.
        if (clickListener != null) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
