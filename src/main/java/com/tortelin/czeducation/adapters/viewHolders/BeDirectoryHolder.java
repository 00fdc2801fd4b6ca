/*
 * Shows one directory entry's name and marks the selected entry by its color. bindHolder reads a
 * BookDirectoryModel, sets the name through notNull and picks one of two color resources from
 * isSelected. The row's click goes to the listener with its adapter position unless
 * NoDoubleClickUtils flags a repeat tap. The Context passed in is used only to resolve colors.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class BeDirectoryHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.ItemBookDirectories_title)
    TextView title;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BeDirectoryHolder(View itemView, Context context,
                             OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        BookDirectoryModel directoryModel = (BookDirectoryModel) object;

        title.setText(notNull(directoryModel.getDirectoryName()));

        // Both branches set a color, so recycled rows never keep a previous row's highlight.
        // Selection changes by updating the models and rebinding, not inside this holder.
        if (directoryModel.isSelected()) {
            title.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
        } else {
            title.setTextColor(ContextCompat.getColor(context, R.color.c666666));
        }
    }

    @Override
    public void onClick(View v) {

        // Both conditions must hold, so a null listener or a tap that NoDoubleClickUtils judges a
        // repeat drops the click.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
