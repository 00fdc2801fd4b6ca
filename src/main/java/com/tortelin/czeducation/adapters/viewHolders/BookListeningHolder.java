/*
 * Shows one audio book row with a title and a play-state icon. bindHolder reads isPlaying from an
 * AudioBookModel and sets the icon and the title color together. The playing row gets listen_voise
 * and the highlight color, and other rows get listen_play and c333333. A tap recolors the title at
 * once, before any rebind, and then passes the adapter position to the listener.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 描述: 录音机书-Holder
 */

public class BookListeningHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_book_listening_title)
    TextView title;
    @BindView(R.id.item_book_listening_action)
    ImageView action;
    private OnRecyclerViewItemClickListener clickListener;

    public BookListeningHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        AudioBookModel model = (AudioBookModel) object;

        title.setText(model.getAudioName());
        if (model.isPlaying()) {
            action.setImageResource(R.mipmap.listen_voise);
            // Colors are resolved through the item view's own context, so this holder needs no
            // Context argument.
            title.setTextColor(itemView.getContext().getResources().getColor(R.color.pelvizo_green));
        } else {
            action.setImageResource(R.mipmap.listen_play);
            title.setTextColor(itemView.getContext().getResources().getColor(R.color.c333333));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            // Only the title color changes on tap. The icon follows only when bindHolder runs
            // again with an updated isPlaying, so until then the title and icon can disagree.
            title.setTextColor(itemView.getContext().getResources().getColor(R.color.pelvizo_green));
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
