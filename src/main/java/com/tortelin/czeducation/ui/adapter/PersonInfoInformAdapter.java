/*
 * Fills an adapter view from a fixed table of three title and date pairs instead of network data.
 * Each pair becomes one item_static_info row, with the first string as the title and the second as
 * the content. The context is used only to inflate rows.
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
 * 人事信息通知：标题和发布时间（本版本这个界面没有接口，显示固定的示例内容）
 */
public class PersonInfoInformAdapter extends BaseAdapter {
    private static final String[][] ROWS = {
            {"关于开展安全生产月活动的通知", "2017-06-01"},
            {"关于组织岗位培训的通知", "2017-05-20"},
            {"关于五一假期安排的通知", "2017-04-28"}
    };
    private Context context;
    /**
     * Points at the shared static ROWS array, so getCount, getItem and getView all read the same
     * table and its length (three) fixes the row count.
     */
    private String[][] rows = ROWS;

    public PersonInfoInformAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is refilled by the two
        // setText calls below, which look up the TextViews on every call rather than caching them.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
