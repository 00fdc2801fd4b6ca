/*
 * Binds one entry of a course filter list from a CourseCenterScreen1Rv1Model. The entry shows its
 * name, plus two marker images, green text and a gray background when the model is selected.
 * Unselected entries hide both images with GONE and use c666666 text on white. Taps on the whole
 * row go to the listener with the adapter position, unless NoDoubleClickUtils reports a double
 * click.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCenterScreen2Holder extends BaseRecyclerViewHolder {
    private Context context;

    @BindView(R.id.item_course_center_screen2_tv)
    TextView screen2Tv;
    @BindView(R.id.item_course_center_screen2_iv)
    ImageView screen2Iv;
    @BindView(R.id.item_course_center_screen2_flag)
    ImageView screen2flag;
    @BindView(R.id.item_course_center_screen2_layout)
    RelativeLayout layout;

    public CourseCenterScreen2Holder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The context is needed for the ContextCompat colour lookups in bindHolder.
        this.context = context;
        // The listener is kept in the onRecyclerViewItemClickListener field, which onClick reads.
        // With a null listener, taps are ignored.
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        CourseCenterScreen1Rv1Model bean = (CourseCenterScreen1Rv1Model) object;

        screen2Tv.setText(bean.getName());

        // Both images follow the selected state together. A selected entry gets both images
        // VISIBLE, green text and gray_background. An unselected entry gets both images GONE, so
        // they take no layout space.
        if (bean.isSelected()) {
            screen2Iv.setVisibility(View.VISIBLE);
            screen2flag.setVisibility(View.VISIBLE);
            screen2Tv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background));
        } else {
            screen2Iv.setVisibility(View.GONE);
            screen2flag.setVisibility(View.GONE);
            screen2Tv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewItemClickListener != null&&!NoDoubleClickUtils.isDoubleClick()) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the item was removed
            // before the next layout.
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
