/*
 * Displays one practicing-requirement entry as an image with a caption. Taps on the whole row go
 * to a listener with the row's adapter position. The constructor binds the views and registers the
 * click. bindHolder reads the model's type name and image URL.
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
import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class PractingRequirementHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_function_vertical_image)
    ImageView itemMain1stPfIv;

    @BindView(R.id.item_function_vertical_text)
    TextView itemMain1stPfTv;

    /**
     * Needed by GlideUtils.show to load the image into the ImageView.
     */
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PractingRequirementHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object item) {

        // The adapter must pass a PracticingRequirementModel, otherwise the cast throws
        // ClassCastException.
        PracticingRequirementModel pm = (PracticingRequirementModel) item;

        itemMain1stPfTv.setText(notNull(pm.getTypeName()));
        // Both the caption and the URL pass through the base holder's notNull before use.
        GlideUtils.show(context, notNull(pm.getImgUrl()), itemMain1stPfIv);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set or the click is reported as a double click.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
