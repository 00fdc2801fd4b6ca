/*
 * Shows a list of ten sample exam titles under a header with a fixed title and a back button. The
 * titles come from a local loop, with long and short entries alternating, and feed
 * QuestionsListAdapter in a vertical LinearLayoutManager.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.QuestionsListAdapter;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionsListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.acitvity_questions_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.acitvity_questions_list_defaultHeaderLayout)
    DefaultHeaderLayout defaultHeaderLayout;

    private QuestionsListAdapter questionsListAdapter;
    private List<String> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_list);
        bindbutterknife();
        // Both setup steps run after bindbutterknife, so the header and the RecyclerView fields
        // are already bound when they are used.
        initHeaderLayout();
        initEvent();
    }

    /**
     * 初始化headerLayout
     */
    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("建设工程经济");
        // The header's back button finishes this screen in the same way as the system back key.
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The year is computed as an integer before the string is joined: i = 0 gives "2015年…"
            // and i = 3 gives "2018年…". Even i adds the long repeated title and odd i adds the
            // short one.
            if (i % 2 == 0) {
                dataList.add(i + 2015 + "年经济建设真题  建造师《建设工程经济》强化模拟试卷1 建造师《建设工程经济》强化模拟试卷1 建造师《建设工程经济》强化模拟试卷1");
            } else {
                dataList.add(i + 2015 + "年一级建造师《建设工程经济》强化模拟试卷1");
            }
        }
        // The adapter gets the list built above and no click listener, so rows here do not respond
        // to taps.
        questionsListAdapter = new QuestionsListAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(questionsListAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
