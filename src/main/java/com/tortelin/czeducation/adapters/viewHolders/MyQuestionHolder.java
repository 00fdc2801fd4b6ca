/*
 * Shows a plain string as a row title in a RecyclerView list and reports taps on the row's main
 * layout. The constructor binds the views through ButterKnife before it attaches the click
 * handler. bindHolder only sets the text. onClick logs each tap, then passes it on with the
 * adapter position unless there is no listener or the tap is a repeat.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

public class MyQuestionHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_quesition_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.item_my_question_name)
    TextView nameText;

    private OnRecyclerViewItemClickListener clickListener;

    public MyQuestionHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // The item must be a String; any other type throws ClassCastException here.
        nameText.setText((String) item);
    }

    @Override
    public void onClick(View v) {
        // Logged for every tap, before the listener and repeat checks.
        ShowLog.I("sysout", "MyQuestionHolder...onclick");
        if (clickListener != null) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
