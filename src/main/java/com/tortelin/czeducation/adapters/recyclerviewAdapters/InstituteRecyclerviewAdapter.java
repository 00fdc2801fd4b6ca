/*
 * Displays strings, each in the text view of an item_function_vertical row, through the nested
 * MainFunctionsAdapterHolder. The holder's views are looked up by ButterKnife when the holder is
 * built. The two-argument constructor used by onCreateViewHolder also makes the whole row
 * clickable and forwards clicks to the listener with the row's layout position.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;

import java.util.List;

public class InstituteRecyclerviewAdapter extends RecyclerView.Adapter<InstituteRecyclerviewAdapter.MainFunctionsAdapterHolder> {
    private Context context;
    private List<String> datas;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public InstituteRecyclerviewAdapter(Context context, List<String> datas, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.datas = datas;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public MainFunctionsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null root: the row's root layout_* attributes are not applied as layout params.
        return new MainFunctionsAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_function_vertical, null, false), onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(MainFunctionsAdapterHolder holder, int position) {
        // Only the text is set; the image keeps whatever the layout defines.
        holder.itemMain1stPfTv.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Static, so it holds no reference to the adapter; the views and listener it needs are passed
     * in.
     */
    public static class MainFunctionsAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_function_vertical_image)
        ImageView itemMain1stPfIv;
        @BindView(R.id.item_function_vertical_text)
        TextView itemMain1stPfTv;

        private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

        /**
         * Binds views only and registers no click handler, so rows built this way do not report
         * clicks.
         */
        public MainFunctionsAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public MainFunctionsAdapterHolder(View itemView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewItemClickListener != null) {
                // getLayoutPosition gives the position as last laid out, which can differ from the
                // adapter position while updates are pending.
                onRecyclerViewItemClickListener.onItemClick(v, this.getLayoutPosition());
            }
        }

    }
}
