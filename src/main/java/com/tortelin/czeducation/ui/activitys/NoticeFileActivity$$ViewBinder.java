/*
 * Connects NoticeFileActivity's annotated view fields to the views in its inflated layout, and
 * later detaches them. bind looks up each of fifteen ids in source through the Finder, casts each
 * result to the field's declared type and stores it on target. unbind sets the same fifteen fields
 * back to null. bind therefore has to run before any of those fields is read, and unbind releases
 * the activity's hold on its views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class NoticeFileActivity$$ViewBinder<T extends NoticeFileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one, so an id missing from source throws instead of yielding
   * null. The quoted text names the affected field in that error, so a layout without one of these
   * ids fails at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    // castView converts the found View to the type of the field it is assigned to. A view whose
    // class doesn't match that field fails at this step, with the same field description in the
    // error.
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.tv_bmnot, "field 'tvBmnot'");
    target.tvBmnot = finder.castView(view, R.id.tv_bmnot, "field 'tvBmnot'");
    view = finder.findRequiredView(source, R.id.tv_lznot, "field 'tvLznot'");
    target.tvLznot = finder.castView(view, R.id.tv_lznot, "field 'tvLznot'");
    view = finder.findRequiredView(source, R.id.tv_cxnot, "field 'tvCxnot'");
    target.tvCxnot = finder.castView(view, R.id.tv_cxnot, "field 'tvCxnot'");
    view = finder.findRequiredView(source, R.id.tv_cjnot, "field 'tvCjnot'");
    target.tvCjnot = finder.castView(view, R.id.tv_cjnot, "field 'tvCjnot'");
    view = finder.findRequiredView(source, R.id.tv_zcnot, "field 'tvZcnot'");
    target.tvZcnot = finder.castView(view, R.id.tv_zcnot, "field 'tvZcnot'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so each field reads null
   * after unbinding until bind runs again.
   */
  @Override public void unbind(T target) {
    target.con = null;
    target.rv = null;
    target.sr = null;
    target.multiStateView = null;
    target.title = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvNew = null;
    target.tvBmnot = null;
    target.tvLznot = null;
    target.tvCxnot = null;
    target.tvCjnot = null;
    target.tvZcnot = null;
    target.mainContent = null;
    target.img = null;
  }
}
