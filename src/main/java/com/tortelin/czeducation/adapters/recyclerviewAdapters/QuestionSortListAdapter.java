/*
 * Shows a list of plain strings, one QuestionSortListHolder per row from item_question_sort_list,
 * each holder given only the click listener. onBindViewHolder narrows the base holder to
 * QuestionSortListHolder and passes it the string at the same position. The cast always holds
 * because onCreateViewHolder creates no other holder type.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.QuestionSortListHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;

import java.util.List;

public class QuestionSortListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<String> dataList;

    public QuestionSortListAdapter(Context context, List<String> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionSortListHolder(LayoutInflater.from(context).inflate(R.layout.item_question_sort_list, parent, false), onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // There is only one view type, so every holder here came from onCreateViewHolder above.
        QuestionSortListHolder questionSortListHolder= (QuestionSortListHolder) holder;
        questionSortListHolder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null, and each string becomes one row.
        return dataList.size();
    }
}
