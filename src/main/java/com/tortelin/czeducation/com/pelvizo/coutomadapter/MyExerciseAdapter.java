/*
 * Builds rows for the user's practice records: the question name and a practice time with a fixed
 * prefix. It shows text only. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExerciseModel;

import java.util.List;

/**
 * 我的练习  适配器
 */
public class MyExerciseAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference; the adapter never changes it.
     */
    private List<MyExerciseModel.ResultMapBean.DataListBean> list;

    public MyExerciseAdapter(Context context, List<MyExerciseModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when entries change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_myexercise_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_MyExerciseItem_title);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_MyExerciseItem_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyExerciseModel.ResultMapBean.DataListBean bean = list.get(position);
        // The title is the question name, not a separate title field.
        holder.title.setText(bean.getQuestion_name());
        // Concatenation shows a null create_time as "null" after the prefix.
        holder.time.setText("练习时间：" + bean.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
