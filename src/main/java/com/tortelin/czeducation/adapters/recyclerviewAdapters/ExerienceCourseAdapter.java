/*
 * Shows experience courses, one ExperienceCourseModel per row, using the experience-course list
 * layout. Rows are inflated with the stored Context. Each holder receives the Context and the
 * click listener, and binding passes the model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ExperienceCourseHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;

import java.util.List;

public class ExerienceCourseAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<ExperienceCourseModel> list;
    private Context context;

    public ExerienceCourseAdapter(Context context, List<ExperienceCourseModel> list,
                                  OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row is an ExperienceCourseHolder.
        return new ExperienceCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_experience_course_list,
                parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast holds because this adapter creates only ExperienceCourseHolder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ExperienceCourseHolder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; onBindViewHolder is only reached for positions below this
        // count.
        return list != null ? list.size() : 0;
    }
}
