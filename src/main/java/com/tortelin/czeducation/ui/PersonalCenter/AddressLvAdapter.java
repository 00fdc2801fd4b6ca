/*
 * Feeds the address list into a ListView, one row per address, and sends row actions back to
 * AddressManageActivity. The adapter shares its list with the activity, which fills it from the
 * server and edits it after updates and deletes. getView recycles rows through a ViewHolder kept
 * in the view tag and derives each row's isCheck flag from isDefault. It wires three tap areas:
 * toggle the default, open the edit screen pre-filled with the row, and confirm before deleting.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AddressLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * This initial list is replaced by the constructor's argument, so the adapter and the activity
     * work on the same list object.
     */
    List<AddressBean.ResultMapBean.DataListBean> list=new ArrayList<>();
    String teacherName;
    BaseModel baseModel;
    public AddressLvAdapter(Context context, List<AddressBean.ResultMapBean.DataListBean> list,
                                    AddressManageActivity activity){
        this.context=context;
        baseModel=new BaseModel();
        this.list=list;
        this.activity=activity;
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
        final ViewHolder holder;
        // A null view means no row can be recycled, so a new one is inflated and its holder stored
        // in the tag; otherwise the holder of the recycled row is reused.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_address,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        holder.cb.setChecked(false);
        // isCheck is recomputed from isDefault on every bind, so the checkbox set below mirrors
        // the default flag; for example isDefault 1 gives isCheck 1 and a checked box.
        if(list.get(position).getIsDefault()==1){
            list.get(position).isCheck=1;
        }else{
            list.get(position).isCheck=0;
        }
        holder.llSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked box sends isDefault 0 to clear the default, and an unchecked one sends
                // 1 to make this address the default; the local flags change only when the server
                // replies.
                if (holder.cb.isChecked()){
                    activity.updateUserAddress(0, holder.cb, list,position);
                }else{
                    activity.updateUserAddress(1, holder.cb, list,position);
                }
                notifyDataSetChanged();
            }
        });


        //编辑
        holder.llBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AddAddressManageActivity.class);
                // flag 1 opens AddAddressManageActivity in edit mode, while the add button in
                // AddressManageActivity sends flag 0; the other extras pre-fill the form with this
                // row's values.
                intent.putExtra("flag",1);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getRealName());
                intent.putExtra("phone",list.get(position).getTelephone());
                intent.putExtra("address",list.get(position).getShippingAddress());
                intent.putExtra("youbian",list.get(position).getPostCode());
                intent.putExtra("isDefault",list.get(position).getIsDefault());
                context.startActivity(intent);
            }
        });

        //删除
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认删除?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                              // The captured position picks both the id sent to the server and the
                              // row removed from the shared list once the delete succeeds.
                              activity.deleteAddress(position);
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        //赋值
        holder.name.setText(list.get(position).getRealName());
        // Every field is set on every call, because a recycled row still shows the previous
        // address's text.
        holder.phone.setText("电话: " + list.get(position).getTelephone());
        holder.etAddress.setText(list.get(position).getShippingAddress());
        if(list.get(position).isCheck==1){
            holder.cb.setChecked(true);
        }else{
            holder.cb.setChecked(false);
        }
        holder.youbian.setText(list.get(position).getPostCode());
        return view;
    }
    /**
     * Receives the delete and set-default requests; it is set only by the constructor.
     */
    AddressManageActivity activity;

    /**
     * Holds the row's widgets so getView does not search the view tree on each recycle; the
     * generated ViewBinder fills the fields.
     */
    static
    class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.youbian)
        TextView youbian;
        @Bind(R.id.et_address)
        TextView etAddress;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.ll_set)
        LinearLayout llSet;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.ll_bj)
        LinearLayout llBj;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public void setName(String teacherName){
        this.teacherName=teacherName;
    }
}
