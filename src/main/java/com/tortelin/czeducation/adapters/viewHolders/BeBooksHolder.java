/*
 * Shows one book entry's title and number in two TextViews and forwards taps. bindHolder casts its
 * argument to BEBooksModel, so the adapter must pass that type or a ClassCastException follows.
 * Both texts pass through the base class's notNull helper before display. Clicks reach the
 * listener with the adapter position, filtered by NoDoubleClickUtils.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class BeBooksHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_be_books_bookTitle)
    TextView bookTitle;
    @BindView(R.id.item_be_books_bookId)
    TextView bookId;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BeBooksHolder(View itemView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        // The whole row is the click target, and onClick ignores the tap when the listener is
        // null.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        BEBooksModel bean = (BEBooksModel) object;

        bookTitle.setText(notNull(bean.getPapername()));
        bookId.setText(notNull(bean.getPaperno()));
    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
