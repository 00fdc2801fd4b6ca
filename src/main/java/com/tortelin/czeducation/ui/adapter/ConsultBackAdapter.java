/*
 * Shows a fixed set of question-and-answer pairs as list rows: each inner array of ROWS is one
 * item, whose first entry becomes the title and whose second becomes the content of an
 * item_static_info row.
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
 * 咨询反馈：问题和回复（本版本这个界面没有接口，显示固定的示例内容）
 */
public class ConsultBackAdapter extends BaseAdapter {
    /**
     * Each inner array needs at least two entries, because getView reads index 0 and index 1 of
     * the row at the requested position.
     */
    private static final String[][] ROWS = {
            {"证书怎么办理？", "您好，请携带身份证复印件和一寸照片到培训中心报名。"},
            {"继续教育需要多少学时？", "您好，每年需完成不少于24学时的继续教育。"},
            {"证书丢失怎么补办？", "您好，请登录平台提交补办申请，审核通过后重新发证。"}
    };
    private Context context;
    /**
     * getCount, getItem and getView all read this one field, so the item count and the rows drawn
     * stay consistent; with three rows, positions run from 0 to 2.
     */
    private String[][] rows = ROWS;

    public ConsultBackAdapter(Context context) {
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
        // A recycled row is reused without a holder, and both text fields are overwritten below,
        // so no text from an earlier row is left behind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
