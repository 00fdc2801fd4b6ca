/*
 * Supplies pages for an MZBanner carousel. createView inflates one banner page and caches its
 * ImageView in iv, and onBind later loads that page's image URL into the cached view through
 * GlideUtils. onBind therefore relies on createView having run first on the same holder instance.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerHolder implements MZViewHolder<BannerModel> {
    private ImageView iv;
    private List<BannerModel> list;

    @Override
    public View createView(android.content.Context context) {
        // The layout is inflated with a null parent, so its root's layout params are not resolved
        // against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sy_banner, null);

        iv = (ImageView) view.findViewById(R.id.item_sy_banner_iv);
        return view;
    }

    @Override
    public void onBind(android.content.Context context, int position, BannerModel bannerModel) {

        /**
         *   图片地址为空时传入空串
         * */
        GlideUtils.show(context, bannerModel.getImgUrl() != null ? bannerModel.getImgUrl() : "", iv);
    }
}
