/*
 * Fills a list with a fixed set of names and the reason each was blacklisted, shown as a title
 * line and a content line; nothing is fetched.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;

/**
 * 黑名单：姓名和拉黑原因（本版本这个界面没有接口，显示固定的示例内容）
 */
public class BlackListAdapter extends BaseAdapter {
    /**
     * Each row is {title, content}. getView shows index 0 as the title and index 1 as the content.
     */
    private static final String[][] ROWS = {
            {"李明", "多次爽约面试"},
            {"张伟", "简历信息不实"},
            {"王芳", "多次爽约面试"},
            {"刘洋", "恶意投递简历"}
    };
    private Context context;
    private String[][] rows = ROWS;

    public BlackListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole two-element row array for the tapped position.
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only rows without a recycled view are inflated, and both TextViews are found again on
        // every bind because no holder is kept.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
