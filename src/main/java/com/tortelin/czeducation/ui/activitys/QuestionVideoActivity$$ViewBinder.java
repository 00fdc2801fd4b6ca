/*
 * Connects the views of a QuestionVideoActivity to its @Bind fields and releases them again.
 * ButterKnife.bind(activity) finds this binder by its class name. bind looks up each required view
 * by its resource id in source and casts it to the field's type, failing with the quoted field
 * name if the view is absent or of another type. unbind sets the same 25 fields back to null, so
 * both methods must stay in step with the annotated fields of the activity.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

import me.xdj.view.MultiStateView;

/**
 * T is bounded by QuestionVideoActivity so the package-private fields can be assigned directly,
 * which requires this class to sit in the activity's package.
 */
public class QuestionVideoActivity$$ViewBinder<T extends QuestionVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, because each found view is stored in its field
    // straight away.
    View view;
    // The third argument only names the field in the error raised when the id is missing from
    // source or the cast fails.
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_answer, "field 'tvTitleAnswer'");
    target.tvTitleAnswer = finder.castView(view, R.id.tv_title_answer, "field 'tvTitleAnswer'");
    view = finder.findRequiredView(source, R.id.ll_tk, "field 'llTk'");
    target.llTk = finder.castView(view, R.id.ll_tk, "field 'llTk'");
    // The five option groups follow in the same order for indices 1 to 5: checkbox, then text,
    // then row container.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.cb4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
    view = finder.findRequiredView(source, R.id.cb5, "field 'cb5'");
    target.cb5 = finder.castView(view, R.id.cb5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.ll5, "field 'll5'");
    target.ll5 = finder.castView(view, R.id.ll5, "field 'll5'");
    view = finder.findRequiredView(source, R.id.ll_xuan, "field 'llXuan'");
    target.llXuan = finder.castView(view, R.id.ll_xuan, "field 'llXuan'");
    view = finder.findRequiredView(source, R.id.tv_jx_content, "field 'tvJxContent'");
    target.tvJxContent = finder.castView(view, R.id.tv_jx_content, "field 'tvJxContent'");
    view = finder.findRequiredView(source, R.id.ll_jiexi, "field 'llJiexi'");
    target.llJiexi = finder.castView(view, R.id.ll_jiexi, "field 'llJiexi'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
  }

  /**
   * Only drops the references so the views are not held through the fields. Listeners already set
   * on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.multiStateView = null;
    target.title = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvTitleAnswer = null;
    target.llTk = null;
    target.cb1 = null;
    target.tv1 = null;
    target.ll1 = null;
    target.cb2 = null;
    target.tv2 = null;
    target.ll2 = null;
    target.cb3 = null;
    target.tv3 = null;
    target.ll3 = null;
    target.cb4 = null;
    target.tv4 = null;
    target.ll4 = null;
    target.cb5 = null;
    target.tv5 = null;
    target.ll5 = null;
    target.llXuan = null;
    target.tvJxContent = null;
    target.llJiexi = null;
    target.tvPost = null;
  }
}
