/*
 * Displays one answer entry in a list and relays taps to a listener: avatar, user name, type,
 * topic text and optional topic image, time, and a two-way status label. The constructor binds the
 * views, then registers the holder as click handler on both the whole row and the delete text.
 * onClick serves both taps, and the listener tells them apart by the View it receives.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.StringUtil;

public class MyAnswerHolder extends BaseRecyclerViewHolder {


    private OnRecyclerViewItemClickListener clickListener;

    public MyAnswerHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        // Binding must precede the setOnClickListener calls, because deleteText stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        deleteText.setOnClickListener(this);
        itemView.setOnClickListener(this);
        this.clickListener = clickListener;

    }

    @BindView(R.id.item_my_answer_user_icon)
    ImageView userIcon;
    @BindView(R.id.item_my_answer_user_name)
    TextView userName;
    @BindView(R.id.item_my_answer_type)
    TextView type;
    @BindView(R.id.item_my_answer_content_text)
    TextView contentText;
    @BindView(R.id.item_my_answer_content_image)
    ImageView contentImage;
    @BindView(R.id.item_my_answer_time_text)
    TextView timeText;
    @BindView(R.id.item_my_answer_state_text)
    TextView stateText;
    @BindView(R.id.item_my_answer_delete_text)
    TextView deleteText;


    @Override
    public void bindHolder(Object model) {
        ProfessionalAnswerModel myAnswerModel = (ProfessionalAnswerModel) model;

        // When StringUtil reports the model's avatar url empty, the avatar url stored in SP for
        // this context is shown instead.
        if (StringUtil.isEmpty(myAnswerModel.getUserUrl())) {
            GlideUtils.showCircle(itemView.getContext(), SP.getUserPortraiturl(itemView.getContext()), userIcon);
        } else {
            GlideUtils.showCircle(itemView.getContext(), myAnswerModel.getUserUrl(), userIcon);
        }

        // Visibility is set in both branches because a reused holder would otherwise keep the
        // image state of its previous row.
        if (StringUtil.isEmpty(myAnswerModel.getTopicImgUrl())) {
            contentImage.setVisibility(View.GONE);
        } else {
            contentImage.setVisibility(View.VISIBLE);
            GlideUtils.show(itemView.getContext(), myAnswerModel.getTopicImgUrl(), contentImage);
        }

        userName.setText(myAnswerModel.getUserName());
        type.setText(myAnswerModel.getTypeName());
        contentText.setText(myAnswerModel.getTopicText());
        timeText.setText(myAnswerModel.getCreateTime());

        // Only status 1 gets the first label; any other value, including unexpected codes, shows
        // 已回答.
        if (myAnswerModel.getStatus() == 1) {
            stateText.setText("待回答");
        } else {
            stateText.setText("已回答");
        }

    }

    @Override
    public void onClick(View v) {
        // The position passed on is getAdapterPosition(), which can be RecyclerView.NO_POSITION
        // (-1) when the holder's position is not currently known to the adapter.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
