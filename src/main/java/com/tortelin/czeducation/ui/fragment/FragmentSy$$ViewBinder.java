/*
 * Wires FragmentSy's view fields to the views in its inflated layout and clears them again. bind
 * walks a fixed list of resource ids, looks each one up in source through the Finder, casts it to
 * the field's declared type and stores it on the target. unbind sets every one of those fields
 * back to null. FragmentSy calls ButterKnife.bind right after inflating and ButterKnife.unbind in
 * onDestroyView, so the fields are usable only between those two calls. The retry and rfail
 * buttons are not in this list; FragmentSy finds them itself in initRetry.
 */
package com.tortelin.czeducation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class FragmentSy$$ViewBinder<T extends FragmentSy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with the quoted field description instead of leaving a null field. castView likewise
   * fails if the found view is not the field's type. The order only decides which missing view
   * gets reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.ll_build_info, "field 'llBuildInfo'");
    target.llBuildInfo = finder.castView(view, R.id.ll_build_info, "field 'llBuildInfo'");
    view = finder.findRequiredView(source, R.id.ll_free_trial, "field 'llFreeTrial'");
    target.llFreeTrial = finder.castView(view, R.id.ll_free_trial, "field 'llFreeTrial'");
    view = finder.findRequiredView(source, R.id.ll_head_hunt, "field 'llHeadHunt'");
    target.llHeadHunt = finder.castView(view, R.id.ll_head_hunt, "field 'llHeadHunt'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.txt_news, "field 'txtNews'");
    target.txtNews = finder.castView(view, R.id.txt_news, "field 'txtNews'");
    view = finder.findRequiredView(source, R.id.rel_news, "field 'relNews'");
    target.relNews = finder.castView(view, R.id.rel_news, "field 'relNews'");
    view = finder.findRequiredView(source, R.id.txt_notification, "field 'txtNotification'");
    target.txtNotification = finder.castView(view, R.id.txt_notification, "field 'txtNotification'");
    view = finder.findRequiredView(source, R.id.rel_notification, "field 'relNotification'");
    target.relNotification = finder.castView(view, R.id.rel_notification, "field 'relNotification'");
    view = finder.findRequiredView(source, R.id.txt_notice, "field 'txtNotice'");
    target.txtNotice = finder.castView(view, R.id.txt_notice, "field 'txtNotice'");
    view = finder.findRequiredView(source, R.id.rel_notice, "field 'relNotice'");
    target.relNotice = finder.castView(view, R.id.rel_notice, "field 'relNotice'");
    // rv, sr and multiStateView are the views that FragmentSy's list loading drives, so a missing
    // one shows up here at bind time rather than later inside initData.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_gg_title, "field 'tvGgTitle'");
    target.tvGgTitle = finder.castView(view, R.id.tv_gg_title, "field 'tvGgTitle'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ll_not, "field 'llNot'");
    target.llNot = finder.castView(view, R.id.ll_not, "field 'llNot'");
    view = finder.findRequiredView(source, R.id.ll_online, "field 'llOnline'");
    target.llOnline = finder.castView(view, R.id.ll_online, "field 'llOnline'");
  }

  /**
   * Releases every field set in bind, so the fragment keeps no views once its view is destroyed;
   * code reading these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.con = null;
    target.llBuildInfo = null;
    target.llFreeTrial = null;
    target.llHeadHunt = null;
    target.appbar = null;
    target.txtNews = null;
    target.relNews = null;
    target.txtNotification = null;
    target.relNotification = null;
    target.txtNotice = null;
    target.relNotice = null;
    target.rv = null;
    target.mainContent = null;
    target.sr = null;
    target.multiStateView = null;
    target.tvGgTitle = null;
    target.img = null;
    target.llNot = null;
    target.llOnline = null;
  }
}
