/*
 * Wraps a list row for the shared holder base; binding an item or tapping the row leaves it
 * unchanged.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;

public class MySignupListHolder extends BaseRecyclerViewHolder {


    public MySignupListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Object item) {

    }

    @Override
    public void onClick(View v) {

    }
}
