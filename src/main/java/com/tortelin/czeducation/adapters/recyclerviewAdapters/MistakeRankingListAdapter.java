/*
 * Lays out a ranked question list as one head row followed by body rows. The head row receives the
 * first three questions together, and each later row receives one question paired with its rank
 * number. getItemCount, getItemViewType and onBindViewHolder share the offset that maps row
 * positions to list indices, so changing the head size means changing all three together. setData
 * swaps the list and triggers a full refresh.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MistakeRankingListBodyHolder;
import com.tortelin.czeducation.adapters.viewHolders.MistakeRankingListHeadHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;

import java.util.List;
import java.util.TreeMap;

/**
 * 文件描述：错题排行名单适配器
 */
public class MistakeRankingListAdapter extends BaseRecyclerViewAdapter {

    private final int VIEW_TYPE_HEAD = 0; // 头部类型，这里主要是显示前3名
    private final int VIEW_TYPE_BODY = 1; // 主体类型，这里主要是显示后面的试题

    private Context context;

    private List<QuestionListModel> data;

    private OnRecyclerViewItemClickListener clickListener;

    public MistakeRankingListAdapter(Context context, List<QuestionListModel> data, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                viewHolder = new MistakeRankingListHeadHolder(LayoutInflater.from(context).inflate(R.layout.item_mistake_ranking_list_head, parent, false), clickListener);
                break;
            case VIEW_TYPE_BODY:
                viewHolder = new MistakeRankingListBodyHolder(LayoutInflater.from(context).inflate(R.layout.item_mistake_ranking_list_body, parent, false), clickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // For the head, a list of 1 to 3 items is passed whole, and a larger list is passed as a
        // three-element subList view of it.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEAD:
                if (data.size() < 4) { // 不超过三个元素，则全部显示
                    holder.bindHolder(data);
                } else {
                    holder.bindHolder(data.subList(0,3));
                }
                break;
            case VIEW_TYPE_BODY: // 后面的部分只需要显示试题名称(注意，编号要重新计算)
                // 这里创建一个Map同时传递编号和数据
                TreeMap<Integer, QuestionListModel> treeMap = new TreeMap<Integer, QuestionListModel>();
                // Position p maps to index p + 2 because the single head row covers indices 0 to
                // 2, and the rank is index plus one. For example, position 1 shows data.get(3) as
                // number 4.
                treeMap.put((position + 3), data.get(position + 2)); // 保留3个头部，同时position是从0开始
                holder.bindHolder(treeMap);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the head, and every other position is a body row.
        return position == 0 ? VIEW_TYPE_HEAD : VIEW_TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (data == null || data.size() == 0) {
            count = 0;
        } else {
            // One or two items give a single row, the head alone. n items with n of 3 or more give
            // n - 2 rows: one head plus n - 3 body rows. For example, 5 items give 3 rows, so body
            // positions 1 and 2 read indices 3 and 4.
            count = (data.size() < 3 && data.size() > 0) ? 1 : data.size() - 2;
        }
        return count;
    }

    /**
     * 设置数据
     * @param data 数据数组
     */
    public void setData(List<QuestionListModel> data) {
        // The list is replaced by reference and every row is rebound. A null list gives a count of
        // zero.
        this.data = data;
        notifyDataSetChanged();
    }
}
