/*
 * Shows one search-condition choice. bindHolder expects a plain String and puts it in the name
 * text. Taps on the main layout reach the listener with the adapter position, with repeated clicks
 * filtered out.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 搜索条件选择
 */

public class MainSearchConditionViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_subject_classification_child_name_tv)
    TextView nameText;

    @BindView(R.id.item_subject_classification_child_main_layout)
    RelativeLayout mainLayout;

    private OnRecyclerViewItemClickListener clickListener;

    public MainSearchConditionViewHolder(View itemView, OnRecyclerViewItemClickListener
            clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // The listener goes on mainLayout rather than itemView, so only taps inside that layout
        // count. It must come after ButterKnife.bind, which is what sets mainLayout.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object data) {
        // Any data that is not a String fails here with a ClassCastException.
        String name = (String) data;
        nameText.setText(name);
    }

    @Override
    public void onClick(View v) {
        // A click is dropped if the listener is null or NoDoubleClickUtils reports it as a repeat.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
