/*
 * Hosts a QR code scanner: onCreate sets up the header, then adds a CaptureFragment with a custom
 * layout into the container and gives it analyzeCallback. A decoded code is shown in a toast,
 * logged after Base64 decoding, and then the screen goes back; a failed scan or a failed decode
 * shows an error toast and finishes the screen.
 */
package com.tortelin.czeducation.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.alipayUtils.Base64;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.ShowLog;

/**
 * 扫一扫
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.activity_scan_container)
    FrameLayout scanContainer;

    @BindView(R.id.activity_scan_headLayout)
    DefaultHeaderLayout headLayout;

    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        bindbutterknife();

        initHeaderLayout();



        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_my_scan);
        // The callback is attached before the fragment is added to the container.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 添加扫描控件
        getSupportFragmentManager().beginTransaction().add(R.id.activity_scan_container, captureFragment).commit();


    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headLayout.setTitle("扫一扫");
        headLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }
    /**
     * Any exception while toasting, decoding or logging falls to the catch, which reports failure
     * the same way as onAnalyzeFailed.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try{
                toastSuccess(result);
                ShowLog.I("sysout","-----decode result == " + new String(Base64.decode(result)));
                onBackPressed();
            }catch (Exception e){
                toastError("二维码扫描失败，请重试");
                finish();
            }

        }
        @Override
        public void onAnalyzeFailed() {
            toastError("二维码扫描失败，请重试");
            finish();
        }
    };

}
