/*
 * Connects the eight views of a ranking entry's header row to GroupHolder fields, and later
 * releases them. ButterKnife.bind in the GroupHolder constructor finds this class by name and
 * calls its constructor with the holder and the inflated row. unbind nulls every field and then
 * the target, so it works once per binding.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class StudyRankAdapter$GroupHolder_ViewBinding<T extends StudyRankAdapter.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudyRankAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted field name only goes into that error message.
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.item_study_rank_remindLayout, "field 'remindLayout'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_study_rank_mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.rankLayoutIv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_rankLayoutIv, "field 'rankLayoutIv'", ImageView.class);
    target.rankLayoutTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_rankLayoutTv, "field 'rankLayoutTv'", TextView.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_userIconIv, "field 'userIconIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_userNameTv, "field 'userNameTv'", TextView.class);
    target.rankStateIv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_stateIv, "field 'rankStateIv'", ImageView.class);
    target.rankScoreTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_scoreTv, "field 'rankScoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remindLayout = null;
    target.mainLayout = null;
    target.rankLayoutIv = null;
    target.rankLayoutTv = null;
    target.userIconIv = null;
    target.userNameTv = null;
    target.rankStateIv = null;
    target.rankScoreTv = null;

    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
