/*
 * Supplies a list with two row kinds, common rows and a trailing "more" row, both held by
 * SubjectClassificationChildHolder with the shared click listener. While showMore is false there
 * are 6 rows, and position 5, the last one, uses the show-more layout. After setShowMore(true)
 * there are 10 rows, all common. Common rows are bound to the fixed text 标准员 and the more row to
 * 更多.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.SubjectClassificationChildHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;

/**
 * 专业分类 - 右侧专业列表
 */
public class SubjectClassificationChildAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;

    // 是否展示 “更多” 按钮
    private boolean showMore = false;

    public SubjectClassificationChildAdapter(OnRecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 普通的数据
    private final int VIEW_TYPE_COMMON = 0;
    // 展示更多
    private final int VIEW_TYPE_SHOW_MORE = 1;

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than the two constants, but getItemViewType only ever
        // returns those two.
        BaseRecyclerViewHolder holder = null;

        switch (viewType) {

            case VIEW_TYPE_COMMON:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subject_classification_child_common, parent, false);
                holder = new SubjectClassificationChildHolder(view1, clickListener);
                break;

            case VIEW_TYPE_SHOW_MORE:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subject_classification_child_show_more, parent, false);
                // The same holder class serves both layouts; only the inflated layout differs.
                holder = new SubjectClassificationChildHolder(view2, clickListener);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // Branches on the same value that chose the layout in onCreateViewHolder, so the text
        // always matches the row kind.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_COMMON:
                // 绑定假数据 标准员
                holder.bindHolder("标准员");
                break;

            case VIEW_TYPE_SHOW_MORE:
                holder.bindHolder("更多");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: collapsed gives 6 rows, five common rows plus the more row at index 5; expanded
        // gives 10 common rows.
        return showMore ? 10 : 6;
    }

    @Override
    public int getItemViewType(int position) {

        // 展示全部
        if (showMore) {
            return VIEW_TYPE_COMMON;
        } else {
            // Index 5 is the last position when getItemCount returns 6, which puts the more row at
            // the end.
            return position == 5 ? VIEW_TYPE_SHOW_MORE : VIEW_TYPE_COMMON;
        }
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        // Only stores the flag, so the caller must notify the adapter afterwards for the new count
        // and view types to be read.
        this.showMore = showMore;
    }
}
