/*
 * Feeds study-log rows to a ListView. getView reuses a recycled row when one is given, or else
 * inflates item_class_progress and stores a ViewHolder in its tag. It then writes the row's name,
 * progress and time text as given. The adapter keeps the caller's list itself, not a copy, so
 * later changes to that list appear after notifyDataSetChanged.
 */
package com.tortelin.czeducation.ui.PersonalCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassProgressBean;
import java.util.List;

/**
 * 学员学习记录（做题、课程）：名称、进度、时间
 */
public class ClassProgressLvAdapter extends BaseAdapter {
    private Context context;
    private List<ClassProgressBean.ResultMapBean.DataListBean> list;

    public ClassProgressLvAdapter(Context context, List<ClassProgressBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows; a null list passed to the constructor throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as its id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Every recycled view was inflated by this adapter, so its tag is always one of these
        // ViewHolders.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_progress, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ClassProgressBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tv_progress_name.setText(bean.getName());
        holder.tv_progress_value.setText(bean.getProgress());
        holder.tv_progress_time.setText(bean.getGmtCreate());
        return view;
    }

    static class ViewHolder {
        TextView tv_progress_name;
        TextView tv_progress_value;
        TextView tv_progress_time;

        /**
         * Finds the three TextViews once per inflated row; later binds reuse them.
         */
        ViewHolder(View view) {
            tv_progress_name = (TextView) view.findViewById(R.id.tv_progress_name);
            tv_progress_value = (TextView) view.findViewById(R.id.tv_progress_value);
            tv_progress_time = (TextView) view.findViewById(R.id.tv_progress_time);
        }
    }
}
