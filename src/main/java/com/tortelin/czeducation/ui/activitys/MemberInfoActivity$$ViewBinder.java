/*
 * Binds MemberInfoActivity's views. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it on the activity. unbind sets the same seventeen fields back
 * to null. ButterKnife.bind(this) in the activity's onCreate reaches this class, so it runs only
 * after setContentView has inflated the layout.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

/**
 * The type bound limits bind and unbind to MemberInfoActivity and its subclasses. It writes their
 * package-private fields directly, which is why it sits in the same package.
 */
public class MemberInfoActivity$$ViewBinder<T extends MemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and castView throws if the view is
   * not of the field's type. The quoted field name goes into those error messages. srHelper has no
   * binding here, because the activity constructs it in initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.lv_learn, "field 'lvLearn'");
    target.lvLearn = finder.castView(view, R.id.lv_learn, "field 'lvLearn'");
    view = finder.findRequiredView(source, R.id.lv_down, "field 'lvDown'");
    target.lvDown = finder.castView(view, R.id.lv_down, "field 'lvDown'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clearing every field drops the activity's references to the inflated views, so any use of them
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvUserName = null;
    target.ll1 = null;
    target.tvPhone = null;
    target.img = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvCompany = null;
    target.tvEmail = null;
    target.tvCity = null;
    target.tvBirthday = null;
    target.lvLearn = null;
    target.lvDown = null;
    target.sv = null;
    target.sr = null;
    target.ll = null;
  }
}
