/*
 * Shows download rows from two built-in title/status tables. setType chooses the table, and
 * getCount, getItem and getView each look it up again for the current type. A row view the list
 * recycles therefore gets both of its texts set again every time.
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
 * 我的下载：type 1 已下载，type 2 正在下载（本版本这个界面没有接口，显示固定的示例内容）
 */
public class HuancunListAdapter extends BaseAdapter {
    private static final String[][] DOWNLOADED = {
            {"安全生产法律法规（一）", "已下载 86.5M"},
            {"施工现场安全管理", "已下载 120.3M"},
            {"建筑工程质量验收", "已下载 64.8M"}
    };
    private static final String[][] DOWNLOADING = {
            {"施工组织设计", "正在下载 45%"},
            {"工程资料管理", "等待下载"}
    };
    private Context context;
    /**
     * Only 2 selects the downloading rows; 1 or any other value shows the downloaded ones.
     */
    private int type = 1;

    public HuancunListAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String[][] rows() {
        return type == 2 ? DOWNLOADING : DOWNLOADED;
    }

    @Override
    public int getCount() {
        return rows().length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole {title, status} pair for the row; a position past the table's end
        // throws.
        return rows()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated; both TextViews are set
        // below either way.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows()[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows()[position][1]);
        return view;
    }
}
