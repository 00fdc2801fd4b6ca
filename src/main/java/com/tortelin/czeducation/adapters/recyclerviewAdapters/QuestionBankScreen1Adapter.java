/*
 * Renders CourseCenterScreen1Rv1Model entries with the item_course_center_screen2 layout, passing
 * the context, the click listener and an int type to every QuestionBankScreen1Holder. A second
 * view type would build a ScreenViewBottomHolder from view_screenview_bottom_layout. However,
 * getItemViewType returns viewtype_normal for every position, so only the first branch of
 * onCreateViewHolder runs.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.QuestionBankScreen1Holder;
import com.tortelin.czeducation.adapters.viewHolders.ScreenViewBottomHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;

import java.util.List;

public class QuestionBankScreen1Adapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<CourseCenterScreen1Rv1Model> list;
    private int type;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; they must differ from
     * each other.
     */
    private final int viewtype_normal=0;
    private final int viewtype_bottom=1;

    public QuestionBankScreen1Adapter(Context context, List<CourseCenterScreen1Rv1Model> list, int type, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder baseRecyclerViewHolder= null;
        // Only values from getItemViewType reach this switch, and at present that is always
        // viewtype_normal.
        switch (viewType){
            case viewtype_normal:
                baseRecyclerViewHolder= new QuestionBankScreen1Holder(LayoutInflater.from(context).inflate(R.layout.item_course_center_screen2, parent, false), context, onRecyclerViewItemClickListener, type);
                break;
            case viewtype_bottom:
                baseRecyclerViewHolder=new ScreenViewBottomHolder(LayoutInflater.from(context).inflate(R.layout.view_screenview_bottom_layout, parent, false),onRecyclerViewItemClickListener);
                break;
        }
        return baseRecyclerViewHolder;
    }

    /**
     * The cast holds only while every row is viewtype_normal, because a ScreenViewBottomHolder is
     * not a QuestionBankScreen1Holder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((QuestionBankScreen1Holder) holder).bindHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewtype_normal;
    }
}
