/*
 * Binds the eight view fields of VideoDownLoadListAdapter.ViewHolder from a row view with
 * ButterKnife, and releases them again. The constructor looks up each view by id and type and
 * stores it in the target holder. unbind later nulls those fields and the target, so the holder no
 * longer references the views. Each binding may be unbound only once.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class VideoDownLoadListAdapter$ViewHolder_ViewBinding<T extends VideoDownLoadListAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The quoted
   * string names the field in that error.
   */
  @UiThread
  public VideoDownLoadListAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.videoImgIv = Utils.findRequiredViewAsType(source, R.id.item_video_load_iv, "field 'videoImgIv'", ImageView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.item_video_load_leftLayout, "field 'leftLayout'", RelativeLayout.class);
    target.downloadStateIv = Utils.findRequiredViewAsType(source, R.id.item_video_load_state, "field 'downloadStateIv'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.item_video_load_title, "field 'videoTitle'", TextView.class);
    target.videlAllSize = Utils.findRequiredViewAsType(source, R.id.item_video_load_allSize, "field 'videlAllSize'", TextView.class);
    target.downloadStateTV = Utils.findRequiredViewAsType(source, R.id.item_video_load_stateTV, "field 'downloadStateTV'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressbar'", ProgressBar.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.item_video_load_homeLayout, "field 'homeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind each binding exactly
    // once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.videoImgIv = null;
    target.leftLayout = null;
    target.downloadStateIv = null;
    target.videoTitle = null;
    target.videlAllSize = null;
    target.downloadStateTV = null;
    target.progressbar = null;
    target.homeLayout = null;
    this.target = null;
  }
}
