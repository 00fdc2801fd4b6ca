/*
 * Holds the single image button of the add-certificate row and makes the holder that button's
 * click handler, but bindHolder and onClick have empty bodies, so neither reads model data nor
 * reports taps.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * 我的证书添加新的证书Button
 */

public class MyCertificatesAddNewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_my_certificates_add_new_button)
    ImageButton addNewButton;
    public MyCertificatesAddNewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        addNewButton.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object model) {

    }

    @Override
    public void onClick(View v) {
    }
}
