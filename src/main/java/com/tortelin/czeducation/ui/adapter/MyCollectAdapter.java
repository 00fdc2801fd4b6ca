/*
 * Shows collected items as item_collect rows with a title and a creation time, keeping a
 * ViewHolder in each row's tag to skip lookups on reused rows. The caller's list is stored, not
 * copied, so an entry the screen removes from that list disappears once notifyDataSetChanged is
 * called.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.MyCollectsBean;
import java.util.List;

/**
 * 我的收藏：标题、收藏时间，点击、长按删除由界面处理
 */
public class MyCollectAdapter extends BaseAdapter {
    private Context context;
    private List<MyCollectsBean.ResultMapBean.DataListBean> list;

    public MyCollectAdapter(Context context, List<MyCollectsBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        // New rows are inflated and given a holder; recycled rows reuse the holder saved in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyCollectsBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tv_collect_title.setText(bean.getTitle());
        // The gmtCreate text is shown exactly as the bean holds it, with no date formatting here.
        holder.tv_collect_time.setText(bean.getGmtCreate());
        return view;
    }

    static class ViewHolder {
        TextView tv_collect_title;
        TextView tv_collect_time;

        ViewHolder(View view) {
            tv_collect_title = (TextView) view.findViewById(R.id.tv_collect_title);
            tv_collect_time = (TextView) view.findViewById(R.id.tv_collect_time);
        }
    }
}
