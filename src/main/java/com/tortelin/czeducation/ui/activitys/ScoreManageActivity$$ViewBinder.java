/*
 * Wires ScoreManageActivity's eleven view fields (the title, toolbar, score list and eight summary
 * labels) to their layout ids. bind looks each one up in source and casts it to the field's type,
 * and unbind nulls the same eleven fields. It runs from ButterKnife.bind after setContentView, and
 * a missing id or a wrong view type fails with the quoted field description.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

public class ScoreManageActivity$$ViewBinder<T extends ScoreManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions name the activity field, so a failure points at the field rather
    // than at the raw resource id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_score, "field 'lvScore'");
    target.lvScore = (NoScrollListView) finder.castView(view, R.id.lv_score, "field 'lvScore'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = (TextView) finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    // tvOne through tvUn are the five score-band labels that the activity fills from the server
    // reply.
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = (TextView) finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = (TextView) finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
    target.tvFour = (TextView) finder.castView(view, R.id.tv_four, "field 'tvFour'");
    view = finder.findRequiredView(source, R.id.tv_un, "field 'tvUn'");
    target.tvUn = (TextView) finder.castView(view, R.id.tv_un, "field 'tvUn'");
  }

  /**
   * Nulling the fields lets the target drop its references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lvScore = null;
    target.tvAll = null;
    target.tvCount = null;
    target.tvRate = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvUn = null;
  }
}
