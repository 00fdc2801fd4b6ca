/*
 * Renders one selectable entry of a list as a name, an icon, a flag and a background layout. The
 * type given at construction decides how selection is shown. bindHolder restyles from the model's
 * selected flag on every bind, so a reused holder does not keep the previous row's look. Taps
 * anywhere on the row go to the listener with the adapter position.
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

public class QuestionBankScreen1Holder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_course_center_screen2_tv)
    TextView screen2Tv;

    @BindView(R.id.item_course_center_screen2_iv)
    ImageView screen2Iv;

    @BindView(R.id.item_course_center_screen2_flag)
    ImageView screen2flag;

    @BindView(R.id.item_course_center_screen2_layout)
    RelativeLayout layout;

    /**
     * Always replaced by the constructor argument. Only the value 1 also switches icon and flag
     * visibility.
     */
    private int type = 1;//背景颜色以及是否显示选中图标

    /**
     * Used only to resolve color resources through ContextCompat.
     */
    private Context context;

    public QuestionBankScreen1Holder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.type = type;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        CourseCenterScreen1Rv1Model cm = (CourseCenterScreen1Rv1Model) item;
        screen2Tv.setText(cm.getName());
        // Type 1: selected rows show the icon and flag with green text on a gray background.
        // Unselected rows hide both and use gray text on white.
        if (type == 1) {
            if (cm.isSelected()) {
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
        } else {
            // Other types change only the text and background colors. The icon and flag keep
            // whatever visibility the layout gives them.
            if (cm.isSelected()) {
                screen2Tv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background));
            } else {
                screen2Tv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored without a listener or on a reported double click. Otherwise the view and adapter
        // position are passed on.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
