/*
 * Inflates the person-info page and fills its ListView from a fixed in-class table, one row per
 * person with a name and a post/status line; nothing is fetched, edited or saved.
 */
package com.tortelin.czeducation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.czeducation.R;

/**
 * 人员信息管理的一页：人员姓名和岗位（本版本这个界面没有接口，显示固定的示例内容）
 */
public class PersonInfoFragment extends Fragment {
    /**
     * Each entry is {title, content}; getView puts index 0 in the title view and index 1 in the
     * content view, so every entry must have two elements.
     */
    private static final String[][] ROWS = {
            {"张伟", "安全员 | 在职"},
            {"王芳", "资料员 | 在职"},
            {"李明", "施工员 | 在职"},
            {"刘洋", "质量员 | 离职"}
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        ListView lv = (ListView) view.findViewById(R.id.lv_person_info);
        // Anonymous adapter over ROWS: the count, the items and the ids all come straight from the
        // array index.
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ROWS.length;
            }

            @Override
            public Object getItem(int position) {
                return ROWS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is and only its two texts are reset, so each row
                // shows its own ROWS entry whatever it showed before.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_static_info, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_info_title)).setText(ROWS[position][0]);
                ((TextView) convertView.findViewById(R.id.tv_info_content)).setText(ROWS[position][1]);
                return convertView;
            }
        });
        return view;
    }
}
