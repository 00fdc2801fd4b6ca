/*
 * Copies views out of an inflated fragment_my layout into the matching fields of a FragmentMy, and
 * clears those fields again. FragmentMy's onCreateView reaches bind through ButterKnife.bind(this,
 * view), so every field is filled before initEvent and initClick use them. Its onDestroyView
 * reaches unbind through ButterKnife.unbind. The bind and unbind lists cover the same twenty-eight
 * fields, so a new view needs an @Bind field in the fragment and an entry in both lists.
 */
package com.tortelin.czeducation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * The bound T extends FragmentMy lets the binder assign the fragment's fields directly, which is
 * why those fields are package-private rather than private.
 */
public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, the fragment's root view, and assigns it to target.
   * findRequiredView throws when the id is absent from the layout, and castView throws when the
   * view is not of the field's type; the quoted field text only feeds those exception messages.
   * Nothing catches these, so one failing lookup stops binding and leaves every later field
   * unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; its value only matters between a find call
    // and the cast that follows it.
    View view;
    // castView's return type is inferred from the field it is assigned to, Toolbar here, so no
    // explicit cast is written.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lin_myzs, "field 'linMyZs'");
    target.linMyZs = finder.castView(view, R.id.lin_myzs, "field 'linMyZs'");
    view = finder.findRequiredView(source, R.id.lin_myks, "field 'linMyKs'");
    target.linMyKs = finder.castView(view, R.id.lin_myks, "field 'linMyKs'");
    view = finder.findRequiredView(source, R.id.lin_mypx, "field 'linMyPx'");
    target.linMyPx = finder.castView(view, R.id.lin_mypx, "field 'linMyPx'");
    view = finder.findRequiredView(source, R.id.rel_chengji, "field 'relChengji'");
    target.relChengji = finder.castView(view, R.id.rel_chengji, "field 'relChengji'");
    view = finder.findRequiredView(source, R.id.rel_zixun, "field 'relZixun'");
    target.relZixun = finder.castView(view, R.id.rel_zixun, "field 'relZixun'");
    view = finder.findRequiredView(source, R.id.rel_pwd, "field 'relPwd'");
    target.relPwd = finder.castView(view, R.id.rel_pwd, "field 'relPwd'");
    view = finder.findRequiredView(source, R.id.rel_shoucang, "field 'relShoucang'");
    target.relShoucang = finder.castView(view, R.id.rel_shoucang, "field 'relShoucang'");
    view = finder.findRequiredView(source, R.id.ll_vip_pay, "field 'llVipPay'");
    target.llVipPay = finder.castView(view, R.id.ll_vip_pay, "field 'llVipPay'");
    view = finder.findRequiredView(source, R.id.ll_app_recommend, "field 'llAppRecommend'");
    target.llAppRecommend = finder.castView(view, R.id.ll_app_recommend, "field 'llAppRecommend'");
    view = finder.findRequiredView(source, R.id.rel_mydown, "field 'relMydown'");
    target.relMydown = finder.castView(view, R.id.rel_mydown, "field 'relMydown'");
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'coverUserPhoto'");
    target.coverUserPhoto = finder.castView(view, R.id.cover_user_photo, "field 'coverUserPhoto'");
    view = finder.findRequiredView(source, R.id.wfqdhd, "field 'wfqdhd'");
    target.wfqdhd = finder.castView(view, R.id.wfqdhd, "field 'wfqdhd'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imageButton, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.wdsq, "field 'wdsq'");
    target.wdsq = finder.castView(view, R.id.wdsq, "field 'wdsq'");
    view = finder.findRequiredView(source, R.id.textView_wdsq, "field 'textViewWdsq'");
    target.textViewWdsq = finder.castView(view, R.id.textView_wdsq, "field 'textViewWdsq'");
    view = finder.findRequiredView(source, R.id.imageButton_wdsq, "field 'imageButtonWdsq'");
    target.imageButtonWdsq = finder.castView(view, R.id.imageButton_wdsq, "field 'imageButtonWdsq'");
    view = finder.findRequiredView(source, R.id.wfqdhds, "field 'wfqdhds'");
    target.wfqdhds = finder.castView(view, R.id.wfqdhds, "field 'wfqdhds'");
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view = finder.findRequiredView(source, R.id.mydown, "field 'mydown'");
    target.mydown = finder.castView(view, R.id.mydown, "field 'mydown'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cpmpay, "field 'tvCpmpay'");
    target.tvCpmpay = finder.castView(view, R.id.tv_cpmpay, "field 'tvCpmpay'");
    view = finder.findRequiredView(source, R.id.rel_order, "field 'relOrder'");
    target.relOrder = finder.castView(view, R.id.rel_order, "field 'relOrder'");
    view = finder.findRequiredView(source, R.id.rel_jiangyi, "field 'relJiangyi'");
    target.relJiangyi = finder.castView(view, R.id.rel_jiangyi, "field 'relJiangyi'");
    // rel_address and rel_myclass come last, matching their declaration at the end of FragmentMy;
    // lookup order only decides which failure is reported first.
    view = finder.findRequiredView(source, R.id.rel_address, "field 'relAddress'");
    target.relAddress = finder.castView(view, R.id.rel_address, "field 'relAddress'");
    view = finder.findRequiredView(source, R.id.rel_myclass, "field 'relMyclass'");
    target.relMyclass = finder.castView(view, R.id.rel_myclass, "field 'relMyclass'");
  }

  /**
   * Nulls every field that bind assigned so the fragment no longer holds views after
   * onDestroyView; any later access to these fields sees null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.linMyZs = null;
    target.linMyKs = null;
    target.linMyPx = null;
    target.relChengji = null;
    target.relZixun = null;
    target.relPwd = null;
    target.relShoucang = null;
    target.llVipPay = null;
    target.llAppRecommend = null;
    target.relMydown = null;
    target.coverUserPhoto = null;
    target.wfqdhd = null;
    target.textView10 = null;
    target.imageButton = null;
    target.wdsq = null;
    target.textViewWdsq = null;
    target.imageButtonWdsq = null;
    target.wfqdhds = null;
    target.shoucang = null;
    target.mydown = null;
    target.mainContent = null;
    target.tvName = null;
    target.tvCpmpay = null;
    target.relOrder = null;
    target.relJiangyi = null;
    target.relAddress = null;
    target.relMyclass = null;
  }
}
