/*
 * Lists CoinDetailsModel entries as item_coin_record rows through CoinRecordHolder. Rows take no
 * click listener: each holder receives only its inflated view, and binding passes the record at
 * the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CoinRecordHolder;
import com.pelvizo.mainlibrary.dataModelSet.models.CoinDetailsModel;

import java.util.List;

public class CoinRecordAdapter extends BaseRecyclerViewAdapter {

    private List<CoinDetailsModel> dataList;

    public CoinRecordAdapter(List<CoinDetailsModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinRecordHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_record,parent,false)
        );
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The constructor's list must not be null, since its size is read without a check.
        return dataList.size();
    }
}
