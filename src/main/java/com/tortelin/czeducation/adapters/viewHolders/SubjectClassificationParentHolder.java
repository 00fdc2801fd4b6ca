/*
 * Shows a parent row with a name label and a nested child grid whose adapter and layout manager
 * are set up once in the constructor. An inner listener handles every child tap. A tap on an item
 * of view type 1 while the child adapter is still collapsed expands it and scrolls to the end. Any
 * other tap is passed on to the OnRecyclerViewChildClickListener, if one is set, with both the
 * parent row's position and the child's position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.SubjectClassificationChildAdapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewChildClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class SubjectClassificationParentHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_subject_classification_parent_name_tv)
    TextView nameText;
    @BindView(R.id.item_subject_classification_parent_recyclerview)
    RecyclerView recyclerview;

    private Context context;
    private SubjectClassificationChildAdapter childAdapter;

    /**
     * May be null; child taps that do not expand the grid are then dropped.
     */
    private OnRecyclerViewChildClickListener childClickListener;

    public SubjectClassificationParentHolder(Context context, View itemView, OnRecyclerViewChildClickListener childClickListener) {
        super(itemView);
        this.context = context;
        this.childClickListener = childClickListener;
        // Must precede the adapter setup below, which uses the bound recyclerview field.
        ButterKnife.bind(this, itemView);

        childAdapter = new SubjectClassificationChildAdapter(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on the "more" item expands the list; other items are forwarded
                if (!childAdapter.isShowMore() && childAdapter.getItemViewType(position) == 1) {
                    childAdapter.setShowMore(true);
                    // Redraws the whole child grid so it reflects the new show-more state.
                    childAdapter.notifyDataSetChanged();
                    // The count is read after setShowMore, so it reflects the expanded list; with
                    // 9 items it scrolls to position 8.
                    recyclerview.smoothScrollToPosition(childAdapter.getItemCount() - 1);
                } else {
                    if (childClickListener != null) {
                        // Here getAdapterPosition is the parent row's position in the outer list,
                        // paired with the child's own position.
                        childClickListener.onChildClick(view, getAdapterPosition(), position);
                    }
                }
            }
        });
        recyclerview.setAdapter(childAdapter);
        recyclerview.setLayoutManager(new NoScrollGridLayoutManager(context, 3));
    }

    @Override
    public void bindHolder(Object object) {
    }

    @Override
    public void onClick(View v) {
        Log.i("sysout", "SubjectClassificationParentHolder...onClick==" + getAdapterPosition());
        if (!NoDoubleClickUtils.isDoubleClick()) {
        }
    }
}
