/*
 * Lists QuestionSearchResultModel results in rows inflated from item_question_bank, the same
 * layout QuestionBankAdapter uses. Here the rows are wrapped in QuestionSearchResultHolder with
 * the context and click listener. Each bind sends the model at that position through the base
 * bindHolder, so no cast is needed. The count is the size of the list, which must be non-null.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.QuestionSearchResultHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;

import java.util.List;

public class QuestionSearchResultAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<QuestionSearchResultModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public QuestionSearchResultAdapter(Context context, List<QuestionSearchResultModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the view itself when the row
        // is laid out.
        return new QuestionSearchResultHolder(LayoutInflater.from(context).inflate(R.layout.item_question_bank, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null; each result becomes exactly one row.
        return dataList.size();
    }
}
