/*
 * Shows one BECollectModel row, its paper name and paper number, and reports taps on the whole
 * item to an item click listener. The constructor binds the two text views with ButterKnife and
 * registers the holder as the item view's click handler. onClick passes on the current adapter
 * position unless NoDoubleClickUtils.isDoubleClick returns true.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class BECollectHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_be_books_bookTitle)
    TextView bookTitle;
    @BindView(R.id.item_be_books_bookId)
    TextView bookId;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BECollectHolder(View itemView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindHolder(Object item) {

        BECollectModel bean = (BECollectModel) item;

        // Both values go through notNull before being set on the text views.
        bookTitle.setText(notNull(bean.getPapername()));
        bookId.setText(notNull(bean.getPaperno()));
    }

    @Override
    public void onClick(View v) {

        // The null check allows the holder to be built without a listener; in that case taps are
        // ignored.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick())
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
