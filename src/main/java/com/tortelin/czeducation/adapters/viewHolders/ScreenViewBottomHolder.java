/*
 * Footer row of a list: it binds no data and reports taps on the whole item view to the supplied
 * listener, together with its adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 功能描述：列表页面底部
 */

public class ScreenViewBottomHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ScreenViewBottomHolder(View itemView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);

    }


    @Override
    public void bindHolder(Object item) {
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing. Taps that NoDoubleClickUtils reports as double
        // clicks are also dropped.
        if (null!=onRecyclerViewItemClickListener && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
