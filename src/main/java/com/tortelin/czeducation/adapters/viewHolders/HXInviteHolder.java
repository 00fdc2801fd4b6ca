/*
 * Displays one group invitation and reports the user's answer. bindHolder fills in the enterprise
 * name and invite time and styles the refuse and agree buttons by the invitation's disposed code.
 * onClick sends taps on those buttons to the dislike or like listener, together with the row's
 * adapter position. The holder itself is the click listener for both buttons and is registered
 * once in the constructor, so rebinding to another item needs no new listeners.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.hyphenate.easeui.model.GroupInviteModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.text.SimpleDateFormat;

/**
 * 邀请加入群聊ViewHolder
 */
public class HXInviteHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_hx_invite_layout1_enterpriseName)
    TextView enterpriseNameTv;
    @BindView(R.id.item_hx_invite_inviteTime)
    TextView inviteTimeTv;
    @BindView(R.id.item_hx_invite_refuse)
    TextView refuseTv;
    @BindView(R.id.item_hx_invite_agree)
    TextView agreeTv;
    private SimpleDateFormat simpleDateFormat;
    private Context context;
    private OnRecommendDislikeClickListener onRecommendDislikeClickListener;
    private OnRecommendLikeClickListener onRecommendLikeClickListener;

    public HXInviteHolder(View itemView, Context context, SimpleDateFormat simpleDateFormat, OnRecommendDislikeClickListener onRecommendDislikeClickListener, OnRecommendLikeClickListener onRecommendLikeClickListener) {
        super(itemView);
        // Fields must be bound before the listeners are attached, since refuseTv and agreeTv are
        // null until this call.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.simpleDateFormat = simpleDateFormat;
        this.onRecommendDislikeClickListener = onRecommendDislikeClickListener;
        this.onRecommendLikeClickListener = onRecommendLikeClickListener;

        refuseTv.setOnClickListener(this);
        agreeTv.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        GroupInviteModel groupInviteModel = (GroupInviteModel) item;

        // Once the invitation is answered (33 or 32), the refuse button is blanked white on white
        // and the agree button becomes grey status text; only code 31 shows both live buttons. Any
        // other value leaves both buttons as the previous bind set them.
        switch (groupInviteModel.getDisposed()) {
            // 已拒绝
            case 33:
                refuseTv.setBackgroundResource(R.color.white);
                refuseTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                refuseTv.setText("");

                agreeTv.setBackgroundResource(R.color.white);
                agreeTv.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                agreeTv.setText("已拒绝");
                break;
            // 已同意
            case 32:
                refuseTv.setBackgroundResource(R.color.white);
                refuseTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                refuseTv.setText("");

                agreeTv.setBackgroundResource(R.color.white);
                agreeTv.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                agreeTv.setText("已同意");
                break;
            // 未处理
            case 31:
                refuseTv.setBackgroundResource(R.drawable.background_invite_refuse);
                refuseTv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
                refuseTv.setText("拒绝");

                agreeTv.setBackgroundResource(R.drawable.background_invite_agree);
                agreeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                agreeTv.setText("同意");
                break;

        }

        // The invite time is passed as a Long to the shared formatter, which reads it as
        // milliseconds since the epoch.
        inviteTimeTv.setText(simpleDateFormat.format(Long.valueOf(groupInviteModel.getInviteTime())));
        enterpriseNameTv.setText(groupInviteModel.getEnterpriseName());

    }

    @Override
    public void onClick(View v) {
        // Returns early when NoDoubleClickUtils reports a double click, so a quick repeat tap is
        // ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.item_hx_invite_refuse:
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound to an item; the listener receives that value as is.
                onRecommendDislikeClickListener.onDislikeClick(v, getAdapterPosition());
                break;
            case R.id.item_hx_invite_agree:
                onRecommendLikeClickListener.onLikeClick(v, getAdapterPosition());
                break;
        }
    }
}
