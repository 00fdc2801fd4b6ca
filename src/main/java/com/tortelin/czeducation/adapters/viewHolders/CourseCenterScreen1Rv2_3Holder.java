/*
 * Binds one text-only entry of a course filter list. It uses CourseCenterScreen1Rv1Model but reads
 * only the name and the selected flag. Selection changes only the text colour and the row
 * background. Taps go to the listener with the adapter position, filtered by NoDoubleClickUtils.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCenterScreen1Rv2_3Holder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_course_center_screen1_rv2_name)
    TextView nameTv;
    @BindView(R.id.item_course_center_screen1_rv2_outterLayout)
    RelativeLayout outterLayout;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Holds the same view that is passed to super(itemView), under a private name that hides the
     * inherited field inside this class.
     */
    private View itemView;

    public CourseCenterScreen1Rv2_3Holder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        // ButterKnife.bind must come before bindHolder, because bindHolder dereferences nameTv and
        // outterLayout.
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.itemView = itemView;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object object) {

        // Only getName() and isSelected() are read. The image URL that this model type carries is
        // not used here.
        CourseCenterScreen1Rv1Model bean = (CourseCenterScreen1Rv1Model) object;

        nameTv.setText(bean.getName());

        // Both branches set the colour and the background. For example, a row bound as selected
        // and then reused for an unselected item goes back to c666666 text on white.
        if (bean.isSelected()) {
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            outterLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.cf6f6f6));
        }else {
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            outterLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }

    }

    @Override
    public void onClick(View v) {
        // The tap is dropped when no listener was given or when NoDoubleClickUtils.isDoubleClick()
        // returns true.
        if (onRecyclerViewItemClickListener != null&&!NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());

        }
    }
}
