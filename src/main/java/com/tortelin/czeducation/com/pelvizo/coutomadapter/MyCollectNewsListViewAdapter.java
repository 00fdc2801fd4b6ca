/*
 * Builds rows for saved news items: a picture, a title and a saved time with a fixed prefix. Rows
 * are recycled through a ViewHolder kept in the view tag. The picture goes through the shared
 * image loader with the common display options, and both text fields are set on every bind, so no
 * reused row keeps old content.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectNewsModel;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

/**
 * 我收藏的新闻  适配器：图片、标题、收藏时间
 */
public class MyCollectNewsListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the caller, not copied.
     */
    private List<MyCollectNewsModel.ResultMapBean.DataListBean> list;

    public MyCollectNewsListViewAdapter(Context context, List<MyCollectNewsModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as no rows, so getView never indexes into it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_mycollectnews_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.Dzw_MyCollectNewsItem_icon);
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_MyCollectNewsItem_title);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_MyCollectNewsItem_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollectNewsModel.ResultMapBean.DataListBean bean = list.get(position);
        // img_url is passed unchanged, and the row's image view is handed over again on each bind,
        // so a recycled row gets the new entry's picture.
        Mapplication.getImageLoader().displayImage(bean.getImg_url(), holder.icon, GetDisplayImageOptions.getOption());
        holder.title.setText(bean.getTitle());
        // A null create_time is shown as the text "null" after the prefix, because the two values
        // are joined by concatenation.
        holder.time.setText("收藏时间：" + bean.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView time;
    }
}
