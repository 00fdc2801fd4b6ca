/*
 * Shows one announcement row, its title and update time, and reports taps to an item click
 * listener. The constructor stores the context and listener and binds the views with ButterKnife
 * before attaching the click handler to linearLayout, which is set only by that bind step.
 * bindHolder casts the item to NewsModel and keeps it. onClick forwards the adapter position
 * unless NoDoubleClickUtils.isDoubleClick returns true.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 公告列表适配器holder
 */
public class AnnouncementListHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_announcement_list_title)
    TextView titleText;
    @BindView(R.id.item_announcement_list_time)
    TextView timeText;
    @BindView(R.id.item_announcement_list_layout)
    LinearLayout linearLayout;

    private NewsModel model;
    private Context context;
    private OnRecyclerViewItemClickListener clickListener;

    public AnnouncementListHolder(Context context, View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);

        // The click handler sits on the bound linearLayout, not on itemView, so the listener
        // receives that layout as the clicked view.
        linearLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindHolder(Object item) {

        // Overwritten on every bind, so the field holds the item last bound to this holder.
        model = (NewsModel) item;
        titleText.setText(model.getTitle());
        timeText.setText(model.getUpdateTime());
    }

    @Override
    public void onClick(View v) {

        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
