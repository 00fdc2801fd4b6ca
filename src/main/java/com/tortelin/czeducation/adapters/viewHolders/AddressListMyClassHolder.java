/*
 * Shows one class row, a circular icon and a name with its user count, and reports taps to an item
 * click listener. The constructor binds the views through ButterKnife and makes the holder the
 * click handler for the whole item view. bindHolder fills the views from an
 * AddressListMyClassModel2. onClick forwards the current adapter position unless
 * NoDoubleClickUtils.isDoubleClick returns true.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class AddressListMyClassHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_address_list_class_icon)
    ImageView icon;
    @BindView(R.id.item_address_list_class_name)
    TextView nameTv;
    @BindView(R.id.item_address_list_class_num)
    TextView numTv;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public AddressListMyClassHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        // Passing this as a View.OnClickListener compiles only because BaseRecyclerViewHolder
        // implements that interface.
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindHolder(Object item) {

        AddressListMyClassModel2 model = (AddressListMyClassModel2) item;
        // Example: class name A with userCount 30 gives "A  (30人)"; only the name goes through
        // notNull, and the count is appended as is.
        nameTv.setText(notNull(model.getClassName()) + "  (" + model.getUserCount() + "人)");

        // Both branches load an image, so a recycled row never keeps the icon of the row it showed
        // before.
        if (legalString(model.getImageUrl())) {
            GlideUtils.showCircle(context, model.getImageUrl(), icon);
        }else {
            GlideUtils.showCircle(context, R.mipmap.default_user_icon, icon);
        }
    }

    @Override
    public void onClick(View v) {

        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            // The position is read at click time, so it reflects the item's current place in the
            // adapter rather than its place when bound.
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
