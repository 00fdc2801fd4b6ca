/*
 * Shows one row per QuestionStateModel using the right/wrong exercise layout. Rows are inflated
 * with the stored Context. Each holder receives that Context and the click listener, and binding
 * passes the state model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ExerciseRWHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionStateModel;

import java.util.List;

public class ExerciseRWAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<QuestionStateModel> list;
    private Context context;

    public ExerciseRWAdapter(Context context, List<QuestionStateModel> list,
                             OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row is an ExerciseRWHolder.
        return new ExerciseRWHolder(LayoutInflater.from(context).inflate(R.layout.item_exercise_right_wrong,
                parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast relies on onCreateViewHolder building only ExerciseRWHolder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ExerciseRWHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read without a check.
        return list.size();
    }
}
