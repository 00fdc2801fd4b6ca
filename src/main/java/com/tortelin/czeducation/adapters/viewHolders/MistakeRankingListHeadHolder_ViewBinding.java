/*
 * Connects a MistakeRankingListHeadHolder to its header view: the constructor resolves the three
 * title text views and three panel layouts by id and assigns them to the holder. unbind clears all
 * six fields and the holder reference. The holder's constructor calls setOnClickListener on the
 * panels right after ButterKnife.bind, so every lookup here has to succeed first.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MistakeRankingListHeadHolder_ViewBinding<T extends MistakeRankingListHeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MistakeRankingListHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, when the id is absent
    // from source or the view is not of the given class.
    target.ranking1stTitle = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_1st_tv, "field 'ranking1stTitle'", TextView.class);
    target.ranking1stLayout = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_1st_layout, "field 'ranking1stLayout'", RelativeLayout.class);
    target.ranking2ndTitle = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_2nd_tv, "field 'ranking2ndTitle'", TextView.class);
    target.ranking2ndLayout = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_2nd_layout, "field 'ranking2ndLayout'", RelativeLayout.class);
    target.ranking3rdTitle = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_3rd_tv, "field 'ranking3rdTitle'", TextView.class);
    target.ranking3rdLayout = Utils.findRequiredViewAsType(source, R.id.item_mistake_ranking_list_head_3rd_layout, "field 'ranking3rdLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ranking1stTitle = null;
    target.ranking1stLayout = null;
    target.ranking2ndTitle = null;
    target.ranking2ndLayout = null;
    target.ranking3rdTitle = null;
    target.ranking3rdLayout = null;

    this.target = null;
  }
}
