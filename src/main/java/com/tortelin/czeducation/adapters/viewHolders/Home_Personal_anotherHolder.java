/*
 * Holder for a row that shows no bound data: bindHolder does nothing, and the whole item view is
 * registered as its own click target. A tap that NoDoubleClickUtils does not flag as repeated is
 * reported to the listener with the adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class Home_Personal_anotherHolder extends BaseRecyclerViewHolder implements View.OnClickListener {



    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public Home_Personal_anotherHolder(View itemView, Context context , OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        itemView.setOnClickListener(this);
    }
    @Override
    public void bindHolder(Object object) {
    }

    @Override
    public void onClick(View v) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            switch (v.getId()){

            }
            // The listener is called without a null check, so the adapter must pass a non-null
            // one.
            onRecyclerViewItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
