/*
 * Adapts a list of MyVideoModel DataListBeans to list rows. getView inflates dzw_myvideo_item only
 * when no recycled view is given. It caches the five child views in a ViewHolder stored as the
 * row's tag, then fills the image through ImageLoader and the three detail lines with labelled
 * text. The list is held by reference, so a caller that changes it must then call
 * notifyDataSetChanged.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyVideoAdapter extends BaseAdapter {
    private Context context;
    private List<MyVideoModel.ResultMapBean.DataListBean> list;

    public MyVideoAdapter(Context context, List<MyVideoModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the Integer 0 instead of a bean, so callers cannot assume
        // the result is a DataListBean.
        return list != null ? list.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows skip inflation and findViewById; their tag already holds the ViewHolder
        // built here.
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout parameters are not applied
            // from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_myvideo_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.Dzw_MyVideoItem_icon);
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_MyVideoItem_title);
            holder.totalCourseCount = (TextView) convertView.findViewById(R.id.Dzw_MyVideoItem_totalCourseCount);
            holder.recentScan = (TextView) convertView.findViewById(R.id.Dzw_MyVideoItem_recentScan);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_MyVideoItem_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike getCount, this reads the list without a null check; it is reached only when
        // getCount reported rows.
        MyVideoModel.ResultMapBean.DataListBean bean = list.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg_url(), holder.icon, GetDisplayImageOptions.getOption());
        holder.title.setText(bean.getCombo_name());
        holder.totalCourseCount.setText("合计课时：" + bean.getPeriod());
        holder.recentScan.setText("最近浏览：" + bean.getLesson_name());
        // Each label is joined with the raw value, for example "合计课时：" followed by the period,
        // shown as-is with no formatting.
        holder.time.setText("观看时间：" + bean.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView totalCourseCount;
        TextView recentScan;
        TextView time;
    }
}
