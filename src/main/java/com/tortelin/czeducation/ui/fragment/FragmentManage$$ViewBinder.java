/*
 * Copies the views of an inflated layout into the fourteen view fields of a FragmentManage, and
 * clears them again. bind looks up each id in the given source, casts the view to the type of its
 * field and stores it. unbind sets the same fields to null. FragmentManage calls ButterKnife.bind
 * right after inflating and ButterKnife.unbind in onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.tortelin.czeducation.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortelin.czeducation.R;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class FragmentManage$$ViewBinder<T extends FragmentManage> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source, which is the inflated layout passed in by
   * FragmentManage. The reused local view only carries each result from the lookup to the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not
    // of the field's type. The quoted text names the field in that error, so binding stops at the
    // first missing or mismatched view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_personal_mng, "field 'llPersonalMng'");
    target.llPersonalMng = finder.castView(view, R.id.ll_personal_mng, "field 'llPersonalMng'");
    view = finder.findRequiredView(source, R.id.ll_recruitment_mng, "field 'llRecruitmentMng'");
    target.llRecruitmentMng = finder.castView(view, R.id.ll_recruitment_mng, "field 'llRecruitmentMng'");
    view = finder.findRequiredView(source, R.id.ll_certificate_mng, "field 'llCertificateMng'");
    target.llCertificateMng = finder.castView(view, R.id.ll_certificate_mng, "field 'llCertificateMng'");
    view = finder.findRequiredView(source, R.id.ll_online_check, "field 'llOnlineCheck'");
    target.llOnlineCheck = finder.castView(view, R.id.ll_online_check, "field 'llOnlineCheck'");
    view = finder.findRequiredView(source, R.id.ll_my_resume, "field 'llMyResume'");
    target.llMyResume = finder.castView(view, R.id.ll_my_resume, "field 'llMyResume'");
    view = finder.findRequiredView(source, R.id.ll_talents, "field 'llTalents'");
    target.llTalents = finder.castView(view, R.id.ll_talents, "field 'llTalents'");
    view = finder.findRequiredView(source, R.id.ll_online_mianshi, "field 'llOnlineMianshi'");
    target.llOnlineMianshi = finder.castView(view, R.id.ll_online_mianshi, "field 'llOnlineMianshi'");
    view = finder.findRequiredView(source, R.id.ll_zhaopin_mng, "field 'llZhaopinMng'");
    target.llZhaopinMng = finder.castView(view, R.id.ll_zhaopin_mng, "field 'llZhaopinMng'");
    view = finder.findRequiredView(source, R.id.ll_train_mng, "field 'llTrainMng'");
    target.llTrainMng = finder.castView(view, R.id.ll_train_mng, "field 'llTrainMng'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no references to views after
   * they are destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llPersonalMng = null;
    target.llRecruitmentMng = null;
    target.llCertificateMng = null;
    target.llOnlineCheck = null;
    target.llMyResume = null;
    target.llTalents = null;
    target.llOnlineMianshi = null;
    target.llZhaopinMng = null;
    target.llTrainMng = null;
    target.con = null;
    target.title = null;
    target.img = null;
    target.sr = null;
  }
}
