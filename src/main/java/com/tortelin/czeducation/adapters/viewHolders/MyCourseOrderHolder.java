/*
 * Shows one course order in a RecyclerView list and reports taps on its main layout. The
 * constructor keeps the context and listener, binds the annotated views through ButterKnife, and
 * only then attaches the click handler, since mainLayout is null until binding. bindHolder fills
 * the image, creation time, course name, trade number and prices from a CourseOrderModel. onClick
 * passes the tap, with the adapter position, to the listener.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.bumptech.glide.Glide;
import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class MyCourseOrderHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_course_order_time)
    TextView timeText;
    @BindView(R.id.item_my_course_order_iv)
    ImageView imageView;
    @BindView(R.id.item_my_course_order_name)
    TextView nameText;
    @BindView(R.id.item_my_course_order_original_price)
    TextView originalPriceText;
    @BindView(R.id.item_my_course_order_number)
    TextView numberText;
    @BindView(R.id.item_my_course_order_paid_price)
    TextView paidPriceText;
    @BindView(R.id.item_my_course_order_main_layout)
    LinearLayout mainLayout;

    private OnRecyclerViewItemClickListener clickListener;
    private Context context;

    //数据实体类
    private CourseOrderModel courseOrderModel;

    public MyCourseOrderHolder(Context context, View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // This must follow ButterKnife.bind, because before it mainLayout is still null and this
        // call would throw NullPointerException. Only taps on this layout, not on the whole item
        // view, reach onClick.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        // Throws ClassCastException if the item is not a CourseOrderModel.
        courseOrderModel = (CourseOrderModel) item;
        //课程图片imageView
        Glide.with(context)
                .load(courseOrderModel.getImageUrl())
                .into(imageView);

        GlideUtils.show(context, notNull(courseOrderModel.getImageUrl()), imageView);
        //订单时间
        timeText.setText(notNull(courseOrderModel.getGmtCreate()));

        //课程title
        nameText.setText(notNull(courseOrderModel.getCourseName()));

        //订单编号
        numberText.setText(notNull(courseOrderModel.getTradeNo()));

        //购买价格
        StringBuilder price = new StringBuilder("￥");
        // The price is the currency sign followed by the string form of getGoodsPrice, so a price
        // that prints as 99 reads ￥99. The same builder fills both price views below.
        price.append(courseOrderModel.getGoodsPrice());
        paidPriceText.setText(price);

        //原价
        originalPriceText.setText(price);

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Repeated taps reported by NoDoubleClickUtils are ignored.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
