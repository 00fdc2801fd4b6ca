/*
 * Binds the seven widgets of the address-management screen onto AddressManageActivity's fields
 * when ButterKnife.bind(this) runs in onCreate, and nulls them on unbind. Each lookup is required
 * and cast to the field's declared type, so a missing id or a widget of another class stops
 * binding with an error.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // sr is the swipe-refresh container that the activity later passes, together with lv, to its
    // refresh helper.
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views.
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.sr = null;
    target.img = null;
    target.rl = null;
    target.rlImg = null;
  }
}
