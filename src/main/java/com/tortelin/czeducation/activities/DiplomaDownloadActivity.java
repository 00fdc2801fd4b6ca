/*
 * Shows a class's diploma images and lets the user either ask for a diploma to be made or save one
 * to the device. onCreate reads the class id, then initEvent sets up the long-press handlers,
 * builds the presenter and starts the fetch. The presenter's results arrive through
 * loadDiplomaSuccess, diplomaState, produceDiplomaSuccess and the two failure methods, each of
 * which hides the loading view and updates the screen. A long press on either image checks storage
 * permission and shows a confirm dialog; on confirmation, saveImage downloads the bitmap with
 * Glide and writes it to external storage. diplomaModel is set on a successful load and supplies
 * the URL for both the long press and the permission-result path.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.DiplomaWaittingFragment;
import com.tortelin.czeducation.netServiceManage.implManage.IDiplomaDownloadActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.DiplomaDownloadActivityPrsenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvizo.mainlibrary.dataModelSet.models.DiplomaModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.GlideDownloadImageUtil;

import java.io.File;

public class DiplomaDownloadActivity extends BaseActivityT implements IDiplomaDownloadActivity {

    /**
     * Request codes passed to requestPermissions, so that onRequestPermissionsResult knows which
     * image's dialog to reopen once access is granted: 11 for the first image and 12 for the
     * second.
     */
    public static final int REQUESTCORD1 = 11;
    public static final int REQUESTCORD2 = 12;

    /**
     * Filled from the "ceClassId" intent extra; it stays -1 when the extra is absent, and that -1
     * is then sent to the presenter unchanged.
     */
    private int currentCEClassId = -1;
    private DiplomaDownloadActivityPrsenter prsenter;

    @BindView(R.id.activity_diploma_download_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_diploma_download_remindLayout)
    LinearLayout remindLayout;
    @BindView(R.id.activity_diploma_download_diplomaIv1)
    ImageView diplomaIv1;
    @BindView(R.id.activity_diploma_download_diplomaIv2)
    ImageView diplomaIv2;
    @BindView(R.id.activity_diploma_download_imageLayout)
    ScrollView imageLayout;

    /**
     * Null until loadDiplomaSuccess runs; both long-press handlers and the permission result read
     * it to pick the URL to save.
     */
    private DiplomaModel diplomaModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diploma_download);
        bindbutterknife();
        showLoading(true);
        // Must be read before initEvent, because initEvent passes it straight to getEvidence.
        currentCEClassId = getIntent().getIntExtra("ceClassId", -1);
        initHeaderLayout(headerLayout, "下载证书");
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        diplomaIv1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With both storage permissions held, the dialog opens at once; otherwise the
                // request goes out with REQUESTCORD1 and onRequestPermissionsResult reopens the
                // dialog for this same image after a grant.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialog(diplomaModel.getImageUrl(), "学习清单");
                } else {
                    requestPermissions(REQUESTCORD1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        diplomaIv2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Same flow as the first image, but with the evidence URL and REQUESTCORD2.
                    showDialog(diplomaModel.getEvidenceUrl(), "结业证书");
                } else {
                    requestPermissions(REQUESTCORD2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                return false;
            }
        });
        // This activity is handed to the presenter as its view; results come back through the
        // IDiplomaDownloadActivity methods overridden below.
        prsenter = new DiplomaDownloadActivityPrsenter(this, this);
        prsenter.getEvidence(currentCEClassId);
    }

    private void saveImage(String picUrl, final String picName) {
        // asBitmap makes Glide deliver a decoded Bitmap to the SimpleTarget; onResourceReady runs
        // only after the load finishes, so saveImage returns before anything is written.
        Glide.with(DiplomaDownloadActivity.this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A null bitmap ends the save silently, with no message to the user.
                if (resource == null) {
                    return;
                }
                // Writes into PelviZoCache/pelvizoPic under the external storage root, using
                // picName as the file name.
                GlideDownloadImageUtil.savePic2Phone(
                        DiplomaDownloadActivity.this,
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PelviZoCache" + File.separator + "pelvizoPic",
                        resource,
                        picName);
            }
        });
    }

    /**
     * Nothing is downloaded until the positive button is pressed; the negative button has no
     * listener and only closes the dialog.
     */
    private void showDialog(final String picUrl, final String picName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存图片到相册？");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("立即保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage(picUrl, picName);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    @OnClick(R.id.activity_diploma_download_createDiplomaTv)
    public void onViewClicked() {
        // The loading view is shown after the request starts; produceDiplomaSuccess or
        // produceDiplomaFailed hides it again.
        prsenter.produceEvidence(currentCEClassId);
        showLoading(true);
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        toastNormal(errorMsg);
        hideLoading();
    }

    @Override
    public void loadDiplomaSuccess(DiplomaModel model) {
        diplomaModel = model;
        // Swaps the reminder layout for the image scroll view; both URLs pass through notNull
        // before Glide shows them.
        remindLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.VISIBLE);
        GlideUtils.show(this, notNull(model.getImageUrl()), diplomaIv1);
        GlideUtils.show(this, notNull(model.getEvidenceUrl()), diplomaIv2);
        hideLoading();
    }

    @Override
    public void diplomaState(int state) {
        hideLoading();
        // Only state 1 opens the waiting dialog; any other value just ends loading and leaves the
        // screen as it was.
        if (state == 1) {
            DiplomaWaittingFragment fragment = new DiplomaWaittingFragment();
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void produceDiplomaSuccess() {
        hideLoading();
        // A successful produce request opens the same waiting dialog as state 1 in diplomaState.
        DiplomaWaittingFragment fragment = new DiplomaWaittingFragment();
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void produceDiplomaFailed(String errorMsg) {
        hideLoading();
        toastNormal(errorMsg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes other than the two constants fall through the switch with no action.
        switch (requestCode) {
            case REQUESTCORD1:
                // When checkAllPermissionGranted rejects grantResults, an error toast is shown and
                // startAppDetailsSettingActivity is called instead of the dialog.
                if (checkAllPermissionGranted(grantResults)) {
                    showDialog(diplomaModel.getImageUrl(), "学习清单");
                } else {
                    toastError("请打开手机 存储 权限，否则无法保存图片");
                    startAppDetailsSettingActivity();
                }
                break;
            case REQUESTCORD2:
                if (checkAllPermissionGranted(grantResults)) {
                    showDialog(diplomaModel.getEvidenceUrl(), "结业证书");
                } else {
                    toastError("请打开手机 存储 权限，否则无法保存图片");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created inside initEvent, so this check covers a destroy that
        // happens before initEvent ran.
        if (prsenter != null) {
            prsenter.dispose();
        }
    }
}
