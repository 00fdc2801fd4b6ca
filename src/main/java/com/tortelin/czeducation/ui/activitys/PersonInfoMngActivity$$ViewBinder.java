/*
 * Connects the person-info screen's widgets to the activity's fields. bind looks up each view id
 * in the given source, checks its type and stores it on the target, and unbind clears those same
 * six fields. bind must run after the layout is set, because every lookup here is required.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class PersonInfoMngActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.PersonInfoMngActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, and castView does
    // the same on a type mismatch. The quoted text only feeds those messages.
    view = (View) finder.findRequiredView(source, R.id.id_all_tv, "field 'idAllTv'");
    target.idAllTv = (TextView) finder.castView(view, R.id.id_all_tv, "field 'idAllTv'");
    view = (View) finder.findRequiredView(source, R.id.id_tab_all_ll, "field 'idTabAllLl'");
    target.idTabAllLl = (LinearLayout) finder.castView(view, R.id.id_tab_all_ll, "field 'idTabAllLl'");
    view = (View) finder.findRequiredView(source, R.id.id_single_tv, "field 'idSingleTv'");
    target.idSingleTv = (TextView) finder.castView(view, R.id.id_single_tv, "field 'idSingleTv'");
    view = (View) finder.findRequiredView(source, R.id.id_tab_single_ll, "field 'idTabSingleLl'");
    target.idTabSingleLl = (LinearLayout) finder.castView(view, R.id.id_tab_single_ll, "field 'idTabSingleLl'");
    view = (View) finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'idTabLineIv'");
    // Stored without a cast, since the field is declared as a plain View.
    target.idTabLineIv = view;
    view = (View) finder.findRequiredView(source, R.id.id_vp, "field 'idVp'");
    target.idVp = (ViewPager) finder.castView(view, R.id.id_vp, "field 'idVp'");
  }

  @Override
  public void unbind(T target) {
    target.idAllTv = null;
    target.idTabAllLl = null;
    target.idSingleTv = null;
    target.idTabSingleLl = null;
    target.idTabLineIv = null;
    target.idVp = null;
  }
}
