/*
 * Looks up each view the fragment's layout must provide by resource id, casts it to the field's
 * declared type and stores it on the target fragment, so the fragment's annotated fields are ready
 * after bind. A missing id makes findRequiredView fail, and the quoted field description names the
 * field in that error.
 */
package com.tortelin.czeducation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

public class FragmentCodeVideo$$ViewBinder<T extends FragmentCodeVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_recent_learn, "field 'gvRecentLearn'");
    target.gvRecentLearn = finder.castView(view, R.id.gv_recent_learn, "field 'gvRecentLearn'");
    view = finder.findRequiredView(source, R.id.gv_all_learn, "field 'gvAllLearn'");
    target.gvAllLearn = finder.castView(view, R.id.gv_all_learn, "field 'gvAllLearn'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_recent, "field 'tvRecent'");
    target.tvRecent = finder.castView(view, R.id.tv_recent, "field 'tvRecent'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
  }

  /**
   * Must mirror bind: each of the six fields set there is cleared here, so the fragment drops its
   * view references when ButterKnife.unbind runs in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.gvRecentLearn = null;
    target.gvAllLearn = null;
    target.sr = null;
    target.scrollView = null;
    target.tvRecent = null;
    target.tvAll = null;
  }
}
