/*
 * Holder for a study share row with the same shape as the other study holders. The constructor
 * stores the context and listener and listens for item-view clicks, which onClick forwards to
 * onBindClick with the adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;

/**
 * 功能描述：学习分享
 */

public class StudyingShareHolder extends BaseRecyclerViewHolder {
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public StudyingShareHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context =context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // Only the type is checked here: an item that is not a StudyingShareModel throws
        // ClassCastException, and no view changes.
        StudyingShareModel data = (StudyingShareModel) item;
    }


    @Override
    public void onClick(View v) {
        onBindClick(onRecyclerViewItemClickListener, v, getAdapterPosition());
    }
}
