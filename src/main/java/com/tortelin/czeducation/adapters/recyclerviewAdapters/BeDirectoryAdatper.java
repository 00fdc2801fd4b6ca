/*
 * Turns a list of BookDirectoryModel entries into RecyclerView rows using
 * item_be_book_directories. Each row is held by a BeDirectoryHolder built with the context and the
 * click listener. onBindViewHolder passes that holder the entry at its position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.BeDirectoryHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;

import java.util.List;

/**
 * 电子书：目录 Adapter
 */
public class BeDirectoryAdatper extends BaseRecyclerViewAdapter {

    private Context context;
    private List<BookDirectoryModel> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BeDirectoryAdatper(Context context, List<BookDirectoryModel> list, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.list = list;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the row use parent's layout params and leaves adding the view to
        // RecyclerView.
        return new BeDirectoryHolder(LayoutInflater.from(context).inflate(R.layout.item_be_book_directories, parent, false), context, onRecyclerViewItemClickListener);
    }

    /**
     * The cast holds because onCreateViewHolder only makes BeDirectoryHolder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((BeDirectoryHolder) holder).bindHolder(list.get(position));
    }


    @Override
    public int getItemCount() {
        // list must not be null, because its size is read unchecked.
        return list.size();
    }


}
