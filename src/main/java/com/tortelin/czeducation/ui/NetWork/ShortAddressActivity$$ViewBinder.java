/*
 * Fills the view fields of a ShortAddressActivity by looking up each resource id in the given
 * source and casting the view to the field's type. It then clears those same fields on unbind.
 * ButterKnife uses bind when the activity binds itself and unbind when the binding is released.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class ShortAddressActivity$$ViewBinder<T extends ShortAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so all eight ids
   * must exist in the layout the source shows. The cast fails if a view's real class does not fit
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.action_search, "field 'actionSearch'");
    target.actionSearch = finder.castView(view, R.id.action_search, "field 'actionSearch'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
  }

  /**
   * Resets the same eight fields to null so the activity stops holding the views; any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.sr = null;
    target.title = null;
    target.toolbar = null;
    target.img = null;
    target.rl = null;
    target.actionSearch = null;
    target.rlImg = null;
  }
}
