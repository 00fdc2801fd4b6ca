/*
 * Builds StudyRankHolder rows from item_study_rank with the context and click listener. The row
 * count is fixed at 30 and does not depend on dataList. onBindViewHolder writes nothing to the
 * holder, so each row's content comes only from the inflated layout and the holder's construction.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.StudyRankHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;

import java.util.List;

public class StudyRankAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<StudyRankModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public StudyRankAdapter(Context context, List<StudyRankModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudyRankHolder(LayoutInflater.from(context).inflate(R.layout.item_study_rank, parent, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Thirty rows regardless of dataList, including when it is null or empty, since this
        // method does not read it.
        return 30;
    }
}
