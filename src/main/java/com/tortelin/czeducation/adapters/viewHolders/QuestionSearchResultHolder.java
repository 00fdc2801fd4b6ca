/*
 * Shows one search result as a name with a circular progress bar, using the same view ids as the
 * question bank item. Taps on the main layout go to the inherited listener with the row's adapter
 * position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class QuestionSearchResultHolder extends BaseRecyclerViewHolder {


    private Context context;

    @BindView(R.id.item_question_bank_progress)
    CircleProgressBar progressBar;

    @BindView(R.id.item_question_bank_name)
    TextView tv;

    @BindView(R.id.item_question_bank_main_layout)
    LinearLayout mainLayout;

    public QuestionSearchResultHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This field comes from the base holder, so onClick uses this same listener.
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        QuestionSearchResultModel bankModel = (QuestionSearchResultModel) item;
        tv.setText(notNull(bankModel.getQuestionName()));
        // Unlike QuestionBankHolder, the value is not scaled and is used directly as a percentage.
        // For example, 45.6 rounds to 46.
        progressBar.setProgress((int)Math.round(bankModel.getProgress()));


    }

    @Override
    public void onClick(View v) {
        // Reports the tap only when a listener exists and it is not counted as a double click.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
