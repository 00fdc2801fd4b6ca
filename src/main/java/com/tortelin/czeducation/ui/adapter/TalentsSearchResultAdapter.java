/*
 * Fills an adapter view from a fixed table of three talent search results, each a name and a short
 * profile line, instead of network data. Each pair becomes one item_static_info row, the name as
 * the title and the profile as the content. The context is used only to inflate rows.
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
 * 人才搜索结果：姓名和简介（本版本这个界面没有接口，显示固定的示例内容）
 */
public class TalentsSearchResultAdapter extends BaseAdapter {
    private static final String[][] ROWS = {
            {"李明", "施工员 | 本科 | 3年经验"},
            {"赵磊", "安全员 | 大专 | 6年经验"},
            {"陈静", "资料员 | 本科 | 1年经验"}
    };
    private Context context;
    /**
     * Shares the static ROWS table; its length (three) is the row count, and getItem returns the
     * two-string row at that position.
     */
    private String[][] rows = ROWS;

    public TalentsSearchResultAdapter(Context context) {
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
        // Inflation happens only for a missing view; the two setText calls below always overwrite
        // both fields, so recycled rows show the right data.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
