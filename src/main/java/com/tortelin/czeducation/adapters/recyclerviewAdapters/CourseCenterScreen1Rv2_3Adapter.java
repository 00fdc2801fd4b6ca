/*
 * Shows the same CourseCenterScreen1Rv1Model entries as CourseCenterScreen1Rv1Adapter, but in the
 * item_course_center_screen1_rv2_3 layout through CourseCenterScreen1Rv2_3Holder. The stored
 * context inflates rows and goes to every holder with the shared click listener. Binding passes
 * the model at the position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseCenterScreen1Rv2_3Holder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;

import java.util.List;

public class CourseCenterScreen1Rv2_3Adapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<CourseCenterScreen1Rv1Model> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public CourseCenterScreen1Rv2_3Adapter(Context context, List<CourseCenterScreen1Rv1Model> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseCenterScreen1Rv2_3Holder(
                LayoutInflater.from(context).inflate(R.layout.item_course_center_screen1_rv2_3,parent,false),
                context,
                onRecyclerViewItemClickListener
        );
    }

    /**
     * The cast holds because onCreateViewHolder only returns CourseCenterScreen1Rv2_3Holder
     * instances.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        //绑定数据
        ((CourseCenterScreen1Rv2_3Holder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return list.size();
    }
}
