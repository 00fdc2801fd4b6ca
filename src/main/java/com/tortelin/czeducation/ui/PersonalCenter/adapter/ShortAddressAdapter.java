/*
 * Lists the user's shipping addresses so one can be picked. Each row shows the recipient, the
 * phone number and the address, with a marker in front of the default address. The picking itself
 * is done by the screen's click handler, which can read the chosen bean through getItem.
 */
package com.tortelin.czeducation.ui.PersonalCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.PersonalCenter.AddressBean;
import java.util.List;

/**
 * 选择收货地址：收货人、电话、地址（默认地址带标记），点击由界面处理
 */
public class ShortAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean.ResultMapBean.DataListBean> list;

    public ShortAddressAdapter(Context context, List<AddressBean.ResultMapBean.DataListBean> list) {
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
        ViewHolder holder;
        // Rows are inflated only when nothing is recycled, and the holder kept in the tag saves
        // the lookups on reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_short_address, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AddressBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tv_address_name.setText(bean.getRealName());
        holder.tv_address_phone.setText(bean.getTelephone());
        // Only isDefault equal to 1 adds the prefix. For example, isDefault 1 with address "A road
        // 5" shows "[默认] A road 5", while 0 or any other value shows the address alone.
        holder.tv_address_detail.setText((bean.getIsDefault() == 1 ? "[默认] " : "") + bean.getShippingAddress());
        return view;
    }

    static class ViewHolder {
        TextView tv_address_name;
        TextView tv_address_phone;
        TextView tv_address_detail;

        ViewHolder(View view) {
            tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            tv_address_phone = (TextView) view.findViewById(R.id.tv_address_phone);
            tv_address_detail = (TextView) view.findViewById(R.id.tv_address_detail);
        }
    }
}
