/*
 * Renders the combo list for MealActivity and keeps a running price of the rows the user ticks.
 * Each row shows a name, a circular image and either the ll area or tvHas; tapping the name opens
 * CommonKzActivity for that combo. Ticking or unticking a row updates the item's isCheck flag and
 * the total shown in the activity's tvPrice. The activity's tvBuy button collects the ids of all
 * ticked items and opens VipPayActivity with them, or shows a toast when none is ticked.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.NetWork.Bean.ComboBean;
import com.tortelin.czeducation.ui.activitys.CommonKzActivity;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.utils.GlideCircle;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MealLvAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the activity's own list, so both sides see the same items;
     * the isCheck flags stored on those items hold the selection.
     */
    List<ComboBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    private Context context;
    int parentId;
    String teacherName;
    String id = "";
    /**
     * Sum of prices of ticked items, computed through BigDecimal from the double values so that,
     * for example, 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
     */
    double price;
    TextView tvPrice;
    TextView tvBuy;
    MealActivity mealActivity;




    public MealLvAdapter(Context context, List<ComboBean.ResultMapBean.DataListBean> list, TextView tvPrice, TextView tvBuy, MealActivity mealActivity) {
        this.context = context;
        this.list = list;
        this.tvPrice = tvPrice;
        this.tvBuy = tvBuy;
        this.mealActivity = mealActivity;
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the row root's layout parameters from the XML are
            // not resolved against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_meal, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTitle.setText(list.get(position).getComboName());
        Glide.with(context)
                .load(list.get(position).getImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.defult)
                .transform(new GlideCircle(context)).into(viewHolder.imgToutiao);
        viewHolder.tvTitle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an Activity; that activity's tag
                // extra is passed through unchanged.
                context.startActivity(new Intent(context, CommonKzActivity.class)
                        .putExtra("parentId", parentId)
                        .putExtra("name", list.get(position).getComboName())
                        .putExtra("comboId", (list.get(position).getId()))
                        .putExtra("isBuy", list.get(position).getIsBuy())
                        .putExtra("tag", ((Activity) context).getIntent().getStringExtra("tag"))
                );
            }
        });




        // isBuy 1 hides the ll area and shows tvHas instead; any other value shows ll and hides
        // tvHas.
        if (list.get(position).getIsBuy() == 1) {
            viewHolder.ll.setVisibility(View.GONE);
            viewHolder.tvHas.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll.setVisibility(View.VISIBLE);
            viewHolder.tvHas.setVisibility(View.GONE);
        }
        // A new listener is installed before the checked state is restored below, so the listener
        // of the item this recycled row showed before never sees the restore.
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A recycled row restoring this item's own state must not change the total
                if (b == (list.get(position).isCheck != 0)) {
                    return;
                }
                if (b) {
                    list.get(position).isCheck = 1;
                    // Example: a total of 19.9 plus an item priced 10.1 gives 30.0, shown as
                    // ￥30.0.
                    price = BigDecimal.valueOf(price).add(BigDecimal.valueOf(list.get(position).getPrice())).doubleValue();
                    tvPrice.setText("￥" + price);

                } else {
                    list.get(position).isCheck = 0;
                    price = BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(list.get(position).getPrice())).doubleValue();
                    tvPrice.setText("￥" + price);
                }

            }
        });

        final ViewHolder holder = viewHolder;
        // Tapping the row area toggles the checkbox, which goes through the listener above and so
        // updates isCheck and the total.
        viewHolder.ll.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cb.isChecked())
                    holder.cb.setChecked(false);
                else holder.cb.setChecked(true);
            }
        });
        // Restores this item's stored state; with the guard in the listener, this triggers no
        // price change.
        if(list.get(position).isCheck == 0){
            viewHolder.cb.setChecked(false);
        }else{
            viewHolder.cb.setChecked(true);
        }
        // Reassigned on every getView call; each listener reads the same shared list, so whichever
        // was set last gives the same result.
        tvBuy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = "";
                // Example: items with ids 3 and 7 ticked build "3,7," and the trailing comma is
                // cut below to give "3,7".
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isCheck == 1){
                        id += list.get(i).getId() + ",";
                        Log.e("tag", id + "id");
                        Log.e("tag", i + "i");
                    }

                }
                if(id.equals("")){
                    mealActivity.showToast(context, "请先选择要购买的套餐", 3000);
                }else {
                    Log.i("goodsId", "-----1 " + id);
                    // Dropping one character is valid here because a non-empty id always ends with
                    // the comma appended in the loop.
                    id = id.substring(0, id.length() - 1);
                    Log.i("goodsId", "-----2 " + id);
                    context.startActivity(new Intent(context, VipPayActivity.class)
                            .putExtra("goodsId", id));

                }
            }
        });
        return view;
    }

    public void setName(String name) {
        teacherName = name;

    }

    public void setTypeId(int typeId) {

        parentId = typeId;
    }

    /**
     * Counts entries whose isBuy is 0; with isBuy values 1, 0, 0 it returns 2.
     */
    int getIsBuy() {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsBuy() == 0) num++;
        }
        return num;
    }

    static class ViewHolder {
        @Bind(R.id.img_toutiao)
        ImageView imgToutiao;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_has)
        TextView tvHas;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
