/*
 * Connects the seven view fields of TiXianActivity to their views by layout id. bind uses the
 * finder's required lookup for each id, so a layout that lacks one of them fails at bind time.
 * Each view is then cast to the field's declared type, so a view of the wrong class also fails at
 * that point. unbind clears all seven fields to null. Any field added to or removed from the
 * activity needs a matching pair of lines in both methods.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id keeps its own prefixed form and differs from the other ids, so a rename in the
    // layout must be copied here exactly.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Tixian_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_Tixian_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_tx_money, "field 'tvTxMoney'");
    target.tvTxMoney = finder.castView(view, R.id.tv_tx_money, "field 'tvTxMoney'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_my_recommed, "field 'llMyRecommed'");
    target.llMyRecommed = finder.castView(view, R.id.ll_my_recommed, "field 'llMyRecommed'");
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
  }

  @Override public void unbind(T target) {
    target.backLayout = null;
    target.tvAccount = null;
    target.tvTxMoney = null;
    target.tvPwd = null;
    target.tvMoney = null;
    target.llMyRecommed = null;
    target.tvTixian = null;
  }
}
