/*
 * Flattens a list of interest groups into one scrolling list in which each group takes a header
 * row, then one row per course from getXcCourses(), then a closing button row. getItemCount,
 * getItemViewType, getRealGroupPosition and getRealCoursePosition each walk the groups with this
 * same 1 + courses + 1 layout, so a change to one walk has to be matched in the others.
 * onCreateViewHolder builds a holder for each row type, and onBindViewHolder uses the two position
 * helpers to pick the group model or the course model to bind.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.Home_Personal_anotherHolder;
import com.tortelin.czeducation.adapters.viewHolders.Home_Personal_courseHolder;
import com.tortelin.czeducation.adapters.viewHolders.Home_Personal_headerHolder;
import com.tortelin.czeducation.interfaceSet.OnRecommendDislikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecommendLikeClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;

import java.util.List;

public class Home_Personal_Recommend_Adapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_COURSE = 1;
    private final int VIEW_TYPE_BUTTON = 2;

    private Context context;
    private List<MainHomeInterestModel> dataList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public Home_Personal_Recommend_Adapter(Context context, List<MainHomeInterestModel> dataList, OnRecommendLikeClickListener onRecommendLikeClickListener, OnRecommendDislikeClickListener onRecommendDislikeClickListener, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        // getItemViewType yields only these three codes (its fallback is 0), so holder is not left
        // null.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = new Home_Personal_headerHolder(LayoutInflater.from(context).inflate(R.layout.item_main_1st_personal_recommend_header, parent, false), context, onRecyclerViewItemClickListener);
                break;
            case VIEW_TYPE_COURSE:
                holder = new Home_Personal_courseHolder(LayoutInflater.from(context).inflate(R.layout.item_main_1st_personal_recommend_course, parent, false), context, onRecyclerViewItemClickListener);
                break;
            case VIEW_TYPE_BUTTON:
                holder = new Home_Personal_anotherHolder(LayoutInflater.from(context).inflate(R.layout.item_main_1st_personal_recommend_another, parent, false), context, onRecyclerViewItemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Headers bind the whole group model, course rows bind the single course found by group
        // index and then course index, and button rows bind null, so the button holder gets no
        // model.
        if (holder instanceof Home_Personal_headerHolder) {
            holder.bindHolder(dataList.get(getRealGroupPosition(position, 0)));
        } else if (holder instanceof Home_Personal_courseHolder) {
            holder.bindHolder(dataList.get(getRealGroupPosition(position, 0)).getXcCourses().get(getRealCoursePosition(position)));
        } else {
            holder.bindHolder(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Subtracts each group's rows from position until it lands inside one group. With groups
        // of 2 and 3 courses, rows are 0 header, 1-2 courses, 3 button, 4 header, 5-7 courses, 8
        // button. For position 5, the first group reduces it 5→4→2→1, the second reduces 1→0, and
        // 0 is below 3 courses, so it is a course row.
        for (MainHomeInterestModel preListBean : dataList) {
            if (position < 1) {
                return VIEW_TYPE_HEADER;
            }
            position -= 1;
            if (null != preListBean.getXcCourses()) {
                if (preListBean.getXcCourses().size() > position) {
                    return VIEW_TYPE_COURSE;
                } else if (preListBean.getXcCourses().size() == position) {
                    return VIEW_TYPE_BUTTON;
                }
                position = position - preListBean.getXcCourses().size();
            } else if (position < 1) {
                return VIEW_TYPE_BUTTON;
            }
            position = position - 1;
        }

        // Reached only for positions past the last group; RecyclerView.Adapter's default returns
        // 0, the header code.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int realAllItemNum = 0;
        // Each group counts its courses plus 2 for its header and button, so groups of 2 and 3
        // give 4 + 5 = 9. A null or empty dataList gives 0 rows.
        if (null != dataList && 0 != dataList.size()) {
            for (MainHomeInterestModel childListBean : dataList) {
                if (null != childListBean.getXcCourses()) {
                    realAllItemNum = realAllItemNum + childListBean.getXcCourses().size();
                }

                realAllItemNum = realAllItemNum + 2;
            }
        }
        return realAllItemNum;
    }

    /**
     * Returns the dataList index of the group that owns a row. It starts from group currentSub
     * (callers pass 0) and recurses into the next group with the position reduced by this group's
     * header, courses and button. In the 2-and-3 example, (5,0) drops to 4, which exceeds 2
     * courses, so it recurses with 4-2-1=1 into group 1, where 1-1=0 fits and 1 is returned. A row
     * past the last group makes dataList.get throw IndexOutOfBoundsException.
     */
    public int getRealGroupPosition(int groupPosition, int currentSub) {
        MainHomeInterestModel childListBean = dataList.get(currentSub);
        if (groupPosition < 1) {
            return currentSub;
        } else {
            groupPosition = groupPosition - 1;
            if (null != childListBean.getXcCourses() && 0 != childListBean.getXcCourses().size()) {
                if (childListBean.getXcCourses().size() >= groupPosition) {
                    currentSub = currentSub;
                } else {
                    groupPosition = groupPosition - childListBean.getXcCourses().size();
                    groupPosition = groupPosition - 1;
                    currentSub = currentSub + 1;
                    return getRealGroupPosition(groupPosition, currentSub);
                }
            } else {
                // A group with a null or empty course list takes 2 rows, so only its header and
                // button are skipped before moving to the next group.
                groupPosition = groupPosition - 1;
                currentSub = currentSub + 1;
                return getRealGroupPosition(groupPosition, currentSub);
            }
        }
        return currentSub;
    }


    /**
     * Returns the course's index within its own group, or -1 for header and button rows; the walk
     * matches getItemViewType. For row 5 with groups of 2 and 3 courses, it goes 5→4→2→1 through
     * the first group and 1→0 in the second, giving index 0.
     */
    public int getRealCoursePosition(int groupPosition) {
        int realChildItemId = -1;
        for (MainHomeInterestModel childListBean : dataList) {
            if (groupPosition < 1) {// 定位到组
                return realChildItemId;
            } else {
                groupPosition = groupPosition - 1;
                if (null != childListBean.getXcCourses()) {
                    if (childListBean.getXcCourses().size() > groupPosition) {
                        return groupPosition;// 定位到子元素
                    } else {
                        groupPosition = groupPosition - childListBean.getXcCourses().size();
                    }
                }
                groupPosition = groupPosition - 1;
            }
        }
        return realChildItemId;
    }
}
