/*
 * Shows one recommended micro-course row with like and dislike controls. The constructor binds the
 * views and registers this holder as the click handler on the whole row and on the like and
 * dislike layouts. onClick receives all three and routes them by view id to one of three
 * listeners, passing the adapter position. bindHolder copies the name, cover image, optional label
 * image and description from a RecommendModel, and sets the two icon backgrounds from its like
 * state.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.RecommendModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * @explain 微课
 */
public class Home_Personal_liveHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.item_main_1st_personal_recommend_type1_courseName)
    TextView courseNameTv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_likeIv)
    ImageView likeIv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_dislikeIv)
    ImageView dislikeIv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_stateTv)
    TextView itemMain1stPersonalRecommendType1StateTv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_teacherName)
    TextView teacherName;
    @BindView(R.id.item_main_1st_personal_recommend_type1_courseIntroductionTv)
    TextView courseIntroductionTv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_courseIv)
    ImageView courseIv;
    @BindView(R.id.item_main_1st_personal_recommend_type1_likeLayout)
    RelativeLayout likeLayout;
    @BindView(R.id.item_main_1st_personal_recommend_type1_dislikeLayout)
    RelativeLayout dislikeLayout;
    @BindView(R.id.item_main_1st_personal_recommend_type1_label_iv)
    ImageView labelImage;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private OnRecommendLikeClickListener onRecommendLikeClickListener;
    private OnRecommendDislikeClickListener onRecommendDislikeClickListener;

    public Home_Personal_liveHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, OnRecommendLikeClickListener onRecommendLikeClickListener, OnRecommendDislikeClickListener onRecommendDislikeClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.onRecommendLikeClickListener = onRecommendLikeClickListener;
        this.onRecommendDislikeClickListener = onRecommendDislikeClickListener;
        this.context = context;

        itemView.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // The cast needs the adapter to pass a RecommendModel for this view type; any other type
        // throws ClassCastException.
        RecommendModel bean = (RecommendModel) object;

        courseNameTv.setText(notNull(bean.getCourseName()));
        GlideUtils.show(context, notNull(bean.getImageUrl()), courseIv);

        // A label image is shown only when the tag is non-null and non-empty, and the tag is then
        // loaded as an image address. The else branch hides the label again because a recycled
        // view may still show one from an earlier row.
        if (bean.getTag() != null && !"".equals(bean.getTag())) {
            labelImage.setVisibility(View.VISIBLE);
            GlideUtils.show(context, bean.getTag(), labelImage);
        } else {
            labelImage.setVisibility(View.GONE);
        }

        courseIntroductionTv.setText(notNull(bean.getDescribe()));
        // The like state picks the icon pair: 0 shows both plain, 1 marks like as pressed, and 2
        // marks dislike as pressed. Any other value matches no case and leaves both backgrounds as
        // the previous bind set them.
        switch (bean.getLikeOrDislike()) {
            case 0:
                likeIv.setBackgroundResource(R.mipmap.home_like);
                dislikeIv.setBackgroundResource(R.mipmap.home_dislike);
                break;
            case 1:
                likeIv.setBackgroundResource(R.mipmap.home_like_pre);
                dislikeIv.setBackgroundResource(R.mipmap.home_dislike);
                break;
            case 2:
                likeIv.setBackgroundResource(R.mipmap.home_like);
                dislikeIv.setBackgroundResource(R.mipmap.home_dislike_pre);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // The like and dislike layouts have their own ids; any other id, which here is the row
            // itself, goes to the item-click listener. Nothing fires while isDoubleClick reports
            // true.
            switch (v.getId()) {
                case R.id.item_main_1st_personal_recommend_type1_likeLayout:
                    onRecommendLikeClickListener.onLikeClick(v, getAdapterPosition());
                    break;
                case R.id.item_main_1st_personal_recommend_type1_dislikeLayout:
                    onRecommendDislikeClickListener.onDislikeClick(v, getAdapterPosition());
                    break;
                default:
                    onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }
}
