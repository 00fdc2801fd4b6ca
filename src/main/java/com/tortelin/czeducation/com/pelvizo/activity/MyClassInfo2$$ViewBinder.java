/*
 * Binds the eight view fields of a MyClassInfo2 target to the views with matching ids in the
 * source, and nulls them on unbind. These are three tab layouts, their three underline images, the
 * pager and the back layout. Each view is fetched as required, then cast to the field's type with
 * a field label for error messages.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyClassInfo2$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.activity.MyClassInfo2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set independently, so the order of lookups does not matter; a missing id or a
   * view of another type fails in the finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_HaoyouLayout, "field 'haoyouLayout'");
    target.haoyouLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_HaoyouLayout, "field 'haoyouLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_HaoyouLine, "field 'haoyouLine'");
    target.haoyouLine = (ImageView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_HaoyouLine, "field 'haoyouLine'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_RenmaiLayout, "field 'renmaiLayout'");
    target.renmaiLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_RenmaiLayout, "field 'renmaiLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_RenmaiLine, "field 'renmaiLine'");
    target.renmaiLine = (ImageView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_RenmaiLine, "field 'renmaiLine'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_QunzuLayout, "field 'qunzuLayout'");
    target.qunzuLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_QunzuLayout, "field 'qunzuLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_QunzuLine, "field 'qunzuLine'");
    target.qunzuLine = (ImageView) finder.castView(view, R.id.Dzw_Activity_ClassInfo_QunzuLine, "field 'qunzuLine'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.Dzw_Activity_ClassInfo_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_ClassInfo_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_ClassInfo_backLayout, "field 'backLayout'");
  }

  /**
   * Clears all eight fields set by bind, so the target stops holding these views.
   */
  @Override public void unbind(T target) {
    target.haoyouLayout = null;
    target.haoyouLine = null;
    target.renmaiLayout = null;
    target.renmaiLine = null;
    target.qunzuLayout = null;
    target.qunzuLine = null;
    target.viewPager = null;
    target.backLayout = null;
  }
}
