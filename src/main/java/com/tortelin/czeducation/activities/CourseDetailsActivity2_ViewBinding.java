/*
 * Binds the views of CourseDetailsActivity2's layout into the activity's fields and wires four
 * clickable layouts to its onViewClicked(View) handler, following ButterKnife's Unbinder contract.
 * The constructor runs on the UI thread after the layout is inflated. It looks up every view by
 * resource id in the given source view and casts each one to the declared type of its field. The
 * four click sources are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind undoes all of this: it nulls every activity field, removes the listeners
 * and drops the target, after which a second call fails.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerAuditionView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerAuxiliaryView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerLightView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerMediaController2;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerPreviewView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerProgressView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerQuestionView;
import com.tortelin.czeducation.polyv.widget.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;

public class CourseDetailsActivity2_ViewBinding<T extends CourseDetailsActivity2> implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and unbind uses its null
   * state to detect a second call.
   */
  protected T target;

  /**
   * References to the four click sources, kept only so unbind can detach their listeners; consult
   * and collect have no matching activity field, so these are the only handles on them.
   */
  private View downloadLayoutView;
  private View buyImmediatelyLayoutView;
  private View consultLayoutView;
  private View collectLayoutView;

  @UiThread
  public CourseDetailsActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_viewPager_layout, "field 'viewPagerLayout'", LinearLayout.class);
    // This one is stored as a plain View, so no cast is done.
    target.activityCourseDetailBottomHeadLine = Utils.findRequiredView(source, R.id.activity_course_detail_bottomHeadLine, "field 'activityCourseDetailBottomHeadLine'");
    // The download layout is both a field and a click source, so it is looked up untyped first and
    // then cast for the field, while the untyped reference is kept for the listener and for
    // unbind.
    View downloadLayoutView = Utils.findRequiredView(source, R.id.activity_course_details_downloadLayout, "field 'downloadLayout' and method 'onViewClicked'");
    target.downloadLayout = Utils.castView(downloadLayoutView, R.id.activity_course_details_downloadLayout, "field 'downloadLayout'", LinearLayout.class);
    this.downloadLayoutView = downloadLayoutView;
    // The anonymous listener captures the final target. DebouncingOnClickListener ignores any
    // click that arrives before the main thread has run the re-enable it posts after a handled
    // click, so a quick double tap calls onViewClicked once.
    downloadLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked and pass the clicked view, which is the
        // only thing that tells the handler which source fired.
        target.onViewClicked(p0);
      }
    });
    View buyImmediatelyLayoutView = Utils.findRequiredView(source, R.id.activity_course_details_buyImmediatelyLayout, "field 'buyImmediatelyLayout' and method 'onViewClicked'");
    target.buyImmediatelyLayout = Utils.castView(buyImmediatelyLayoutView, R.id.activity_course_details_buyImmediatelyLayout, "field 'buyImmediatelyLayout'", LinearLayout.class);
    this.buyImmediatelyLayoutView = buyImmediatelyLayoutView;
    buyImmediatelyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.videoHideIv = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_videoHideIv, "field 'videoHideIv'", ImageView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_details_videoViewlayout, "field 'viewLayout'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_video_view, "field 'videoView'", PolyvVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_media_controller, "field 'mediaController'", PolyvPlayerMediaController2.class);
    target.srtTextView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_danmuTv, "field 'srtTextView'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_question_view, "field 'questionView'", PolyvPlayerQuestionView.class);
    target.auditionView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_audition_view, "field 'auditionView'", PolyvPlayerAuditionView.class);
    target.auxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_auxiliary_video_view, "field 'auxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.activity_course_details_auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.auxiliaryView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_auxiliary_view, "field 'auxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.advertCountDown = Utils.findRequiredViewAsType(source, R.id.activity_course_details_count_downTv, "field 'advertCountDown'", TextView.class);
    target.firstStartView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_first_start_view, "field 'firstStartView'", PolyvPlayerPreviewView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.activity_course_details_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.activity_course_details_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_details_nullLayout, "field 'nullLayout'", RelativeLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.activity_course_details_collectIv, "field 'collectIv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.activity_course_details_collectTv, "field 'collectTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_course_detail_bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The consult and collect layouts are bound only for clicks; their views are not assigned to
    // any activity field.
    View consultLayoutView = Utils.findRequiredView(source, R.id.activity_course_details_consultLayout, "method 'onViewClicked'");
    this.consultLayoutView = consultLayoutView;
    consultLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View collectLayoutView = Utils.findRequiredView(source, R.id.activity_course_details_collectLayout, "method 'onViewClicked'");
    this.collectLayoutView = collectLayoutView;
    collectLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so that the check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind fails here instead of going on to dereference null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released; any activity code that reads these
    // fields after unbind sees null.
    target.viewPager = null;
    target.tabLayout = null;
    target.viewPagerLayout = null;
    target.activityCourseDetailBottomHeadLine = null;
    target.downloadLayout = null;
    target.buyImmediatelyLayout = null;
    target.contentLayout = null;
    target.videoHideIv = null;
    target.viewLayout = null;
    target.videoView = null;
    target.mediaController = null;
    target.srtTextView = null;
    target.questionView = null;
    target.auditionView = null;
    target.auxiliaryVideoView = null;
    target.auxiliaryLoadingProgress = null;
    target.auxiliaryView = null;
    target.advertCountDown = null;
    target.firstStartView = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.loadingProgress = null;
    target.nullLayout = null;
    target.collectIv = null;
    target.collectTv = null;
    target.bottomLayout = null;

    // Each listener holds the target, so removing them keeps the views from holding the activity
    // reachable.
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    buyImmediatelyLayoutView.setOnClickListener(null);
    buyImmediatelyLayoutView = null;
    consultLayoutView.setOnClickListener(null);
    consultLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;

    // Clearing target marks the binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
