/*
 * Fills one course row of a RecyclerView list. The adapter builds the holder with the item view, a
 * Context and an item-click listener, then calls bindHolder with a CourseInfoModel for each
 * position it shows. ButterKnife.bind fills the four view fields, and bindHolder writes the image,
 * name, price and duration into them. A tap on the whole row is reported to the listener with the
 * current adapter position.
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
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * @explain 课程模块
 */
public class Home_Personal_courseHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.item_main_home_content_image)
    ImageView contentImage;
    @BindView(R.id.item_main_home_content_text)
    TextView contentText;
    @BindView(R.id.item_main_home_content_price)
    TextView contentPrice;
    @BindView(R.id.item_main_home_content_duration)
    TextView contentDuration;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public Home_Personal_courseHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        // Must run before bindHolder, because it assigns the annotated view fields that bindHolder
        // writes to.
        ButterKnife.bind(this, itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.context = context;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        CourseInfoModel bean = (CourseInfoModel) object;

        GlideUtils.show(context, bean.getImageUrl(), contentImage);
        contentText.setText(bean.getCourseName());
        // An exact zero price shows 免费; any other value is shown with a ￥ prefix, so a price of
        // 12.5 becomes ￥12.5.
        if (bean.getPrice() == 0.00) {
            contentPrice.setText("免费");
        } else {
            contentPrice.setText("￥" + String.valueOf(bean.getPrice()));
        }
        // The duration is shown as the bare number, with no unit text.
        contentDuration.setText(String.valueOf(bean.getDuration()));
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when no listener was given or when isDoubleClick reports true;
        // every view id falls to the default branch.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            switch (v.getId()) {
                default:
                    onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }
}
