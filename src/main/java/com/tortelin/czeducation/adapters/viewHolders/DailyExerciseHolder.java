/*
 * Shows one daily exercise entry with an image, a parent name and a type name, and forwards row
 * taps to a list listener. The constructor binds the three view fields and makes the row
 * clickable; bindHolder fills them from a DailyExerciseModel each time the row is shown.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.DailyExerciseModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class DailyExerciseHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener clickListener;

    public DailyExerciseHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        // Assigns the annotated fields, which bindHolder needs to be non-null.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @BindView(R.id.item_daily_exercise_image)
    ImageView image;
    @BindView(R.id.item_daily_exercise_parent_text)
    TextView parentText;
    @BindView(R.id.item_daily_exercise_child_text)
    TextView childText;

    @Override
    public void bindHolder(Object data) {
        DailyExerciseModel model = (DailyExerciseModel) data;
        GlideUtils.show(itemView.getContext(), model.getImgUrl(), image);
        // Casts data again instead of using model; both refer to the same object.
        parentText.setText(((DailyExerciseModel) data).getParentName());
        childText.setText(model.getTypeName());
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            // The position is read at tap time, so it reflects moves since the row was bound.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
