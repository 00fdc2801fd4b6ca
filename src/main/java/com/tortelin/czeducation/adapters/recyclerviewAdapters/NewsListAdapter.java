/*
 * Shows a news list whose first row uses a head layout and whose later rows use a body layout.
 * getItemViewType picks the type from the position alone, and onCreateViewHolder builds the
 * matching holder with the context and click listener. onBindViewHolder then passes each model,
 * including the one at position 0, to the holder's bindHolder. setData swaps the backing list and
 * redraws every row.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.NewsListBodyHolder;
import com.tortelin.czeducation.adapters.viewHolders.NewsListHeadHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;

import java.util.List;

public class NewsListAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<NewsModel> data;
    private OnRecyclerViewItemClickListener clickListener;
    /**
     * Returned only for position 0; the two type values must stay distinct for the switch in
     * onCreateViewHolder.
     */
    private final int VIEW_TYPE_HEAD=0;
    private final int VIEW_TYPE_BODY=1;

    public NewsListAdapter(Context context, List<NewsModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        // Only the two values from getItemViewType reach here, so one case always matches and the
        // holder is never left null.
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                viewHolder = new NewsListHeadHolder(LayoutInflater.from(context).inflate(R.layout.item_news_list_head, parent, false), context, clickListener);
                break;
            case VIEW_TYPE_BODY:
                viewHolder = new NewsListBodyHolder(LayoutInflater.from(context).inflate(R.layout.item_news_list_body, parent, false), context, clickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The head row is bound with data.get(0), so the first model feeds the head and is not
        // repeated as a body row.
        holder.bindHolder(data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_BODY;
        if (position == 0){
            type = VIEW_TYPE_HEAD;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, and with an empty list no head row appears either.
        return data == null ? 0 : data.size();
    }

    public void setData(List<NewsModel> data) {
        // notifyDataSetChanged rebinds all rows, since the new list may differ in both size and
        // content; passing null clears the view.
        this.data = data;
        notifyDataSetChanged();
    }
}
