/*
 * Shows one question bank as a name with a circular progress bar. Only the main layout, not the
 * whole item view, sends clicks to the listener inherited from the base holder, along with the
 * row's adapter position.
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
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class QuestionBankHolder extends BaseRecyclerViewHolder {


    private Context context;

    @BindView(R.id.item_question_bank_progress)
    CircleProgressBar progressBar;

    @BindView(R.id.item_question_bank_name)
    TextView tv;

    @BindView(R.id.item_question_bank_main_layout)
    LinearLayout mainLayout;

    public QuestionBankHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This field comes from the base holder, so onClick reads the same listener assigned here.
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        QuestionBankModel bankModel = (QuestionBankModel) item;
        tv.setText(notNull(bankModel.getQuestionName()));
        // Progress is read as a fraction and scaled to a whole percent. For example, 0.456 becomes
        // 45.6, which rounds to 46.
        progressBar.setProgress((int) Math.round(bankModel.getProgress() * 100.0));


    }

    @Override
    public void onClick(View v) {
        // The tapped view and adapter position are reported only when a listener exists and the
        // click is not counted as a double click.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
