/*
 * Renders one selectable category row as a single TextView and reports taps to a listener. The
 * adapter calls bindHolder with a BEKindModel, whose selected flag picks both the text color and a
 * larger or smaller pixel text size. Selection state therefore lives in the model, not in the
 * holder. Taps reach the listener with the adapter position unless NoDoubleClickUtils reports a
 * repeat tap.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class BEKindMainHolder extends BaseRecyclerViewHolder {
    /**
     * Sizes are applied with COMPLEX_UNIT_PX, so a selected row gets 42 raw pixels and an
     * unselected row 36, whatever the screen density.
     */
    private static final int checkSize = 42;
    private static final int unCheckSize = 36;

    @BindView(R.id.Item_fragment_beKind_tv)
    TextView beKindTv;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;

    public BEKindMainHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);

        // Binding has to happen before any bindHolder call, because beKindTv stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        BEKindModel beKindModel = (BEKindModel) object;

        beKindTv.setText(((BEKindModel) object).getTypeName());

        // Each branch sets color and size together, so a recycled holder never keeps the previous
        // row's selected look.
        if (beKindModel.isSelected()) {
            beKindTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            beKindTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkSize);
        } else {
            beKindTv.setTextColor(ContextCompat.getColor(context, R.color.c333333));
            beKindTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unCheckSize);
        }
    }

    @Override
    public void onClick(View v) {

        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the item was removed before
        // the click is handled, and the listener receives that value unchecked.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
