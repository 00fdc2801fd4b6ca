/*
 * Shows AudioBookModel entries in a RecyclerView, one item_book_listening row per entry, through
 * BookListeningHolder. Every holder it creates receives the one click listener passed to the
 * constructor. Binding hands the entry at the row's position to the holder.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.BookListeningHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;

import java.util.List;

public class BookListeningAdapter extends BaseRecyclerViewAdapter{

    private List<AudioBookModel> dataList;

    private OnRecyclerViewItemClickListener clickListener;

    public BookListeningAdapter(List<AudioBookModel> dataList, OnRecyclerViewItemClickListener clickListener) {
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView add the row itself,
        // while the parent's layout params still apply.
        return new BookListeningHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_listening,parent,false), clickListener
        );
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the list simply shows nothing.
        return dataList == null ? 0 : dataList.size();
    }
}
