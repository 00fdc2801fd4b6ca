/*
 * Shows mock exam papers by name only. Rows reuse MyQuestionHolder and the item_my_question
 * layout, and binding passes just getQuestionName() of each QuestionListModel. All holders share
 * the click listener given at construction.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyQuestionHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;

import java.util.List;

/**
 * 文件描述：模拟考试适配器
 */
public class MyExamAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<QuestionListModel> data;

    private OnRecyclerViewItemClickListener clickListener;

    public MyExamAdapter(Context context, List<QuestionListModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuestionHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only the name string reaches the holder, so it sees no other field of the model.
        holder.bindHolder(data.get(position).getQuestionName());
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be non-null when the RecyclerView first asks
        // for a count.
        return data.size();
    }
}
