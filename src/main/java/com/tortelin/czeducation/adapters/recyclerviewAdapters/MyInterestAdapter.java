/*
 * Shows interest tags as toggleable rows. The first row uses a separate centre layout and the rest
 * use the outside layout, but both go into the same SimpleViewHolder with one TextView. Binding
 * paints the checked or unchecked style from each model's hobbyCheck flag. A click flips that flag
 * on the model and repaints the text view directly, without notifying the adapter. Because the
 * flag lives on the models in the list, the caller can read the selection back from that list.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;

import java.util.List;

/**
 * 文件描述：  兴趣标签
 */
public class MyInterestAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_CENTER = 0; // 中心位置
    private final int VIEW_TYPE_OUTSIDE = 1; // 除中心以外的其他位置

    private List<UserInterestClassModel.UserInterestModel> dataList;

    public MyInterestAdapter(List<UserInterestClassModel.UserInterestModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_CENTER:
                viewHolder = new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_interest_center, parent, false));
                break;
            case VIEW_TYPE_OUTSIDE:
                viewHolder = new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_interest_outside, parent, false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        // The model is final so the click listener below can capture it.
        final UserInterestClassModel.UserInterestModel userInterestModel = dataList.get(position);
        simpleViewHolder.textView.setText(userInterestModel.getTypeName());
        // 同时添加选中效果
        View itemView = holder.itemView;
        // A hobbyCheck of 1 counts as checked, and any other value is drawn unchecked with the
        // #333333 text color.
        if (userInterestModel.getHobbyCheck() == 1) { // 选中
            simpleViewHolder.textView.setBackgroundResource(R.drawable.my_interest_checked);
            simpleViewHolder.textView.setTextColor(Color.WHITE);
        } else { // 未选中
            simpleViewHolder.textView.setBackgroundResource(R.drawable.my_interest_unchecked);
            simpleViewHolder.textView.setTextColor(Color.parseColor("#333333"));
        }
        // A new listener is set on every bind, replacing the one from the view's previous
        // position, so a recycled view always toggles the model it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle turns 1 into 0 and any other value into 1, and changes the style to
                // match so the view stays in step without a rebind.
                if (userInterestModel.getHobbyCheck() == 1) {
                    simpleViewHolder.textView.setBackgroundResource(R.drawable.my_interest_unchecked);
                    simpleViewHolder.textView.setTextColor(Color.parseColor("#333333"));
                    userInterestModel.setHobbyCheck(0);
                } else {
                    simpleViewHolder.textView.setBackgroundResource(R.drawable.my_interest_checked);
                    simpleViewHolder.textView.setTextColor(Color.WHITE);
                    userInterestModel.setHobbyCheck(1);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the centre layout.
        return position == 0 ? VIEW_TYPE_CENTER : VIEW_TYPE_OUTSIDE;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Both layouts must contain a TextView with the id textview, since the holder looks it
            // up the same way for either view type.
            textView = (TextView) itemView.findViewById(R.id.textview);
        }
    }
}
