/*
 * Shows group names in a grid, one item_group_tile cell per string in the caller's list; the list
 * is stored by reference, not copied.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;

import java.util.List;

/**
 * 我的讨论组宫格：讨论组名字；值为 "100" 的一格是“添加”按钮
 */
public class MyGroupAdapter extends BaseAdapter {
    private Context context;
    private List<String> groups;

    public MyGroupAdapter(Context context, List<String> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_tile, parent, false);
        }
        String name = groups.get(position);
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(name.equals("100") ? "+ 添加" : name);
        return view;
    }
}
