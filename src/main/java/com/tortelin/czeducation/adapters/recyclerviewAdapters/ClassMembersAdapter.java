/*
 * Shows ClassMembersModel entries as item_class_members rows through ClassMembersHolder. The
 * context stored by the constructor inflates each row and is handed to every holder together with
 * the shared click listener. Binding passes the member model at the row's position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.ClassMembersHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;

import java.util.List;

public class ClassMembersAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<ClassMembersModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ClassMembersAdapter(Context context, List<ClassMembersModel> dataList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassMembersHolder(
                LayoutInflater.from(context).inflate(R.layout.item_class_members,parent,false),context,onRecyclerViewItemClickListener);
    }

    /**
     * The cast holds because onCreateViewHolder only creates ClassMembersHolder instances.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        //绑定数据
        ((ClassMembersHolder)holder).bindHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a failed size call.
        return dataList != null ? dataList.size() : 0;
    }
}
