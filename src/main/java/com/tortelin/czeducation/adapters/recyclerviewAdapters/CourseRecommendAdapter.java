/*
 * Flattens a list of course groups into one RecyclerView sequence in which each group takes a
 * header row followed by one row per course. getItemCount counts one header per group plus each
 * group's size. getItemViewType walks the groups in that same order to tell headers from courses.
 * onBindViewHolder turns a flat position back into a group index with getRealGroupPosition and an
 * index inside that group with getRealContentPosition. The ButterKnife-bound view fields are
 * filled by the companion binding class and are not read by the adapter's own methods.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseRecommendContentHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseRecommendHeaderHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;

import java.util.List;

public class CourseRecommendAdapter extends BaseRecyclerViewAdapter {

    @BindView(R.id.item_main_home_content_image)
    ImageView itemMainHomeContentImage;
    @BindView(R.id.item_main_home_content_text)
    TextView itemMainHomeContentText;
    @BindView(R.id.item_main_home_content_price)
    TextView itemMainHomeContentPrice;
    @BindView(R.id.item_main_home_content_duration)
    TextView itemMainHomeContentDuration;
    @BindView(R.id.item_main_home_content_duration_des)
    TextView itemMainHomeContentDurationDes;

    /**
     * Groups appear in list order; a null group still takes a header row but adds no course rows.
     */
    private List<List<CourseInfoModel>> dataList;
    private OnRecyclerViewItemClickListener clickListener;
    /**
     * getItemViewType returns these two constants and onCreateViewHolder switches on them; any
     * other view type produces a null holder.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_CONTENT = 1;

    public CourseRecommendAdapter(List<List<CourseInfoModel>> dataList, OnRecyclerViewItemClickListener clickListener) {
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = new CourseRecommendHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_recommend_header, parent, false), clickListener);
                break;

            case VIEW_TYPE_CONTENT:
                holder = new CourseRecommendContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_1st_personal_recommend_course, parent, false), clickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // A header row gets its group index so the header holder can find its own group; a course
        // row gets the CourseInfoModel itself.
        if (holder instanceof CourseRecommendHeaderHolder) {
            holder.bindHolder(getRealGroupPosition(position));
        } else {
            // Example with group sizes [2, 3]: position 4 maps to group 1 and course 0, because
            // rows 0 to 2 are header 0 and its two courses, and row 3 is header 1.
            holder.bindHolder(dataList.get(getRealGroupPosition(position)).get(getRealContentPosition(position)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each pass uses up one header row and then the group's rows; a position below 1 at the
        // start of a group is that group's header.
        for (List<CourseInfoModel> model : dataList) {
            if (position < 1) {
                return VIEW_TYPE_HEADER;
            }
            position--;

            if (model == null) {
                continue;
            }
            if (model.size() > position) {
                return VIEW_TYPE_CONTENT;
            } else {
                position -= model.size();
            }
        }
        // Reached only when the position lies past every group, and then the base class decides
        // the type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty outer list gives zero rows.
        if (dataList == null || dataList.size() == 0) return count;
        for (List<CourseInfoModel> model : dataList) {
            if (model != null) count += model.size();
            // The header counts even for a null group, so sizes [2, null, 3] give 5 courses plus 3
            // headers, which is 8 rows.
            count++;
        }
        return count;
    }

    /**
     * 获取position所在分组的索引(每组先占一个头部位置,其后是该组的子项)
     */
    public int getRealGroupPosition(int position) {
        return getRealGroupPosition(position, 0);
    }

    /**
     * Each recursive call uses up the header of group realGroupPosition and, if the position lies
     * further on, that group's rows, and then moves to the next group. Null or empty groups are
     * skipped after their header. The position must be below getItemCount(), or dataList.get runs
     * past the end of the list.
     */
    private int getRealGroupPosition(int position, int realGroupPosition) {
        List<CourseInfoModel> model = dataList.get(realGroupPosition);
        if (position >= 1) {
            position--;
            if (model == null || model.size() == 0) {
                return getRealGroupPosition(position, realGroupPosition + 1);
            }
            if (model.size() > position) {
                return realGroupPosition;
            } else {
                return getRealGroupPosition(position - model.size(), realGroupPosition + 1);
            }
        } else {
            return realGroupPosition;
        }
    }

    /**
     * Same walk as getItemViewType, but it returns the index inside the group, and -1 for a header
     * row because the loop breaks before it assigns anything. Example with sizes [2, 3]: position
     * 2 gives 1, and position 3 gives -1.
     */
    public int getRealContentPosition(int position) {
        int contentPosition = -1;
        for (List<CourseInfoModel> model : dataList) {
            if (position < 1) {
                break;
            }
            position--;

            if (model == null) {
                continue;
            }
            if (model.size() > position) {
                contentPosition = position;
                break;
            } else {
                position -= model.size();
            }
        }
        return contentPosition;
    }
}
