package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.support.v7.widget.RecyclerView;

import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;

/**
 * RecyclerView.Adapter 的抽象类
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder>{



}
