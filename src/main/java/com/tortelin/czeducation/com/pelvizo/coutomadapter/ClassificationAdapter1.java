/*
 * Lists first-level categories, each row showing a type name and a marker image. The selected flag
 * on each ClassificationFirst decides the row's look: a visible marker and blue text when set, a
 * hidden marker and grey text when not. Changing which category appears chosen therefore means
 * changing those flags.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationFirst;

import java.util.List;

public class ClassificationAdapter1 extends BaseAdapter {

    private List<ClassificationFirst> list;
    private Context context;

    public ClassificationAdapter1(List<ClassificationFirst> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list !=null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list !=null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_classification_item1, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.Dzw_ClassificationItem1_iv);
            holder.tv = (TextView) convertView.findViewById(R.id.Dzw_ClassificationItem1_tv);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();

            // A recycled row returns to the unselected look before the current entry's flag is
            // applied below.
            holder.iv.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.c666666));
        }
        ClassificationFirst model = list.get(position);

        if(model.isSelected()){
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.pelvizo_blue));
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so names line up whether or not
            // a row is selected.
            holder.iv.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.c666666));
        }

        // The shown name comes from the bean wrapped inside ClassificationFirst, so every entry
        // needs one.
        holder.tv.setText(model.getBean().getTypeName());
        return convertView;
    }

    class ViewHolder{
        ImageView iv;
        TextView tv;
    }
}
