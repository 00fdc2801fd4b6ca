/*
 * Displays one contact row in a RecyclerView. The constructor binds the name and icon views
 * through ButterKnife and makes the whole row clickable. bindHolder casts the item to
 * EnterpriseSingleMemberInfoModel and fills in a circular portrait and the user name. onClick
 * reports the row's adapter position to the listener given at construction. The stored context is
 * used only for image loading.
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
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class LinkmanHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_linkman_name)
    TextView nameTv;

    @BindView(R.id.item_linkman_icon)
    ImageView iv;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public LinkmanHolder(View itemView, Context context,
                         OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        // Must run before nameTv or iv are used, because the generated binding is what fills those
        // fields from itemView.
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        // Passing this routes every tap on the row to onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object data) {
        EnterpriseSingleMemberInfoModel linkmanModel = (EnterpriseSingleMemberInfoModel) data;
        GlideUtils.showCircle(context,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_" +
                "10000&sec=1509095588910&di=fe21207e9175375d9f660f04783388ba&imgtype=0&src=http%3A%2" +
                "F%2Fimage.tianjimedia.com%2FuploadImages%2Fupload%2F20140911%2Fupload%2F201409%2Fh" +
                "44eyofdibzjpg.jpg",iv);

        // A portrait URL accepted by legalString is loaded as a circle; otherwise the bundled
        // default user icon is loaded, so every bind sets some image on iv.
        if (legalString(linkmanModel.getPortraitUrl())) {
            GlideUtils.showCircle(context, linkmanModel.getPortraitUrl(), iv);
        }else {
            GlideUtils.showCircle(context, R.mipmap.default_user_icon, iv);
        }

        nameTv.setText(notNull(linkmanModel.getUserName()));
    }

    @Override
    public void onClick(View v) {
        // A click is dropped if the listener is null or NoDoubleClickUtils reports it as a repeat.
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed,
        // and that value is passed on unchanged.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
