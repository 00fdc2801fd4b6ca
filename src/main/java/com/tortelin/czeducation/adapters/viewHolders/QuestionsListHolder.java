/*
 * Renders one question row: the string item fills the question text, the row height and line cap
 * grow with its length, and the price label alternates by adapter position. The constructor
 * records the layout's own height and max lines, so a short item can restore them after a longer
 * one stretched this recycled holder.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class QuestionsListHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_question_list_price_tv)
    TextView priceText;
    @BindView(R.id.item_question_list_question_tv)
    TextView questionText;
    @BindView(R.id.item_question_list_rl)
    RelativeLayout relativeLayout;
    private final int defaultHeight;
    private final int defaultMaxLines;
    public QuestionsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultHeight = relativeLayout.getLayoutParams().height;
        defaultMaxLines = questionText.getMaxLines() >= 0 ? questionText.getMaxLines() : Integer.MAX_VALUE;

    }

    @Override
    public void bindHolder(Object item) {
        // Each full 22 characters adds one step: a 45-character string gives 45/22 = 2, so the
        // height is 2*30+120 = 180 and at most 3 lines show. Under 22 characters, the stored
        // defaults come back.
        if (((String) item).length()/22 > 0){
            ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
            lp.height = ((String) item).length()/22 *30 + 120;
            relativeLayout.setLayoutParams(lp);
            questionText.setEllipsize(TextUtils.TruncateAt.END);
            questionText.setMaxLines(((String) item).length()/22 + 1);

        } else {
            ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
            lp.height = defaultHeight;
            relativeLayout.setLayoutParams(lp);
            questionText.setMaxLines(defaultMaxLines);
        }
        questionText.setText((String)item);


        // Even adapter positions get the free label and odd positions the fixed price.
        if (getAdapterPosition() % 2 == 0){
            priceText.setText("免费");
        }else {
            priceText.setText("￥2.00");
        }
    }

    @Override
    public void onClick(View v) {

    }
}
