/*
 * Shows one sort category as plain text and reports taps on the row to a listener with its adapter
 * position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class QuestionSortListHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_activity_sort_list_tv)
    TextView questionClass;


    public QuestionSortListHolder(View itemView,OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        this.onRecyclerViewItemClickListener=onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }


    @Override
    public void bindHolder(Object item) {
        // Items are plain strings. Anything else fails the cast with ClassCastException.
        String courseClassModel= (String) item;
        questionClass.setText(courseClassModel);
    }

    @Override
    public void onClick(View v) {
        // Ignored without a listener or on a reported double click.
        if (onRecyclerViewItemClickListener!=null && !NoDoubleClickUtils.isDoubleClick()){
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
