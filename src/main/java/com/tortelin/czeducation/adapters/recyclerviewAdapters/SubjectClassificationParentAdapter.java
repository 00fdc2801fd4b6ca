/*
 * Supplies ten rows, each inflated from item_subject_classification_parent and wrapped in a
 * SubjectClassificationParentHolder that gets the context and a child click listener. Each bind
 * passes a new plain Object to the holder. The row count is a fixed 10.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.SubjectClassificationParentHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewChildClickListener;

/**
 * 专业分类
 */
public class SubjectClassificationParentAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private OnRecyclerViewChildClickListener childClickListener;

    public SubjectClassificationParentAdapter(Context context, OnRecyclerViewChildClickListener childClickListener) {
        this.context = context;
        this.childClickListener = childClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Logs every holder creation under the tag sysout; because each position has its own view
        // type, this can fire once for each of the ten rows.
        Log.i("sysout", "SubjectClassificationParentAdapter  onCreateViewHolder");

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_subject_classification_parent, parent, false);
        return new SubjectClassificationParentHolder(context, itemView, childClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // 绑定一个空数据
        holder.bindHolder(new Object());
    }

    @Override
    public int getItemCount() {
        // 得到的是假数据
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // 每个位置使用独立的 viewType
        return position;
    }
}
