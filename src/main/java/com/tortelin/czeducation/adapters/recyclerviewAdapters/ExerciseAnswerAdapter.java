/*
 * Shows a list of QuestionItemModel answers, one per row, using the exercise-answer layout. Rows
 * are inflated with the stored Context, but the holder receives only the view and the click
 * listener. Binding passes the question item at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ExerciseAnswerHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionItemModel;

import java.util.List;

public class ExerciseAnswerAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<QuestionItemModel> list;
    private Context context;

    public ExerciseAnswerAdapter(Context context, List<QuestionItemModel> list,
                                 OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the sibling adapters, this one does not pass the Context to the holder.
        return new ExerciseAnswerHolder(LayoutInflater.from(context).inflate(R.layout.item_exercise_answer,
                parent, false), onRecyclerViewItemClickListener);
    }

    /**
     * The cast holds because this adapter creates only ExerciseAnswerHolder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ExerciseAnswerHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be non-null before the RecyclerView asks for
        // the count.
        return list.size();
    }
}
