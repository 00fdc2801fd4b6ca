/*
 * Shows one coin ledger entry with its remark, creation time and signed amount. bindHolder colors
 * the amount by its sign and adds a plus prefix for gains. Rows do not respond to clicks, because
 * no listener is set and onClick is empty.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.models.CoinDetailsModel;

/**
 * Describe: 金币记录-Holder
 */

public class CoinRecordHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_coin_record_title)
    TextView title;
    @BindView(R.id.item_coin_record_time)
    TextView time;
    @BindView(R.id.item_coin_record_action)
    TextView action;

    public CoinRecordHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindHolder(Object object) {
        CoinDetailsModel coinDetailsModel = (CoinDetailsModel) object;

        time.setText(coinDetailsModel.getCreateTime());
        title.setText(coinDetailsModel.getRemark());
        // Only values above zero get the first color and a "+" prefix, so 5 shows "+5". Zero falls
        // into the else branch and shows "0" in the second color. -3 shows "-3" there, because
        // String.valueOf keeps the minus sign.
        if (coinDetailsModel.getExpNumber() > 0) {
            action.setTextColor(Color.parseColor("#4ebd2c"));
            action.setText("+" + String.valueOf(coinDetailsModel.getExpNumber()));
        } else {
            action.setTextColor(Color.parseColor("#dc3232"));
            action.setText(String.valueOf(coinDetailsModel.getExpNumber()));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
