/*
 * Shows the user's certificates followed by one extra trailing row for adding a new certificate.
 * getItemCount adds one to the list size for that trailing slot, and getItemViewType picks it by
 * comparing the position with the last index, so positions 0 to n-1 map straight onto the list.
 * The click listener is set separately and is handed to certificate holders when they are created.
 * addData appends to the held list and refreshes the view.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyCertificatesAddNewHolder;
import com.tortelin.czeducation.adapters.viewHolders.MyCertificatesHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;

import java.util.List;

/**
 * 文件描述：我的证书的适配器
 */
public class MyCertificatesAdapter extends BaseRecyclerViewAdapter {

    private OnRecyclerViewItemClickListener onClickListener;

    private final int VIEW_TYPE_COMMON = 0;
    private final int VIEW_TYPE_ADD_NEW = 1;

    private List<CertificateModel> data;

    private Context context;

    public MyCertificatesAdapter(Context context, List<CertificateModel> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Holders take the listener only in their constructor, so it has to be set before the
     * RecyclerView creates its first certificate rows.
     */
    public void setOnClickListener(OnRecyclerViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_COMMON:
                viewHolder = new MyCertificatesHolder(context,LayoutInflater.from(context).inflate(R.layout.item_my_certificates, parent, false), onClickListener);
                break;
            case VIEW_TYPE_ADD_NEW:
                // The add-new holder is built without the click listener and is never bound.
                viewHolder = new MyCertificatesAddNewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_certificates_add_new, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_COMMON:
                holder.bindHolder(data.get(position));
                break;
            case VIEW_TYPE_ADD_NEW: // 不需要绑定，所以不在此处添加

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 certificates the count is 3, so position 2 is the add-new row and positions 0 and
        // 1 are certificates. An empty list gives only the add-new row.
        return position == (getItemCount() - 1) ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_COMMON;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked and must be non-null.
        return data.size() + 1;
    }

    /**
     * 添加数据
     *
     * @param data 要追加的证书数据
     */
    public void addData(List<CertificateModel> data) {
        // Appends into the same list object that was passed to the constructor and that getData
        // returns, so the caller's list grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<CertificateModel> getData() {
        return data;
    }
}
