/*
 * Shows a header row followed by one row per TaskModel. Position 0 is always the header, built
 * from item_single_task_header with startType. Every later position maps to dataList at index
 * position - 1, so the count is the list size plus one. The two DecimalFormat objects are created
 * once and shared by all SingleTaskHolders.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.SingleTaskHolder;
import com.tortelin.czeducation.adapters.viewHolders.SingleTaskHolderHeader;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;

import java.text.DecimalFormat;
import java.util.List;

public class SingleTaskAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<TaskModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private DecimalFormat doubleFormat, intFofmat;
    /**
     * Any viewType other than viewType_normal builds the header holder in onCreateViewHolder.
     */
    private final int viewType_header = 38;
    private final int viewType_normal = 39;

    private int startType;

    public SingleTaskAdapter(Context context, List<TaskModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int startType) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        // With "######.#", 12.34 formats as "12.3" and 5.0 as "5", since optional # digits are
        // dropped when zero; the "######" pattern rounds 7.6 to "8".
        this.doubleFormat = new DecimalFormat("######.#");
        this.intFofmat = new DecimalFormat("######");
        this.startType = startType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == viewType_normal ?
                new SingleTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_single_task, parent, false), context, onRecyclerViewItemClickListener, doubleFormat, intFofmat)
                :
                new SingleTaskHolderHeader(LayoutInflater.from(context).inflate(R.layout.item_single_task_header, parent, false), startType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The header at position 0 is not bound here; its content comes only from the startType
        // given at creation. For row 3, dataList.get(2) is bound.
        if(position > 0)
            ((SingleTaskHolder) holder).bindHolder(dataList.get(position - 1));
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the header alone; dataList
        // must be non-null.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? viewType_header : viewType_normal;
    }
}
