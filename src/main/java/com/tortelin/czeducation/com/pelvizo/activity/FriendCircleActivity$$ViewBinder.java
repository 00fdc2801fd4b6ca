/*
 * Looks up each view that FriendCircleActivity needs in the inflated layout, casts it to the
 * field's type and stores it on the activity; unbind later clears those same twelve fields.
 * ButterKnife.bind(this) in the activity reaches this binder, and it must run only after
 * setContentView, because every lookup here needs a view that is already in the hierarchy.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * Binds to any T that is a FriendCircleActivity, so the package-private fields of that activity
 * can be written directly.
 */
public class FriendCircleActivity$$ViewBinder<T extends FriendCircleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view by id in source, then castView
   * turns it into the field's type. The quoted field name is passed to both so that a missing view
   * or a wrong type fails bind with a message naming the field, rather than leaving the field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_FriendCircle_backLayout, "field 'backLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_share, "field 'shareLayout'");
    target.shareLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_FriendCircle_share, "field 'shareLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1, "field 'friendLayout'");
    target.friendLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1, "field 'friendLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2, "field 'contactsLayout'");
    target.contactsLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2, "field 'contactsLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_tv, "field 'friendsTv'");
    target.friendsTv = (TextView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_tv, "field 'friendsTv'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_iv, "field 'friendsIv'");
    target.friendsIv = (ImageView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout1_iv, "field 'friendsIv'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_tv, "field 'contactsTv'");
    target.contactsTv = (TextView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_tv, "field 'contactsTv'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_iv, "field 'contactsIv'");
    target.contactsIv = (ImageView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_centerLayout_Layout2_iv, "field 'contactsIv'");
    // The ViewPager must be bound here before initEvent sets its adapter and page listener.
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.Dzw_Activity_FriendCircle_viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_titleLayout_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_titleLayout_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_titleLayout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_FriendCircle_titleLayout, "field 'titleLayout'");
    // The WebView is bound last; initEvent reads its settings and loads a page into it, so it must
    // be non-null by then.
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_FriendCircle_web, "field 'web'");
    target.web = (WebView) finder.castView(view, R.id.Dzw_Activity_FriendCircle_web, "field 'web'");
  }

  /**
   * Clears every field that bind set, leaving the activity with no references to the views; any
   * use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.shareLayout = null;
    target.friendLayout = null;
    target.contactsLayout = null;
    target.friendsTv = null;
    target.friendsIv = null;
    target.contactsTv = null;
    target.contactsIv = null;
    target.viewPager = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.web = null;
  }
}
