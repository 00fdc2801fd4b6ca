/*
 * Connects each view field of PostCredActivity to the view with the matching id in the given
 * source, and clears those fields again. bind looks up and casts eight views through the
 * ButterKnife finder, and unbind sets the same eight fields to null so the activity keeps no view
 * references afterwards.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class PostCredActivity$$ViewBinder<T extends PostCredActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing from the source or
   * the view has the wrong type, so the layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_video_course, "field 'llVideoCourse'");
    target.llVideoCourse = finder.castView(view, R.id.ll_video_course, "field 'llVideoCourse'");
    view = finder.findRequiredView(source, R.id.ll_exercise, "field 'llExercise'");
    target.llExercise = finder.castView(view, R.id.ll_exercise, "field 'llExercise'");
    view = finder.findRequiredView(source, R.id.ll_live_class, "field 'llLiveClass'");
    target.llLiveClass = finder.castView(view, R.id.ll_live_class, "field 'llLiveClass'");
    view = finder.findRequiredView(source, R.id.ll_cred_prod, "field 'llCredProd'");
    target.llCredProd = finder.castView(view, R.id.ll_cred_prod, "field 'llCredProd'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Mirrors bind field for field, so a view added to bind must also be nulled here or the activity
   * would keep holding it after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.llVideoCourse = null;
    target.llExercise = null;
    target.llLiveClass = null;
    target.llCredProd = null;
    target.tvType = null;
    target.llAll = null;
  }
}
