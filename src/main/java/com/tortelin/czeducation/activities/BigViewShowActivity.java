/*
 * Shows one image full screen. The URL from the "imgUrl" extra is loaded into a PhotoView through
 * GlideUtils, and the Info from the "bigInfo" extra is passed to animaFrom. Tapping the image
 * closes the screen through onBackPressed.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.bigview.Info;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;

public class BigViewShowActivity extends BaseActivity {
    @BindView(R.id.activity_big_img_photoView)
    PhotoView bigView;

    private String url ="";
    private Info bigImgInfo;//大图显示的信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        bindbutterknife();

        bigView.enable();
        bigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        url = getIntent().getStringExtra("imgUrl");
        GlideUtils.show(this,url,bigView);//显示大图

        // The caller must put a serializable Info under "bigInfo"; any other type makes this cast
        // throw ClassCastException.
        bigImgInfo = (Info) getIntent().getSerializableExtra("bigInfo");
        bigView.animaFrom(bigImgInfo);
    }
}
