/*
 * Lists construction news items, turning each DataListBean into an item_news_rc row with a title,
 * creation time and an optional picture. Rows are recycled through a ViewHolder kept in the view's
 * tag. The picture is loaded by Glide only when the bean has a non-empty URL, and otherwise
 * hidden. Clicks are left to the hosting screen.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.QuickInforatiom;

import java.util.List;

/**
 * 建设资讯列表：图片、标题、发布时间，点击由界面处理
 */
public class SyListAdapter extends BaseAdapter {
    private Context context;
    private List<QuickInforatiom.ResultMapBean.DataListBean> list;

    public SyListAdapter(Context context, List<QuickInforatiom.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the adapter holds the caller's list object, not a copy.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // On first inflation the holder is created and tagged onto the row; later calls for a
        // recycled row take it back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_news_rc, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuickInforatiom.ResultMapBean.DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCreateTime());
        // Both branches set visibility because rows are recycled: if row 3 has no URL its picture
        // is set to GONE, and when that view is reused for row 7 with a URL, the VISIBLE branch
        // has to bring it back.
        if (bean.getImgUrl() == null || bean.getImgUrl().equals("")) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            // The default mipmap covers the picture while loading and on a failed load.
            Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                    .into(holder.img);
        }
        return view;
    }

    /**
     * Holds the picture, title and time views of one inflated row.
     */
    static class ViewHolder {
        ImageView img;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img_news);
            tvTitle = (TextView) view.findViewById(R.id.tv_news_title);
            tvTime = (TextView) view.findViewById(R.id.tv_news_time);
        }
    }
}
