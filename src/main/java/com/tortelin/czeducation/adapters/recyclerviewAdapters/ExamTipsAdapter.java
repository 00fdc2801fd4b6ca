/*
 * Inflates exam-tip rows with the stored Context and gives each holder the Context and the click
 * listener. The row count is fixed and binding writes nothing, so every row shows only what the
 * layout itself contains.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ExamTipsHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ExamTipsModel;

import java.util.List;

public class ExamTipsAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private List<ExamTipsModel> dataList;
    private Context context;

    public ExamTipsAdapter(Context context, List<ExamTipsModel> dataList,
                           OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row is an ExamTipsHolder.
        return new ExamTipsHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_tips, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * No data is pushed into the holder, so recycled rows keep whatever state they already had.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is always 30, whatever the size of the stored list.
        return 30;
    }
}
