/*
 * Shows collected question papers, one QuestionCollectionModel per row, in
 * MyQuestionCollectionHolder views inflated from item_my_question_collection with the stored
 * context. Every holder shares the click listener passed in at construction and receives the whole
 * model when bound.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyQuestionCollectionHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;

import java.util.List;

/**
 * 文件描述：试卷收藏 列表 适配器
 */
public class MyQuestionCollectionAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    private List<QuestionCollectionModel> data;

    private OnRecyclerViewItemClickListener clickListener;

    public MyQuestionCollectionAdapter(Context context, List<QuestionCollectionModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuestionCollectionHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question_collection, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Positions map one to one onto the list.
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing on size().
        return data == null ? 0 : data.size();
    }
}
