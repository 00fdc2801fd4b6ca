/*
 * Shows one course tile from a HotCourseModel: its name, a lesson-count line and a cover image. A
 * click on the row goes to the item-click listener with the adapter position.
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
import com.pelvizo.mainlibrary.dataModelSet.HotCourseModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * @explain 学校模块 -> 企业管理 行业专家 中的item
 */

public class InstituteCompanyManageHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_main_2nd_company_manage_course_iv)
    ImageView courseIv;
    @BindView(R.id.item_main_2nd_company_manage_course_name)
    TextView courseName;
    @BindView(R.id.item_main_2nd_company_manage_course_count)
    TextView courseCount;

    private Context context;

    public InstituteCompanyManageHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // No listener field is declared in this class, so this assignment fills one inherited from
        // BaseRecyclerViewHolder, which onClick reads back. setOnClickListener(this) likewise
        // depends on the base type being a click listener.
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        HotCourseModel bean = (HotCourseModel) object;
        courseName.setText(notNull(bean.getCourseName()));
        // The count text is built by concatenation, so a duration of 12 reads 共12课时.
        courseCount.setText(notNull("共" + bean.getDuration() + "课时"));
        GlideUtils.show(context, notNull(bean.getImageUrl()), courseIv);

    }

    @Override
    public void onClick(View v) {
        // No callback fires when the listener is null or when isDoubleClick reports true.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
