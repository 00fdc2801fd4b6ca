/*
 * Draws one item_certificate cell per certificate entry. No field of the entries is read; the
 * cells are labelled by position alone, so only the list's size affects what is shown.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.MyCertificateBean;

import java.util.List;

/**
 * 我的证书宫格：每张证书一格（证书条目本身不带字段，按顺序显示“证书 1”“证书 2”…）
 */
public class MyCertificateAdapter extends BaseAdapter {
    private Context context;
    private List<MyCertificateBean.ResultMapEntity.DataListEntity> list;

    public MyCertificateAdapter(Context context, List<MyCertificateBean.ResultMapEntity.DataListEntity> list) {
        this.context = context;
        this.list = list;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_certificate, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_certificate_name)).setText("证书 " + (position + 1));
        return view;
    }
}
