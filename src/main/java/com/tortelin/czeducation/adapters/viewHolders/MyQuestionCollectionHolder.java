/*
 * Shows one collected question set in a RecyclerView list, with its name and a count, and reports
 * taps on its main layout. The constructor stores the listener, binds the views through
 * ButterKnife, and then registers itself as the layout's click handler. bindHolder reads a
 * QuestionCollectionModel. onClick passes the tap and adapter position to the listener unless the
 * listener is null or the tap is a repeat.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class MyQuestionCollectionHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_question_collection_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.item_my_question_collection_name)
    TextView nameText;
    @BindView(R.id.item_my_question_collection_error_num)
    TextView errorNumText;

    private OnRecyclerViewItemClickListener clickListener;
    private QuestionCollectionModel questionCollectionModel;

    public MyQuestionCollectionHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // Needs the bind call above, because mainLayout is null until then.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        questionCollectionModel = (QuestionCollectionModel) item;
        //考试名称
        nameText.setText(questionCollectionModel.getQuestionName());
        //试题数量
        errorNumText.setText(String.valueOf(questionCollectionModel.getCount()));
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
