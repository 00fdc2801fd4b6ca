/*
 * Fills the activity's tv field from the inflated layout when bind runs, with the finder reporting
 * a missing view under the name "field 'tv'". unbind sets the field back to null.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class VideoPlayActivity2$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.activity.VideoPlayActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.Dzw_Activity_FullScreen_Tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.Dzw_Activity_FullScreen_Tv, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        target.tv = null;
    }
}
