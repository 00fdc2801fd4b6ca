/*
 * Fills a list with a fixed set of training classes and their enrolment counts. Each row shows a
 * title line and a content line, and nothing comes from the network.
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
 * 整体报名：培训班和报名人数（本版本这个界面没有接口，显示固定的示例内容）
 */
public class AllApplyAdapter extends BaseAdapter {
    /**
     * Each row is {title, content}. getView reads index 0 for the title and index 1 for the
     * content.
     */
    private static final String[][] ROWS = {
            {"建筑施工安全员培训班", "报名人数：32人"},
            {"质量员岗位培训班", "报名人数：28人"},
            {"施工员继续教育培训", "报名人数：45人"},
            {"资料员岗位培训班", "报名人数：19人"}
    };
    private Context context;
    private String[][] rows = ROWS;

    public AllApplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole two-element row array, not a single string.
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, but with no holder both TextViews are looked up again on every
        // bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
