/*
 * Binds one entry of a course filter list from a CourseCenterScreen1Rv1Model. An entry named 全部
 * (all) gets a fixed course_all background behind its icon. Any URL that legalString accepts is
 * loaded into the same ImageView as its foreground. The selected flag switches the marker image,
 * the text colour and the row background together. Taps go to the supplied listener with the
 * adapter position, unless NoDoubleClickUtils reports a double click.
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
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCenterScreen1Rv1Holder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_course_center_screen1_rv1_icon)
    ImageView iconIv;
    @BindView(R.id.item_course_center_screen1_rv1_name)
    TextView nameTv;
    @BindView(R.id.item_course_center_screen1_rv1_flag)
    ImageView flagIv;
    @BindView(R.id.item_course_center_screen1_outterLayout)
    RelativeLayout outterLayout;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Holds the same view that is passed to super(itemView), under a private name that hides the
     * inherited field inside this class.
     */
    private View itemView;

    public CourseCenterScreen1Rv1Holder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.itemView = itemView;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object object) {
        CourseCenterScreen1Rv1Model bean = (CourseCenterScreen1Rv1Model) object;

        nameTv.setText(bean.getName());

        // getName() must not be null, since equals is called on it. For other names, setting the
        // background to 0 clears a course_all background left by a 全部 entry bound earlier.
        if (bean.getName().equals("全部")){
            iconIv.setBackgroundResource(R.mipmap.course_all);
        } else {
            iconIv.setBackgroundResource(0);
        }

        // A URL is loaded only when legalString accepts it; otherwise the image drawable is
        // cleared, so a recycled row does not keep its old icon. The background and the image are
        // separate layers, so the 全部 background still shows under an empty image.
        if (legalString(bean.getImgUrl())) {
            GlideUtils.show(context, bean.getImgUrl(), iconIv);
        } else {
            iconIv.setImageDrawable(null);
        }

        // A selected entry gets a visible flag, green text and a cf6f6f6 background. An unselected
        // entry gets a GONE flag that takes no space, c666666 text and a white background. Every
        // property is set in both cases because rows are reused.
        if (bean.isSelected()) {
            flagIv.setVisibility(View.VISIBLE);
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            outterLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.cf6f6f6));
        } else {
            flagIv.setVisibility(View.GONE);
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            outterLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewItemClickListener != null&&!NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
