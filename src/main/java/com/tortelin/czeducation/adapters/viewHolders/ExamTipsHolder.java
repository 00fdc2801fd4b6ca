/*
 * Holder for a row that shows nothing from its bound object: bindHolder is a no-op. A click on the
 * item view is handed to the inherited onBindClick together with the listener, the view and the
 * adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;

public class ExamTipsHolder extends BaseRecyclerViewHolder {


    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ExamTipsHolder(View itemView, Context context , OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {

    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition() is read at click time, so the reported index reflects any later
        // inserts or removals.
        onBindClick(onRecyclerViewItemClickListener, v, getAdapterPosition());
    }
}
