/*
 * Shows a list of ClassificationSecond items as single text rows, marking the row whose
 * isSelected() is true. The adapter reads the caller's list directly and keeps no selection state
 * of its own. To move the highlight, flip the flags on the models and have the list redraw.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationSecond;

import java.util.List;

/**
 * 二级、三级分类的适配器：选中的一项背景为白色、文字为蓝色，其他为灰色
 */
public class ClassificationAdapter2 extends BaseAdapter {

    /**
     * The caller's list reference, not a copy: edits to it show after the next redraw.
     */
    private List<ClassificationSecond> list;
    private Context context;

    public ClassificationAdapter2(List<ClassificationSecond> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, so getView is never asked for a row.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_classification_item2, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.Dzw_ClassificationItem2_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, because a recycled row would
        // otherwise keep the white highlight left from an item selected earlier.
        ClassificationSecond model = list.get(position);
        if (model.isSelected()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv.setTextColor(context.getResources().getColor(R.color.pelvizo_blue));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.tv.setTextColor(context.getResources().getColor(R.color.c666666));
        }
        // The text comes from the wrapped bean's type name, not from the ClassificationSecond
        // itself.
        holder.tv.setText(model.getBean().getTypeName());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
