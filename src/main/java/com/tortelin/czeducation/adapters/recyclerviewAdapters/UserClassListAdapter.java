/*
 * ListView adapter over a list of ClassManageModel.ClassesBean that shows each entry's class name
 * in an item_user_class_list row. Rows are recycled through convertView, with a ViewHolder kept in
 * the view's tag, so findViewById runs once per inflated row rather than once per bind.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassManageModel;

import java.util.List;

/**
 * 班级管理中“切换班级”弹出窗的班级列表（ListView），每行显示班级名称。
 */
public class UserClassListAdapter extends BaseAdapter {

    private Context context;
    private List<ClassManageModel.ClassesBean> list;

    public UserClassListAdapter(Context context, List<ClassManageModel.ClassesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly and rely on the
        // ListView never asking for positions at or beyond getCount.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_class_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set on it when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        String className = list.get(position).getClassName();
        // A null class name is shown as an empty string so a recycled row does not keep the
        // previous row's text.
        holder.nameTv.setText(className == null ? "" : className);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;

        ViewHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.item_user_class_list_nameTv);
        }
    }
}
