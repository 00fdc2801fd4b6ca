/*
 * Shows one exam entry in a RecyclerView. The constructor binds the views, sends clicks from the
 * row and all three buttons to one handler, and fixes which buttons are visible from the type.
 * bindHolder fills the title and time and picks button images from the exam's status. onClick
 * forwards the tapped view and the row position to the listener. Because the type is fixed per
 * holder, visibility is set once, while images are set again on every bind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class OnlineExamHolder extends BaseRecyclerViewHolder {

    /**
     * Receives every click from this row and its buttons. The receiver tells them apart by the
     * view passed in. When null, clicks are ignored.
     */
    private OnRecyclerViewItemClickListener clickListener;

    @BindView(R.id.item_online_exam_ready)
    ImageButton examReadyButton;

    @BindView(R.id.item_online_exam_start)
    ImageButton examStartButton;

    @BindView(R.id.item_online_exam_singleBtn)
    ImageButton singleBtn;


    @BindView(R.id.item_online_exam_title_tv)
    TextView examTitleText;

    @BindView(R.id.item_online_exam_time_tv)
    TextView examTimeText;

    /**
     * Layout mode chosen by the adapter: 7 shows only singleBtn, and any other value shows the
     * ready and start buttons.
     */
    private int type;
    private ExamInfoModel examInfoModel;

    public OnlineExamHolder(View itemView, OnRecyclerViewItemClickListener clickListener, int type) {
        super(itemView);
        // Must come before the button calls below, because it is what assigns the bound view
        // fields.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
        examReadyButton.setOnClickListener(this);
        examStartButton.setOnClickListener(this);
        singleBtn.setOnClickListener(this);
        this.type = type;
        if (this.type == 7) {
            examReadyButton.setVisibility(View.GONE);
            examStartButton.setVisibility(View.GONE);
            singleBtn.setVisibility(View.VISIBLE);
        } else {
            examReadyButton.setVisibility(View.VISIBLE);
            examStartButton.setVisibility(View.VISIBLE);
            singleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindHolder(Object item) {
        // The item must be an ExamInfoModel, or the cast throws ClassCastException.
        examInfoModel = (ExamInfoModel) item;
        examTitleText.setText(examInfoModel.getQuestionName());
        examTimeText.setText("考试时间：" + examInfoModel.getStateTime());
        if (this.type == 7) {
            // Status 1 gets the enabled start image. Status 0 and every other status get the
            // disabled one.
            switch (examInfoModel.getStatus()) {
                case 0:
                    singleBtn.setBackgroundResource(R.mipmap.exam_begin_dis);
                    break;
                case 1:
                    singleBtn.setBackgroundResource(R.mipmap.exam_begin);
                    break;
                default:
                    singleBtn.setBackgroundResource(R.mipmap.exam_begin_dis);
                    break;
            }
        } else {
            switch (examInfoModel.getStatus()) {
                case 2:
                    examReadyButton.setBackgroundResource(R.mipmap.exam_score_dis);
                    examStartButton.setBackgroundResource(R.mipmap.exam_paper_dis);
                    break;
                case 3:
                    examReadyButton.setBackgroundResource(R.mipmap.exam_score);
                    examStartButton.setBackgroundResource(R.mipmap.exam_paper);
                    break;
                default:
                    break;
            }
        }
        // Runs for every type and sets the ready and start images by status. 0 gives ready and
        // begin, 1 gives disabled ready with begin, 2 gives disabled score and paper, and 3 gives
        // enabled score and paper. Any other status leaves both images as an earlier bind of this
        // reused holder set them.
        switch (examInfoModel.getStatus()) {
            case 0:
                examReadyButton.setBackgroundResource(R.mipmap.exam_ready);
                examStartButton.setBackgroundResource(R.mipmap.exam_begin);
                break;
            case 1:
                examReadyButton.setBackgroundResource(R.mipmap.exam_ready_dis);
                examStartButton.setBackgroundResource(R.mipmap.exam_begin);
                break;
            case 2:
                examReadyButton.setBackgroundResource(R.mipmap.exam_score_dis);
                examStartButton.setBackgroundResource(R.mipmap.exam_paper_dis);
                break;
            case 3:
                examReadyButton.setBackgroundResource(R.mipmap.exam_score);
                examStartButton.setBackgroundResource(R.mipmap.exam_paper);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set or the click is reported as a double click.
        // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed or
        // laid out again.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
