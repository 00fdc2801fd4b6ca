/*
 * Shows certificate categories in a grid, one item_skill_cred_gv cell per DataListBean, with the
 * category's icon loaded by Glide and its type name as the label. Cells are recycled through a
 * ViewHolder stored as the view's tag. Clicks are left to the hosting screen.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;

import java.util.List;

/**
 * 证书分类宫格：图标 + 分类名，点击由界面处理
 */
public class SkillCredGvAdapter extends BaseAdapter {
    private Context context;
    private List<NetWorkBean.ResultMapBean.DataListBean> list;

    public SkillCredGvAdapter(Context context, List<NetWorkBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is the caller's own object, so any change to it shows once
        // the host refreshes the adapter.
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
        ViewHolder holder;
        // A new cell gets a ViewHolder stored as its tag, so a recycled cell skips the two
        // findViewById lookups and reads the holder back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_skill_cred_gv, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NetWorkBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tvName.setText(bean.getTypeName());
        // Glide binds the request to this context; the default mipmap shows while loading and
        // again if loading fails, so a recycled cell never keeps the icon of its previous item.
        Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                .into(holder.img);
        return view;
    }

    /**
     * Caches the icon and name views of one inflated cell so getView can refill them without
     * searching the layout again.
     */
    static class ViewHolder {
        ImageView img;
        TextView tvName;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img_type);
            tvName = (TextView) view.findViewById(R.id.tv_type_name);
        }
    }
}
