/*
 * Shows one news entry as a head row in a RecyclerView list, with its title, summary text, update
 * time and image, and reports taps on its layout. As in the body row, ButterKnife binds the views
 * first; then the context and listener are kept and the holder attaches itself to linearLayout.
 * bindHolder reads a NewsModel and passes its image URL and the context to GlideUtils. onClick
 * passes a tap on with the adapter position when a listener exists and the tap is not a repeat.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class NewsListHeadHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_news_list_head_title)
    TextView title;
    @BindView(R.id.item_news_list_head_time)
    TextView time;
    @BindView(R.id.item_news_list_head_content)
    TextView content;
    @BindView(R.id.item_news_list_head_iv)
    ImageView imageView;
    @BindView(R.id.item_news_list_head_layout)
    LinearLayout linearLayout;

    //数据实体类
    private NewsModel newsModel;
    private Context context;

    private OnRecyclerViewItemClickListener clickListener;

    public NewsListHeadHolder(View itemView, Context context, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.clickListener = clickListener;
        // Requires the bind call above, which fills linearLayout; called earlier, this line would
        // throw NullPointerException.
        linearLayout.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object item) {
        // Any item other than a NewsModel throws ClassCastException here.
        newsModel = (NewsModel) item;
        title.setText(notNull(newsModel.getTitle()));
        // The summary comes from getSketchContext; the body row has no view for it.
        content.setText(notNull(newsModel.getSketchContext()));
        time.setText(notNull(newsModel.getUpdateTime()));
        GlideUtils.show(context, notNull(newsModel.getImgUrl()), imageView);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Repeated taps reported by NoDoubleClickUtils are dropped.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
