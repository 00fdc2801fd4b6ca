/*
 * Shows one question-set order in a RecyclerView list and reports taps on its main layout. The
 * constructor stores the listener, binds the annotated views through ButterKnife, and only then
 * attaches itself to mainLayout. bindHolder copies the purchase time, name, trade number and price
 * from a QuestionOrderModel. onClick passes a tap on with the adapter position when a listener
 * exists and the tap is not a repeat.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionOrderModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class MyQuestionOrderHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_question_order_time)
    TextView timeText;//订单购买时间
    @BindView(R.id.item_my_question_order_name)
    TextView nameText;//试卷名称
    @BindView(R.id.item_my_question_order_original_price)
    TextView originalPriceText;//原价
    @BindView(R.id.item_my_question_order_number)
    TextView numberText;//订单编号
    @BindView(R.id.item_my_question_order_paid_price)
    TextView paidPriceText;//真实价格
    @BindView(R.id.item_my_question_order_main_layout)
    LinearLayout mainLayout;

    private OnRecyclerViewItemClickListener clickListener;
    private QuestionOrderModel questionOrderModel;

    public MyQuestionOrderHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // Would throw NullPointerException if moved above the bind call, since mainLayout is
        // filled there.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // Throws ClassCastException for any item that is not a QuestionOrderModel.
        questionOrderModel = (QuestionOrderModel) item;
        //购买时间
        timeText.setText(questionOrderModel.getGmtCreate());
        //考试名称
        nameText.setText(notNull(questionOrderModel.getQuestionName()));
        //订单编号
        numberText.setText(questionOrderModel.getTradeNo());
        //购买价格
        StringBuilder price = new StringBuilder("￥");
        // The text is ￥ followed by the string form of getGoodsPrice, for example ￥25 for a price
        // that prints as 25. Both price views get this same text.
        price.append(questionOrderModel.getGoodsPrice());
        originalPriceText.setText(price);
        paidPriceText.setText(price);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Repeated taps, as reported by NoDoubleClickUtils, are ignored.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
