/*
 * Binds a header image row in the category content list and gives it pressed feedback. The image
 * does not come from the bound object: the row at adapter position 0 shows course_passed, and
 * every other row shows course_known. A touch listener dims the row while a finger is down, and
 * the click listener forwards taps with the row's position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCategoryRightHeaderHolder extends BaseRecyclerViewHolder implements View.OnTouchListener{

    private OnRecyclerViewItemClickListener clickListener;

    @BindView(R.id.item_course_category_right_header_image)
    ImageView image;

    public CourseCategoryRightHeaderHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.clickListener = clickListener;
        // The touch listener is added alongside the click listener. Because onTouch returns false,
        // the touch still reaches the view's own click handling.
        itemView.setOnTouchListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // For example, position 0 shows course_passed, while positions 1, 2 and so on show
        // course_known. The object argument is never read.
        if (getAdapterPosition()==0){
            GlideUtils.show(itemView.getContext(),R.mipmap.course_passed,image);
        }else {
            GlideUtils.show(itemView.getContext(),R.mipmap.course_known,image);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null&& !NoDoubleClickUtils.isDoubleClick()){
            clickListener.onItemClick(v,getAdapterPosition());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Alpha 0.3 is set on down and set again on every move, even after the finger
                // slides outside the row, until up or cancel restores full opacity.
                v.setAlpha(0.3f);
                break;
                //抬起或移除视图时
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1);
                break;
        }
        // Returning false leaves the event unconsumed, so onClick still fires on release.
        return false;
    }
}
