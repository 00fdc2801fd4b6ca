/*
 * Video picker screen. It binds a header titled for choosing a video, with a back action, then
 * places one ImageGridFragment in the frame container, tagged so that it is not added twice.
 */
package com.tortelin.chatui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tortelin.chatui.ui.fragment.ImageGridFragment;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

/**
 * 聊天页面视频选取页面
 * <p>
 */
public class ImageGridActivity extends BaseActivity {
    /**
     * Serves as the fragment tag that initEvent looks up.
     */
    private static final String TAG = "ImageGridActivity";
    @BindView(R.id.activity_image_grid_fragment)
    FrameLayout activityImageGridFragment;
    @BindView(R.id.activity_image_grid_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        // Binding comes first because initHeaderLayout uses defaultHeaderLayout.
        bindbutterknife();

        initHeaderLayout();

        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("选择视频");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGridActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // After recreation the fragment manager restores the tagged fragment, so this lookup finds
        // it and no second copy is added.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.activity_image_grid_fragment, new ImageGridFragment(), TAG);
            ft.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass handling runs, and this activity reads nothing from the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
