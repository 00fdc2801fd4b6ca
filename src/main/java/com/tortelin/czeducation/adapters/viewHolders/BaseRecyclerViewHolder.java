package com.tortelin.czeducation.adapters.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * RecyclerView.ViewHolder 的抽象类，BaseRecyclerViewAdapter 的各个 item 都继承它。
 * 子类在 bindHolder 中填充数据，在 onClick 中处理点击。
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * item 点击回调，由子类在构造方法中赋值（可以为 null）
     */
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     *
     * @param object 该位置的数据，子类自行强转
     */
    public abstract void bindHolder(Object object);

    @Override
    public abstract void onClick(View v);

    /**
     * 把点击交给 listener：listener 为 null 或者连续快速点击时不回调。
     */
    protected void onBindClick(OnRecyclerViewItemClickListener listener, View view, int position) {
        if (listener != null && !NoDoubleClickUtils.isDoubleClick()) {
            listener.onItemClick(view, position);
        }
    }

    /**
     * null 转为空字符串，其他原样返回
     */
    protected String notNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 是否为可用的字符串：非 null 且非空串
     */
    protected boolean legalString(String str) {
        return str != null && !str.equals("");
    }
}
