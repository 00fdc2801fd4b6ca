/*
 * Shows one image full screen in a zoomable PhotoView. onCreate inflates the layout, finds the
 * view and calls initEvent. initEvent turns on zooming, makes a tap act like Back, and has Glide
 * load the "img" extra, using the default picture as both placeholder and error image.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;

/**
 * 题目图片全屏查看（extra "img" 为图片地址），可缩放，点一下关闭。
 * 与新版 BigViewShowActivity 用同一个布局和 PhotoView
 */
public class BigImageActivity extends BaseActivity {
    private PhotoView bigView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        bigView = (PhotoView) findViewById(R.id.activity_big_img_photoView);
        // initEvent must run after findViewById because it uses bigView straight away.
        initEvent();
    }

    @Override
    protected void initEvent() {
        bigView.enable();
        bigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("img")).placeholder(R.mipmap.defult)
                .error(R.mipmap.defult).into(bigView);
    }
}
