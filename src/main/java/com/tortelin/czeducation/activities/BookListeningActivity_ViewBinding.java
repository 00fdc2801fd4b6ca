/*
 * Connects BookListeningActivity's annotated fields to its views. The constructor looks up each id
 * in the given root view, casts the view to the field's type and stores it on the activity, and it
 * wires the play/pause view's clicks to onViewClicked. unbind clears all of it and works only
 * once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class BookListeningActivity_ViewBinding<T extends BookListeningActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener added here.
   */
  private View playingStateView;

  @UiThread
  public BookListeningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_playing_seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    target.playingImage = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_playing_image, "field 'playingImage'", ImageView.class);
    target.playingTitle = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_playing_title, "field 'playingTitle'", TextView.class);
    target.playingTime = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_playing_time, "field 'playingTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_book_listening_playing_state, "field 'playingState' and method 'onViewClicked'");
    target.playingState = Utils.castView(view, R.id.activity_book_listening_playing_state, "field 'playingState'", ImageView.class);
    playingStateView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.playingLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_listening_playing_layout, "field 'playingLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;
    target.seekBar = null;
    target.playingImage = null;
    target.playingTitle = null;
    target.playingTime = null;
    target.playingState = null;
    target.playingLayout = null;

    // Removing the listener drops the reference to the activity that it holds through target.
    playingStateView.setOnClickListener(null);
    playingStateView = null;

    this.target = null;
  }
}
