/*
 * Fills an adapter view from one of three fixed tables instead of network data, chosen once by the
 * type given to the constructor: 1 for training classes, 2 for job postings, 3 for candidates.
 * Each two-string row becomes one item_static_info view, the first string as the title and the
 * second as the content.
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
 * 培训管理（type 1 培训班）、招聘信息（type 2 招聘岗位）、人才猎头（type 3 人才）（本版本这个界面没有接口，显示固定的示例内容）
 */
public class TrainManagerAdapter extends BaseAdapter {
    /**
     * Training class names with their start-date text, used for type 1.
     */
    private static final String[][] ROWS_1 = {
            {"建筑施工安全员培训班", "2017-07-10 开班"},
            {"质量员岗位培训班", "2017-07-20 开班"},
            {"施工员继续教育培训", "2017-08-01 开班"},
            {"资料员岗位培训班", "2017-08-15 开班"}
    };
    /**
     * Job titles with monthly salary ranges, used for type 2.
     */
    private static final String[][] ROWS_2 = {
            {"安全员", "月薪 5000-8000"},
            {"施工员", "月薪 6000-9000"},
            {"资料员", "月薪 4000-6000"},
            {"质量员", "月薪 5000-7000"}
    };
    /**
     * Candidate names with role and experience, used for type 3.
     */
    private static final String[][] ROWS_3 = {
            {"张伟", "安全员 | 5年经验"},
            {"王芳", "资料员 | 3年经验"},
            {"李明", "施工员 | 2年经验"},
            {"刘洋", "质量员 | 4年经验"}
    };
    private Context context;
    /**
     * Set only in the constructor and never changed, so one adapter instance always shows the same
     * table.
     */
    private String[][] rows;

    /**
     * Example: type 2 makes getCount return 4 and row 0 show the first job title; type 0 or 5
     * falls through to the empty array.
     */
    public TrainManagerAdapter(Context context, int type) {
        this.context = context;
        if (type == 1) {
            rows = ROWS_1;
        } else if (type == 2) {
            rows = ROWS_2;
        } else if (type == 3) {
            rows = ROWS_3;
        } else {
            // Any other type gets a zero-length table, so getCount is 0 and getView is never asked
            // for a row, rather than rows being left null.
            rows = new String[0][];
        }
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows[position][0]);
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows[position][1]);
        return view;
    }
}
