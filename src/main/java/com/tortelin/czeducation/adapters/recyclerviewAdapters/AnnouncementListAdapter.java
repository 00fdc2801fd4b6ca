/*
 * Lists NewsModel announcements in a RecyclerView, one AnnouncementListHolder per row, each built
 * with the context and the click listener. The entry at each position is passed to that holder's
 * bindHolder. setData swaps in a new list and refreshes every row.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.AnnouncementListHolder;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;

import java.util.List;

public class AnnouncementListAdapter extends BaseRecyclerViewAdapter{


    private Context context;
    private List<NewsModel> data;
    private OnRecyclerViewItemClickListener clickListener;


    public AnnouncementListAdapter(Context context, List<NewsModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementListHolder(context, LayoutInflater.from(context).inflate(R.layout.item_announcement_list, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AnnouncementListHolder.
        AnnouncementListHolder announcementListHolder = (AnnouncementListHolder) holder;

        announcementListHolder.bindHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists and
        // filled later through setData.
        return data == null ? 0 : data.size();
    }

    public void setData(List<NewsModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
