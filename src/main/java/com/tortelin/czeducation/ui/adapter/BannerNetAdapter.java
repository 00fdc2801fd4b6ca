/*
 * Renders one banner page as a stretched network image. createView builds the ImageView and keeps
 * it in a field, and UpdateUI later loads the page's image address into that same view. The two
 * calls must therefore happen on the same holder, in that order.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;

/**
 * 轮播图的一页：按图片地址显示网络图片
 */
public class BannerNetAdapter implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The same default image shows while loading and after a failed load.
        Glide.with(context)
                .load(data)
                .placeholder(R.mipmap.defult)
                .error(R.mipmap.defult)
                .into(imageView);
    }
}
