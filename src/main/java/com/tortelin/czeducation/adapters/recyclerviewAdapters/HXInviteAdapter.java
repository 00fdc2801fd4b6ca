/*
 * Recycler adapter that shows one group-invitation row per GroupInviteModel in the given list. It
 * builds every row from item_hx_invite as an HXInviteHolder and hands each holder the shared date
 * format and the refuse and agree click listeners.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.HXInviteHolder;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.hyphenate.easeui.model.GroupInviteModel;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 邀请加入群聊适配器
 */

public class HXInviteAdapter extends BaseRecyclerViewAdapter {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<GroupInviteModel> dataList;
    private Context context;
    private SimpleDateFormat simpleDateFormat;
    private OnRecommendLikeClickListener onRecommendLikeClickListener;
    private OnRecommendDislikeClickListener onRecommendDislikeClickListener;

    public HXInviteAdapter(Context context, List<GroupInviteModel> dataList, OnRecommendLikeClickListener onRecommendLikeClickListener, OnRecommendDislikeClickListener onRecommendDislikeClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecommendLikeClickListener = onRecommendLikeClickListener;
        this.onRecommendDislikeClickListener = onRecommendDislikeClickListener;

        // One formatter serves all holders: two-digit month and day, then 24-hour hour and minute,
        // in the default locale and time zone.
        simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so each row uses the same layout; the holder takes the
        // dislike listener before the like listener, the reverse of this constructor's order.
        return new HXInviteHolder(LayoutInflater.from(context).inflate(R.layout.item_hx_invite, parent, false), context, simpleDateFormat, onRecommendDislikeClickListener, onRecommendLikeClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((HXInviteHolder) holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
