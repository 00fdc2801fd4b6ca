/*
 * Shows the user's answers, one ProfessionalAnswerModel per row, in MyAnswerHolder views inflated
 * from item_my_answer with the parent's context. Each holder gets the shared click listener at
 * creation and the whole model on bind.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyAnswerHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;

import java.util.List;

/**
 * 文件描述：我的回答的适配器
 */
public class MyAnswerAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;

    private List<ProfessionalAnswerModel> dataList;

    public MyAnswerAdapter(OnRecyclerViewItemClickListener clickListener, List<ProfessionalAnswerModel> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAnswerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The position indexes the list directly, since there are no header or footer rows.
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before its data is
        // available.
        return dataList == null ? 0 : dataList.size();
    }
}
