/*
 * Lists BEBooksModel entries in a RecyclerView with the item_be_books row, the same layout
 * BECollectAdapter uses, each held by a BeBooksHolder. The holder gets the row and the click
 * listener but not the context, and onBindViewHolder gives it the book at each position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.BeBooksHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;

import java.util.List;

//电子书：Adapter
public class BeBooksAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    private List<BEBooksModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BeBooksAdapter(Context context, List<BEBooksModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeBooksHolder(LayoutInflater.from(context).inflate(R.layout.item_be_books, parent, false), onRecyclerViewItemClickListener);
    }

    /**
     * Only BeBooksHolder is ever created here, so the cast inside always succeeds.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((BeBooksHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null whenever the RecyclerView asks for the row count.
        return dataList.size();
    }
}
