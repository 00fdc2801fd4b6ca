/*
 * Binds message-board entries to chat-style rows that show who wrote each entry, its text and its
 * time. The author label depends on the entry type and on a teacher name the screen may supply
 * through setName after building the adapter.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.LiuYanBean;
import java.util.List;

/**
 * 留言记录：提问人（我 / 老师）、内容、时间
 */
public class ChartLvAdapter extends BaseAdapter {
    private Context context;
    private List<LiuYanBean.ResultMapBean.DataListBean> list;
    //老师的名字，老师的回复显示这个名字
    private String teacherName;

    public ChartLvAdapter(Context context, List<LiuYanBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This call changes no rows by itself. Call it before the list is shown, or follow it with
     * notifyDataSetChanged, so that rows already bound pick up the name.
     */
    public void setName(String name) {
        teacherName = name;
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
        // A row is inflated only when none is recycled, and the tag holder saves the lookups on
        // reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LiuYanBean.ResultMapBean.DataListBean bean = list.get(position);
        // Type 1 is a teacher's reply: with no name set it shows "老师", and after setName(x) it
        // shows x. Any other type, including 0, shows "我".
        holder.tv_chart_name.setText(bean.getType() == 1 ? (teacherName == null ? "老师" : teacherName) : "我");
        holder.tv_chart_content.setText(bean.getContext());
        holder.tv_chart_time.setText(bean.getGmtCreate());
        return view;
    }

    static class ViewHolder {
        TextView tv_chart_name;
        TextView tv_chart_content;
        TextView tv_chart_time;

        ViewHolder(View view) {
            tv_chart_name = (TextView) view.findViewById(R.id.tv_chart_name);
            tv_chart_content = (TextView) view.findViewById(R.id.tv_chart_content);
            tv_chart_time = (TextView) view.findViewById(R.id.tv_chart_time);
        }
    }
}
