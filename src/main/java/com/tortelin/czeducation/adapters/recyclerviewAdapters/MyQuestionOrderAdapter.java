/*
 * Feeds a RecyclerView with one row per QuestionOrderModel. Each row is a MyQuestionOrderHolder
 * inflated from item_my_question_order and given the shared click listener, and binding hands the
 * model at that position to the holder's bindHolder. The list is stored as passed, not copied, so
 * changes to it appear only after the owner calls a notify method.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyQuestionOrderHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionOrderModel;

import java.util.List;

public class MyQuestionOrderAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<QuestionOrderModel> data;
    private OnRecyclerViewItemClickListener clickListener;

    public MyQuestionOrderAdapter(Context context, List<QuestionOrderModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the item keeps its XML layout params
        // while RecyclerView decides when to attach it.
        return new MyQuestionOrderHolder(LayoutInflater.from(context).inflate(R.layout.item_my_question_order, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows and onBindViewHolder is never
        // called.
        return data == null ? 0 : data.size();
    }
}
