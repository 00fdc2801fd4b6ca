/*
 * Shows Main1FastFun shortcut entries, all in one of two layouts chosen by list size. Up to 6
 * entries use MainFunctionsHorizontalHolder with item_function_horizontal, and more than 6 use
 * MainFunctionsVerticalHolder with item_function_vertical. Each holder gets the click listener and
 * is bound to the entry at its position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MainFunctionsHorizontalHolder;
import com.tortelin.czeducation.adapters.viewHolders.MainFunctionsVerticalHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;

import java.util.List;

public class MainFunctionsAdapter extends BaseRecyclerViewAdapter {
    private final int VIEW_TYPE_HORIZONTAL = 0;
    private final int VIEW_TYPE_VERTICAL = 1;

    private Context context;
    private List<Main1FastFun> datas;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public MainFunctionsAdapter(Context context, List<Main1FastFun> datas, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.datas = datas;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        // getItemViewType returns only these two codes, so holder is always set.
        switch (viewType) {
            case VIEW_TYPE_HORIZONTAL:
                // Inflates with the parent's context rather than the stored one.
                holder = new MainFunctionsHorizontalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_horizontal, parent, false), onRecyclerViewItemClickListener);
                break;
            case VIEW_TYPE_VERTICAL:
                holder = new MainFunctionsVerticalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_vertical, parent, false), onRecyclerViewItemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bindHolder(datas.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: 6 entries give horizontal and 7 give vertical. Growing or
        // shrinking the list across 6 therefore switches every row's layout after a full notify.
        return getItemCount() > 6 ? VIEW_TYPE_VERTICAL : VIEW_TYPE_HORIZONTAL;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
