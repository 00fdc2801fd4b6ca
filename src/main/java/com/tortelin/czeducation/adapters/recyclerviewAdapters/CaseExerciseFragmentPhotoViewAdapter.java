/*
 * Shows String entries in a RecyclerView, one item_fragment_case_imgs row each, through
 * CaseExerciseFragmentPhotoViewHolder. The context stored by the constructor inflates every row
 * and is also passed to each holder, along with the shared photo click listener. Binding hands the
 * string at the row's position to the holder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CaseExerciseFragmentPhotoViewHolder;
import com.tortelin.czeducation.interfaceSet.OnPhotoViewItemClickListener;

import java.util.List;

public class CaseExerciseFragmentPhotoViewAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<String> dataList;
    private OnPhotoViewItemClickListener onPhotoViewItemClickListener;

    public CaseExerciseFragmentPhotoViewAdapter(Context context, List<String> dataList, OnPhotoViewItemClickListener onPhotoViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onPhotoViewItemClickListener = onPhotoViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseExerciseFragmentPhotoViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_fragment_case_imgs, parent, false),
                context,
                onPhotoViewItemClickListener
        );
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds
     * CaseExerciseFragmentPhotoViewHolder instances.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CaseExerciseFragmentPhotoViewHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read without a
        // check; an empty list shows no rows.
        return dataList.size();
    }
}
