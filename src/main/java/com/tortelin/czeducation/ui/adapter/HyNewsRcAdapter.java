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
import com.tortelin.czeducation.ui.Bean.HyNewsBean;

import java.util.List;

/**
 * 行业新闻列表：图片、标题、发布时间，点击交给 OnItemClickLitener
 */
public class HyNewsRcAdapter extends RecyclerView.Adapter<HyNewsRcAdapter.MyViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<HyNewsBean.ResultMapBean.DataListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public HyNewsRcAdapter(Context context, List<HyNewsBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_rc, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        HyNewsBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCreateTime());
        if (bean.getImgUrl() == null || bean.getImgUrl().equals("")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                    .into(holder.img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
