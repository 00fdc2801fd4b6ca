/*
 * Shows a list of strings, each in a QuestionsListHolder built from item_question_list. This
 * adapter takes no click listener, so the holder is created from the view alone. Binding casts the
 * holder and passes it the string at that position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.QuestionsListHolder;

import java.util.List;

public class QuestionsListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<String> dataList;

    public QuestionsListAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionsListHolder(LayoutInflater.from(context).inflate(R.layout.item_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        QuestionsListHolder questionsListHolder= (QuestionsListHolder) holder;
        questionsListHolder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows dataList, which must be non-null.
        return dataList.size();
    }
}
