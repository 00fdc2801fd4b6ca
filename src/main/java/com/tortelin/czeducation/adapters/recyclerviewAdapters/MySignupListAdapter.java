/*
 * RecyclerView adapter that inflates item_my_signup_list rows into MySignupListHolder and hands
 * each holder the object at its position in dataList.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MySignupListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名列表。页面没有报名数据来源，列表为空。
 */
public class MySignupListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Starts empty and nothing in this class adds to it, so getItemCount returns 0 and no holder
     * is bound.
     */
    private List<Object> dataList = new ArrayList<>();

    public MySignupListAdapter() {
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySignupListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_signup_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // bindHolder takes a plain Object, so casting it to the expected row type is left to the
        // holder.
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
