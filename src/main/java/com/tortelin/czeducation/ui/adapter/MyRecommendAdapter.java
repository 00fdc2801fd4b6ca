/*
 * Picks one of the two referral lists out of a MyRecommendBean when constructed, and shows each
 * user's real name, telephone and creation time in an item_recommend row. The choice is fixed at
 * construction; to show the other level, a new adapter is needed.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.MyRecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐：level 1 为我直接推荐的人，level 2 为他们再推荐的人（姓名、电话、注册时间）
 */
public class MyRecommendAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list defaults to empty, so a null bean, a null result map or a null user list gives zero
     * rows instead of failing in getCount.
     */
    private List<MyRecommendBean.ResultMapBean.UserListBean> list = new ArrayList<>();

    public MyRecommendAdapter(Context context, MyRecommendBean bean, int level) {
        this.context = context;
        if (bean != null && bean.getResultMap() != null) {
            // Level 1 selects the first user list; any other level value selects the second.
            List<MyRecommendBean.ResultMapBean.UserListBean> users = level == 1
                    ? bean.getResultMap().getMyFirstUserList() : bean.getResultMap().getMySecondUserList();
            if (users != null) {
                // The bean's list is used directly, not copied.
                list = users;
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);
        }
        MyRecommendBean.ResultMapBean.UserListBean user = list.get(position);
        ((TextView) view.findViewById(R.id.tv_recommend_name)).setText(user.getRealName());
        ((TextView) view.findViewById(R.id.tv_recommend_phone)).setText(user.getTelephone());
        ((TextView) view.findViewById(R.id.tv_recommend_time)).setText(user.getGmtCreate());
        return view;
    }
}
