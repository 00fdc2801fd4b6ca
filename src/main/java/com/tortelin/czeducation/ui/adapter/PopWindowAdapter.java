/*
 * Supplies the rows of the dropdown used by PopUtil, turning each PopBean in the given list into
 * one item_popwindow view that shows its name. The adapter keeps the caller's list object itself,
 * not a copy.
 */
package com.tortelin.czeducation.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.PopBean;

import java.util.ArrayList;

/**
 * 下拉框（PopUtil）的一行：选项名字
 */
public class PopWindowAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<PopBean> list;

    public PopWindowAdapter(Activity context, ArrayList<PopBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView index the list directly, so they
        // rely on it being non-null whenever the count is above zero.
        return list == null ? 0 : list.size();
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
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while the adapter view attaches it itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_popwindow, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_pop_name)).setText(list.get(position).getName());
        return view;
    }
}
