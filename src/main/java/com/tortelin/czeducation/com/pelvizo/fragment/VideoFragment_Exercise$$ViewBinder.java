/*
 * Binds the fragment's expandable list for ButterKnife: bind looks up the view with the required
 * id, so a missing view fails there, and casts it into the expandableListView field; unbind clears
 * that field back to null.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class VideoFragment_Exercise$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.fragment.VideoFragment_Exercise> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videofragment_exercise_expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.videofragment_exercise_expandableListView, "field 'expandableListView'");
  }

  @Override
  public void unbind(T target) {
    target.expandableListView = null;
  }
}
