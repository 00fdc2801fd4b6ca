/*
 * Shows one item_main_2nd_company_manage row per HotCourseModel. Each row is wrapped in an
 * InstituteCompanyManageHolder that is given the context and the click listener and is bound to
 * the model at its position. The list is held by reference, so edits made by the caller show after
 * the adapter is notified.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.InstituteCompanyManageHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.HotCourseModel;

import java.util.List;

/**
 * 主二级页面-企业管理图 内的recyclerview的适配器
 */

public class InstituteCompanyManageAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    private List<HotCourseModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public InstituteCompanyManageAdapter(Context context, List<HotCourseModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater does not turn the row's root layout_* attributes into
        // layout params, so the layout manager's default params size the row.
        return new InstituteCompanyManageHolder(LayoutInflater.from(context).inflate(R.layout.item_main_2nd_company_manage, null, false), context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((InstituteCompanyManageHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
