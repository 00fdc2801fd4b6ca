/*
 * Subject classification child row: the item is a plain string shown as the name. Clicks on either
 * the row or its main layout reach onClick, which logs the position and forwards it to the
 * listener.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 功能描述：科目分类
 */

public class SubjectClassificationChildHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_subject_classification_child_name_tv)
    TextView nameText;

    @BindView(R.id.item_subject_classification_child_main_layout)
    RelativeLayout mainLayout;


    private OnRecyclerViewItemClickListener clickListener;

    public SubjectClassificationChildHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // The item view and mainLayout report to the same onClick, so the listener gets the same
        // adapter position whichever one is tapped.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        nameText.setText((String) item);


    }

    @Override
    public void onClick(View v) {

        Log.i("sysout", "SubjectClassificationChildHolder,...onClick==" + getAdapterPosition());
        // After logging, a tap is dropped if the listener is null or NoDoubleClickUtils flags it
        // as a double click.
        if (null!=clickListener && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
