/*
 * Binds the gv field of BlacklistActivity to the view with id gv and casts it to GridView. unbind
 * sets that field back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class BlacklistActivity$$ViewBinder<T extends BlacklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (GridView) finder.castView(view, R.id.gv, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.gv = null;
  }
}
