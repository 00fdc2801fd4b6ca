/*
 * Fills a list with a fixed set of certificates and their expiry reminders, each shown as a title
 * line and a content line; nothing is loaded.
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
 * 证书提醒：证书和到期提醒（本版本这个界面没有接口，显示固定的示例内容）
 */
public class CertificateNoticeAdapter extends BaseAdapter {
    /**
     * Each row is {title, content}. Index 0 goes to tv_info_title and index 1 to tv_info_content.
     */
    private static final String[][] ROWS = {
            {"安全员证", "2018-06-30到期，请及时办理继续教育"},
            {"施工员证", "2018-09-15到期，请及时办理继续教育"},
            {"质量员证", "2019-03-01到期"},
            {"资料员证", "2019-12-31到期"}
    };
    private Context context;
    private String[][] rows = ROWS;

    public CertificateNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the two-element row array, so a click handler gets both the title and the
        // reminder.
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused when offered, but the TextViews are looked up again on each
        // bind since no holder is stored.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
