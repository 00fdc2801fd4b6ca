/*
 * Builds rows for saved job postings, each with a title and a saved time that carries a fixed
 * prefix. It shows text only, with no image. Rows are inflated once and recycled through a
 * ViewHolder kept in the view tag, and both text views are set on every bind.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectApplyModel;

import java.util.List;

/**
 * 我收藏的职位  适配器
 */
public class MyCollectApplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference; changes need notifyDataSetChanged to show.
     */
    private List<MyCollectApplyModel.ResultMapBean.DataListBean> list;

    public MyCollectApplyAdapter(Context context, List<MyCollectApplyModel.ResultMapBean.DataListBean> list) {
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
        // The position serves as the id, so ids move when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_mycollectapply_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_MyCollectApplyItem_title);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_MyCollectApplyItem_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollectApplyModel.ResultMapBean.DataListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // String concatenation turns a null create_time into the literal text "null" after the
        // prefix; any other value is shown exactly as stored.
        holder.time.setText("收藏时间：" + bean.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
