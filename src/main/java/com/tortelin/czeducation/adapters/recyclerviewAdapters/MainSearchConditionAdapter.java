/*
 * Backs a RecyclerView of hot search tags. Each row inflates item_main_search_condition with the
 * parent's context into a MainSearchConditionViewHolder, and every holder shares the click
 * listener given at construction. Binding hands the holder only the tag's name string. The list is
 * held by reference, so edits the caller makes to it show on the next bind.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MainSearchConditionViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.HotSearchTagModel;

import java.util.List;

/**
 * 文件描述：搜索热门标签列表适配器
 */
public class MainSearchConditionAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;

    private List<HotSearchTagModel> dataList;

    public MainSearchConditionAdapter(OnRecyclerViewItemClickListener clickListener,List<HotSearchTagModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainSearchConditionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_condition, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only the name string is passed to the holder, not the whole HotSearchTagModel.
        holder.bindHolder(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and there is no null check here, so the list must be
        // non-null before the RecyclerView asks for a count.
        return dataList.size();
    }
}
