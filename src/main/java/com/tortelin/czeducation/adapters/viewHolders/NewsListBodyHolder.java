/*
 * Shows one news entry as a body row in a RecyclerView list, with its title, update time and
 * image, and reports taps on its layout. The constructor binds the views through ButterKnife
 * before it stores the context and listener and attaches the click handler to relativeLayout.
 * bindHolder reads a NewsModel and hands the image URL and context to GlideUtils. onClick passes a
 * tap on with the adapter position unless no listener is set or the tap is a repeat.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class NewsListBodyHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_news_list_body_title)
    TextView title;//新闻 标题
    @BindView(R.id.item_news_list_body_time)
    TextView time;//新闻发布时间
    @BindView(R.id.item_news_list_body_iv)
    ImageView imageView;
    @BindView(R.id.item_news_list_body_layout)
    RelativeLayout relativeLayout;

    //数据实体类
    private NewsModel newsModel;
    private Context context;

    private OnRecyclerViewItemClickListener clickListener;

    public NewsListBodyHolder(View itemView, Context context, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.clickListener = clickListener;
        // Depends on the bind call above, because relativeLayout is null until ButterKnife fills
        // it.
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // Throws ClassCastException if the item is not a NewsModel.
        newsModel = (NewsModel) item;

        title.setText(notNull(newsModel.getTitle()));
        time.setText(notNull(newsModel.getUpdateTime()));
        // The stored context is used only here, for the image load.
        GlideUtils.show(context, notNull(newsModel.getImgUrl()), imageView);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
