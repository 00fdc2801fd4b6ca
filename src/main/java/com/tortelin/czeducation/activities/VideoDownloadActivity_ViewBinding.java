/*
 * Binds VideoDownloadActivity's header, control icon, control text, back icon and list fields from
 * the source view by id, and fails if any of them is missing. The control layout's click goes
 * through a debouncing listener to onViewClicked. unbind reverses the binding by nulling the
 * fields and detaching that listener, and a second call throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class VideoDownloadActivity_ViewBinding<T extends VideoDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296900;

  @UiThread
  public VideoDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_download_headLayout, "field 'headLayout'", DefaultHeaderLayout.class);
    target.controlLayoutIv = Utils.findRequiredViewAsType(source, R.id.activity_video_download_controlLayoutIv, "field 'controlLayoutIv'", ImageView.class);
    target.controlTv = Utils.findRequiredViewAsType(source, R.id.activity_video_download_controlTv, "field 'controlTv'", TextView.class);
    target.homeBackIv = Utils.findRequiredViewAsType(source, R.id.activity_video_download_homeBackIv, "field 'homeBackIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_video_download_listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.activity_video_download_controlLayout, "method 'onViewClicked'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails loudly instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headLayout = null;
    target.controlLayoutIv = null;
    target.controlTv = null;
    target.homeBackIv = null;
    target.listView = null;

    view2131296900.setOnClickListener(null);
    view2131296900 = null;

    this.target = null;
  }
}
