/*
 * Study rank row holder: it keeps a context and click listener, reports taps on the item view
 * through the base class's onBindClick, and binds no views from its item.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;

public class StudyRankHolder extends BaseRecyclerViewHolder {
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public StudyRankHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context =context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // The cast still throws ClassCastException if the adapter passes anything other than a
        // StudyRankModel.
        StudyRankModel data = (StudyRankModel) item;
    }


    @Override
    public void onClick(View v) {
        onBindClick(onRecyclerViewItemClickListener, v, getAdapterPosition());
    }
}
