/*
 * Displays one remote image and saves it to external storage on long-press. initEvent wires the
 * long-click listener and loads picUrl into the ImageView through GlideUtils. saveImage asks Glide
 * for the same URL again as a Bitmap and, once it is ready, hands it to GlideDownloadImageUtil
 * with a directory path built under the external storage root.
 */
package com.tortelin.czeducation.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.GlideDownloadImageUtil;

import java.io.File;

public class Test_SaveImageActivity extends BaseActivityT {


    @BindView(R.id.acitvity_testSaveImage_iv)
    ImageView imageIv;

    /**
     * Single source for both the displayed image and the saved copy, so the two always refer to
     * the same picture.
     */
    private String picUrl = "http://uploads.5068.com/allimg/1712/151-1G20PU024.jpg";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_save_image);
        bindbutterknife();
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imageIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveImage();
                // Returning false reports the long press as not consumed by this listener.
                return false;
            }
        });
        // Display goes through GlideUtils, while saving below calls Glide directly to obtain the
        // raw Bitmap.
        GlideUtils.show(this, picUrl, imageIv);
    }

    private void saveImage() {
        // with(this) ties the request to this activity, and asBitmap makes Glide deliver a decoded
        // Bitmap that can be written to storage.
        Glide.with(this)
                .load(picUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Saving is skipped when no bitmap is delivered.
                        if (resource != null) {
                            // Saved under PelviZoCache/pelvizoPic in the external storage root,
                            // with an empty string as the last argument.
                            GlideDownloadImageUtil.savePic2Phone(Test_SaveImageActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + "PelviZoCache" + File.separator + "pelvizoPic", resource, "");
                        }
                    }
                });
    }
}
