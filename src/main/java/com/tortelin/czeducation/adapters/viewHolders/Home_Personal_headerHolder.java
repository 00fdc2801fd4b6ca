/*
 * Fills a title row of a RecyclerView list from a MainHomeInterestModel, with the parent name in
 * one text view and the type name in the other. The adapter constructs the holder, which binds its
 * two text views through ButterKnife and registers itself as the row's click handler. The adapter
 * then calls bindHolder for each position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * @explain title头部
 */
public class Home_Personal_headerHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.item_main_home_content_header_parent_text)
    TextView parentText;
    @BindView(R.id.item_main_home_content_header_child_text)
    TextView childText;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public Home_Personal_headerHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        MainHomeInterestModel bean = (MainHomeInterestModel) object;
        parentText.setText(bean.getParentName());
        childText.setText(bean.getTypeName());
    }

    @Override
    public void onClick(View v) {
        // A tap reaches the item-click listener with the row's adapter position unless
        // isDoubleClick reports true; all ids go to the default branch.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            switch (v.getId()) {
                default:
                    onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }
}
