/*
 * Base RecyclerView adapter for news-style rows: it inflates item_news_rc, fills the title, time
 * and optional image from three abstract getters, and reports taps through OnItemClickLitener.
 * Subclasses only map a bean of type T to those three strings, while binding, image visibility and
 * click position handling stay here.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;

import java.util.List;

/**
 * 资讯类列表（行业新闻、首页资讯、通知文件、政策法规）：图片、标题、发布时间，点击交给 OnItemClickLitener；
 * 子类只说明每行的数据从哪里取
 */
public abstract class NewsRcAdapter<T> extends RecyclerView.Adapter<NewsRcAdapter.MyViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<T> list;
    /**
     * Null until setOnItemClickLitener is called; taps are ignored until then.
     */
    private OnItemClickLitener mOnItemClickLitener;

    protected NewsRcAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not used.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_rc, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        T bean = list.get(position);
        String imgUrl = getImgUrl(bean);
        holder.tvTitle.setText(getTitle(bean));
        holder.tvTime.setText(getCreateTime(bean));
        // A null or empty URL hides the image. VISIBLE is set explicitly in the other branch
        // because a recycled holder may have been hidden for an earlier row.
        if (imgUrl == null || imgUrl.equals("")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                    .into(holder.img);
        }
        // A listener is attached on every bind; it captures the holder, not the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time rather than at bind time, so after
                // inserts or removals the callback gets the row's current place; NO_POSITION, as
                // during a removal, skips the callback.
                int pos = holder.getLayoutPosition();
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    /**
     * The getTitle and getCreateTime results go straight to setText, while getImgUrl decides
     * whether the image is shown.
     */
    protected abstract String getTitle(T bean);

    protected abstract String getCreateTime(T bean);

    protected abstract String getImgUrl(T bean);

    @Override
    public int getItemCount() {
        // The count tracks the caller's list directly, since the list is stored by reference.
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvTitle;
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img_news);
            tvTitle = (TextView) view.findViewById(R.id.tv_news_title);
            tvTime = (TextView) view.findViewById(R.id.tv_news_time);
        }
    }
}
