/*
 * Shows member names in a grid, one item_group_tile cell per string in names, with the string
 * itself as the cell text. The caller's list is stored, not copied, so names the caller adds show
 * up once notifyDataSetChanged is called.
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
 * 讨论组成员宫格：成员名字
 */
public class MemberGvAdapter extends BaseAdapter {
    private Context context;
    private List<String> names;

    public MemberGvAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A cell is inflated only when none is recycled, but its name is set on every call, so
        // reused cells always show the right member.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_tile, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(names.get(position));
        return view;
    }
}
