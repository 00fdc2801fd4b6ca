/*
 * Supplies order rows to a list widget from a list of order beans. getView inflates item_order
 * only when no recycled row is offered, keeps a ViewHolder in the row's tag, then fills the title,
 * creation time, order number and image from the bean at that position. It also styles the action
 * text by the bean's isTake value. Tapping the action text opens OrderDetailActivity with that
 * order's outTradeNo. setType must be called before rows are drawn for a type of 1 to hide the
 * action text.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrderLvAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shares it,
     * and getCount reads its size on each call.
     */
    List<OrderBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    private Context context;
    String teacherName;
    /**
     * Defaults to 0, and only the value 1 changes rendering, by hiding tvSure.
     */
    int type;

    public OrderLvAdapter(Context context, List<OrderBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, e.g. row 3 has id 3.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflating with a null parent and caching the holder in the tag lets a recycled row skip
        // both inflation and the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (type == 1) {
            viewHolder.tvSure.setVisibility(View.GONE);
        }
        // An isTake of 0 shows the enabled yellow confirm-receipt button. Any other value shows
        // the received label on white and disables the view, so its click listener cannot fire.
        if (list.get(position).getIsTake() == 0) {
            viewHolder.tvSure.setText("确认收货");
            viewHolder.tvSure.setBackgroundResource(R.drawable.btn_yellow);
            viewHolder.tvSure.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvSure.setEnabled(true);
        } else {
            viewHolder.tvSure.setBackgroundResource(R.color.white);
            viewHolder.tvSure.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.tvSure.setText("已收货");
            viewHolder.tvSure.setEnabled(false);
        }
        viewHolder.tvTitle.setText(list.get(position).getGoodsName());
        viewHolder.tvDate.setText("下单时间:" + list.get(position).getGmtCreate());
        viewHolder.tvNumber.setText("订单编号:" + list.get(position).getOutTradeNo());
        Glide.with(context).load(list.get(position).getImgUrl()).centerCrop().placeholder(R.mipmap.list).into(viewHolder.imgToutiao);
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so the captured position matches the bean now shown.
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("outTradeNo", list.get(position).getOutTradeNo()));
            }
        });
        return convertView;
    }

    public void setName(String name) {
        teacherName = name;
    }

    void setType(int type) {
        this.type = type;
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, which uses
     * OrderLvAdapter$ViewHolder$$ViewBinder to find each id in the row view.
     */
    static class ViewHolder {
        @Bind(R.id.tv_sure)
        TextView tvSure;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.img_toutiao)
        ImageView imgToutiao;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_date)
        TextView tvDate;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
