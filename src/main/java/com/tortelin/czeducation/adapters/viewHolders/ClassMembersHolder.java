/*
 * Lists one class member with a round avatar, a name and two progress figures. bindHolder reads a
 * ClassMembersModel, loads the portrait through GlideUtils.showCircle and formats course and
 * exercise progress as percentages, treating negative values as absent. Clicks go to the base
 * class's onBindClick together with the listener and the adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;

public class ClassMembersHolder extends BaseRecyclerViewHolder {
  @BindView(R.id.item_class_members_iconIv)
  ImageView iconIv;
  @BindView(R.id.item_class_members_nameTv)
  TextView nameTv;
  @BindView(R.id.item_class_members_courseTaskTv)
  TextView courseTaskTv;
    @BindView(R.id.item_class_members_exerciseTaskTv)
    TextView exerciseTaskTv;

  private Context context;
  private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

  public ClassMembersHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
    super(itemView);

    ButterKnife.bind(this, itemView);
    this.context = context;
    this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

    itemView.setOnClickListener(this);
  }

  @Override
  public void bindHolder(Object object) {
    ClassMembersModel classMembersModel = (ClassMembersModel) object;

    // The portrait URL goes through notNull before the load call, and so does the user name below.
    GlideUtils.showCircle(context, notNull(classMembersModel.getPortraitUrl()), iconIv);
    nameTv.setText(notNull(classMembersModel.getUserName()));
      // A negative value shows "无", and zero or more shows the number with a percent sign, so 75
      // becomes "75%" and -1 becomes "无". No upper bound is checked, so 120 shows as "120%".
      courseTaskTv.setText(classMembersModel.getTaskPlanVideo() < 0 ? "无" : classMembersModel.getTaskPlanVideo() + "%");
      exerciseTaskTv.setText(classMembersModel.getTaskPlanQuestion() < 0 ? "无" : classMembersModel.getTaskPlanQuestion() + "%");
  }

  @Override
  public void onClick(View v) {
    // Unlike the sibling holders, this method does not check for a null listener or a repeat tap
    // itself and leaves both to onBindClick.
    onBindClick(onRecyclerViewItemClickListener, v, getAdapterPosition());
  }
}
