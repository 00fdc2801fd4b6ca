/*
 * Fills one list row from a PelvizoSecretaryModel, setting three text views and an optional image,
 * and reports taps on the row to a listener together with the row's adapter position. The
 * constructor binds the four view fields before any bindHolder call, and the holder serves as the
 * click listener of its whole row view.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class PelviZoSecretaryHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_pelvizo_secretary_newsTime)
    TextView newsTimeTv;
    @BindView(R.id.item_pelvizo_secretary_title)
    TextView newsTitleTv;
    @BindView(R.id.item_pelvizo_secretary_time)
    TextView timeTv;
    @BindView(R.id.item_pelvizo_secretary_photo)
    ImageView newsImgIv;
    /**
     * Kept only for GlideUtils.show, which needs it to load the row image.
     */
    private Context context;
    /**
     * May be null, in which case onClick does nothing.
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PelviZoSecretaryHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        // Must run before bindHolder; until it does, the four @BindView fields are null.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        // The whole row is the tap target, and taps arrive in onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // The caller must pass a PelvizoSecretaryModel; any other type throws ClassCastException.
        PelvizoSecretaryModel model = (PelvizoSecretaryModel) object;
        // Each text passes through the base class's notNull before setText.
        newsTimeTv.setText(notNull(model.getUpdateTime()));
        timeTv.setText(notNull(model.getBTime()));
        newsTitleTv.setText(notNull(model.getTitle()));
        // Glide is called only when the URL passes legalString; otherwise the image view is
        // cleared.
        if (legalString(model.getImgUrl()))
            GlideUtils.show(context, model.getImgUrl(), newsImgIv);
        else
            newsImgIv.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // The listener is checked first, so with no listener NoDoubleClickUtils.isDoubleClick is
        // never called; a tap it reports as a double click is dropped.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            // getAdapterPosition is the row's current position, which can differ from the one it
            // had at bind time after inserts or removals, and is RecyclerView.NO_POSITION (-1)
            // while a data change is still pending layout.
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
