/*
 * Fills the nine view fields of a FragmentNetwork from a layout source and empties them again.
 * bind looks up each id with findRequiredView, then casts the found view to the type the field
 * declares through castView. The string passed with each id names the field for the finder's error
 * message. unbind nulls the same nine fields in the same order. ButterKnife reaches this class
 * when the fragment calls ButterKnife.bind and ButterKnife.unbind.
 */
package com.tortelin.czeducation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class FragmentNetwork$$ViewBinder<T extends com.tortelin.czeducation.ui.fragment.FragmentNetwork> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, so all nine views must exist in source. The cast takes
   * the field's declared type, for example ConvenientBanner for con.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.gv_sy, "field 'gvSy'");
    target.gvSy = finder.castView(view, R.id.gv_sy, "field 'gvSy'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no reference to views from a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.img = null;
    target.con = null;
    target.gvSy = null;
    target.gv = null;
    target.multiStateView = null;
    target.sv = null;
    target.sr = null;
  }
}
