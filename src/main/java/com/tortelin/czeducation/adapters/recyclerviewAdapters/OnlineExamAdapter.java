/*
 * Lists ExamInfoModel entries, one OnlineExamHolder per row inflated from item_online_exam. The
 * int type given to the constructor goes unchanged to every holder along with the click listener,
 * so one adapter instance renders all its rows in the same mode. Binding passes the model at each
 * position to bindHolder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.OnlineExamHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;

import java.util.List;

public class OnlineExamAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener clickListener;
    private List<ExamInfoModel> data;
    private Context context;
    /**
     * Fixed for the adapter's life; every holder created gets this same value.
     */
    private int type;

    public OnlineExamAdapter(Context context, List<ExamInfoModel> data, OnRecyclerViewItemClickListener clickListener, int type) {
        this.data = data;
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineExamHolder(LayoutInflater.from(context).inflate(R.layout.item_online_exam, parent, false), clickListener, type);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads size directly, so data must be non-null before the RecyclerView first lays out.
        return data.size();
    }
}
