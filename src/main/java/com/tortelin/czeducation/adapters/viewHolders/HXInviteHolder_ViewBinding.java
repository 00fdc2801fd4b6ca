/*
 * Binds HXInviteHolder's four TextView fields from the row view, and unbind clears them. Unlike
 * the activity binding it sets no listeners, since the holder registers its own.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

/**
 * 邀请加入群聊ViewHolder的视图绑定
 */
public class HXInviteHolder_ViewBinding<T extends HXInviteHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HXInviteHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView; the
        // quoted text names the field in that error.
        target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.item_hx_invite_layout1_enterpriseName, "field 'enterpriseNameTv'", TextView.class);
        target.inviteTimeTv = Utils.findRequiredViewAsType(source, R.id.item_hx_invite_inviteTime, "field 'inviteTimeTv'", TextView.class);
        target.refuseTv = Utils.findRequiredViewAsType(source, R.id.item_hx_invite_refuse, "field 'refuseTv'", TextView.class);
        target.agreeTv = Utils.findRequiredViewAsType(source, R.id.item_hx_invite_agree, "field 'agreeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.enterpriseNameTv = null;
        target.inviteTimeTv = null;
        target.refuseTv = null;
        target.agreeTv = null;

        this.target = null;
    }
}
