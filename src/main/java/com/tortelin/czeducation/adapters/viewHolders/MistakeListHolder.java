/*
 * Shows one entry of the wrong-question notebook. bindHolder keeps the ErrorListModel and shows
 * its question name and count. Taps on the main layout go to the listener with the adapter
 * position, with repeated clicks filtered out.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.ErrorListModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 错题本列表
 */

public class MistakeListHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_mistake_list_question_tv)
    TextView questionText;

    @BindView(R.id.item_mistake_list_number_tv)
    TextView numberText;

    @BindView(R.id.item_mistake_list_main_layout)
    LinearLayout mainLayout;

    private OnRecyclerViewItemClickListener clickListener;

    /**
     * Replaced on every bindHolder call.
     */
    private ErrorListModel errorListModel;

    public MistakeListHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        // Runs after ButterKnife.bind, because mainLayout is null before it. Only taps inside
        // mainLayout reach onClick.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object data) {
        errorListModel = (ErrorListModel) data;

        questionText.setText(errorListModel.getQuestionName());
        // String.valueOf is required, because setText with an int is treated as a string resource
        // id: a count of 3 would look up resource 3 instead of showing "3".
        numberText.setText(String.valueOf(errorListModel.getCount()));
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
