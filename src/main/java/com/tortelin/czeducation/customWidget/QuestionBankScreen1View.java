/*
 * Inflates a layout holding two vertical lists, an image and a close area, then binds them with
 * ButterKnife. initRv wires both lists to their own adapters and gives the image and the close
 * area one shared click listener. The lists the caller passes are kept by reference and handed
 * straight to the adapters. A caller that later changes those lists calls
 * adapterNotifyDataSetChanged to redraw both.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionBankScreen1Adapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;

import java.util.List;

public class QuestionBankScreen1View extends RelativeLayout {

    @BindView(R.id.view_question_bank_screen1_bottomIv)
    ImageView bottomIv;
    @BindView(R.id.view_question_bank_screen1_recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.view_question_bank_screen1_recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.view_question_bank_screen1_closeLayout)
    LinearLayout closeLayout;
    private Context context;
    /**
     * These references point at the caller's lists, not at copies, so edits made by the caller
     * show up after a notify.
     */
    private List<CourseCenterScreen1Rv1Model> dataList1, dataList2;
    private boolean hasInited = false;

    public QuestionBankScreen1View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_question_bank_screen1, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public QuestionBankScreen1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_question_bank_screen1, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    /**
     * Each list gets a vertical LinearLayoutManager and a QuestionBankScreen1Adapter that takes 1
     * or 2 as its third argument. The same OnClickListener goes to both bottomIv and closeLayout,
     * so the listener must tell them apart by the clicked view.
     */
    public void initRv(List<CourseCenterScreen1Rv1Model> dataLosit1, List<CourseCenterScreen1Rv1Model> dataList2,
                       OnRecyclerViewItemClickListener onRecyclerViewItemClickListener1,
                       OnRecyclerViewItemClickListener onRecyclerViewItemClickListener2,
                       OnClickListener onClickListener) {
        this.dataList1 = dataLosit1;
        this.dataList2 = dataList2;
        recyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setAdapter(new QuestionBankScreen1Adapter(context, this.dataList1, 1, onRecyclerViewItemClickListener1));

        recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView2.setAdapter(new QuestionBankScreen1Adapter(context, this.dataList2, 2, onRecyclerViewItemClickListener2));

        bottomIv.setOnClickListener(onClickListener);
        closeLayout.setOnClickListener(onClickListener);

        // Set only after every view has been wired.
        hasInited = true;
    }

    /**
     * Checking for a null adapter lets this be called before initRv without effect, because no
     * adapter is set until initRv runs.
     */
    public void adapterNotifyDataSetChanged() {
        if (recyclerView1 != null && recyclerView1.getAdapter() != null) {
            recyclerView1.getAdapter().notifyDataSetChanged();
        }
        if (recyclerView2 != null && recyclerView2.getAdapter() != null) {
            recyclerView2.getAdapter().notifyDataSetChanged();
        }
    }
}
