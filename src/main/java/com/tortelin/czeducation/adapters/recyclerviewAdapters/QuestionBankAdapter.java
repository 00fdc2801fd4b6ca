/*
 * Shows QuestionBankModel entries in item_question_bank rows through QuestionBankHolder, which
 * gets the context and the shared click listener. With a single view type every holder is a
 * QuestionBankHolder, so onBindViewHolder can cast it and hand over the model at the same
 * position. The row count is the size of the list passed in.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.QuestionBankHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;

import java.util.List;

public class QuestionBankAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<QuestionBankModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public QuestionBankAdapter(Context context, List<QuestionBankModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Called only when RecyclerView needs a new row view; recycled holders skip this and go
     * straight to binding.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionBankHolder(LayoutInflater.from(context).inflate(R.layout.item_question_bank, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((QuestionBankHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must not be null; an empty list shows no rows.
        return dataList.size();
    }
}
