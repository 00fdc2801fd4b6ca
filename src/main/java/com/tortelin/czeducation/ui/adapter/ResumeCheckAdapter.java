/*
 * Fills an adapter view from a fixed table of four names, each with a one-line summary of role,
 * education and experience, instead of network data. Each pair becomes one item_static_info row,
 * the name as the title and the summary as the content. The context is used only to inflate rows.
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
 * 简历查阅：姓名和求职意向（本版本这个界面没有接口，显示固定的示例内容）
 */
public class ResumeCheckAdapter extends BaseAdapter {
    private static final String[][] ROWS = {
            {"张伟", "安全员 | 本科 | 5年经验"},
            {"王芳", "资料员 | 大专 | 3年经验"},
            {"李明", "施工员 | 本科 | 2年经验"},
            {"刘洋", "质量员 | 大专 | 4年经验"}
    };
    private Context context;
    /**
     * Shares the static ROWS table; its four entries set the row count, and position n maps
     * straight to ROWS[n].
     */
    private String[][] rows = ROWS;

    public ResumeCheckAdapter(Context context) {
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
        // Inflates only when there is no view to recycle; the two setText calls below then
        // overwrite both text fields on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
