/*
 * Binds one group-member row. The portrait goes to GlideUtils.showCircle, using either the model's
 * URL or the default user icon mipmap. The name goes into the name TextView, and an optional role
 * label goes into the remark TextView. ButterKnife fills the three view fields in the constructor,
 * and the whole item view reports clicks to the listener with the adapter position.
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
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class EnterpriseGroupMemberNormalHolder  extends BaseRecyclerViewHolder {
    @BindView(R.id.item_linkman_icon)
    ImageView iv;
    @BindView(R.id.item_linkman_name)
    TextView nameTv;
    @BindView(R.id.item_linkman_remark)
    TextView remarkTv;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public EnterpriseGroupMemberNormalHolder(View itemView, Context context , OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        EnterpriseGroupMembersModel model = (EnterpriseGroupMembersModel) object;
        // Both branches load into the same icon view, so each bind replaces whatever a recycled
        // row showed.
        if(legalString(model.getPortraitUrl())){
            GlideUtils.showCircle(context,model.getPortraitUrl(),iv);
        }else {
            GlideUtils.showCircle(context,R.mipmap.default_user_icon,iv);
        }

        if(legalString(model.getStudentName())){
            // A name starting with "GL" has those two characters dropped, so "GLabc" shows as
            // "abc"; other names show unchanged.
            nameTv.setText(model.getStudentName().startsWith("GL") ? model.getStudentName().substring(2,model.getStudentName().length()) : model.getStudentName());
        }else {
            nameTv.setText("");
        }

        // The remark is cleared first so a recycled row keeps no old label. If both flags are 1,
        // the monitor check runs last and its label wins.
        remarkTv.setText("");
        if(model.getIsAdmin() == 1) remarkTv.setText("管理员");
        if(model.getIsMonitor() == 1) remarkTv.setText("群主");
    }

    @Override
    public void onClick(View v) {
        if(onRecyclerViewItemClickListener!=null && !NoDoubleClickUtils.isDoubleClick()){
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
