/*
 * Wires a MistakeRankingListBodyHolder to its item view: the constructor looks up three views by
 * id and stores them in the holder's rankNum, rankName and mainLayout fields. unbind later nulls
 * those fields and drops the holder reference, so construction must come first and unbind can run
 * only once.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MistakeRankingListBodyHolder_ViewBinding<T extends MistakeRankingListBodyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MistakeRankingListBodyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rankNum = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_body_rank_num, "field 'rankNum'", TextView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_body_rank_name, "field 'rankName'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_body_main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankNum = null;
    target.rankName = null;
    target.mainLayout = null;

    this.target = null;
  }
}
