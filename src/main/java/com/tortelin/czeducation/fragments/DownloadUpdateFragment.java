/*
 * Shows an app-update dialog that downloads an APK through DownloadManager and then hands the file
 * to the system installer. The right-hand button's text doubles as the state: tapping it while it
 * reads "立即下载" starts download(), and the download observer updates the progress views. On
 * completion the observer switches the label to "立即安装", and on error it switches it back to
 * "立即下载"; tapping "立即安装" launches installation. Callers set the URL and the forced flag before the
 * view is created, because onCreateView reads needForced. Destroying the view, or tapping the left
 * button, cancels the download keyed by downloadUrl.
 */
package com.tortelin.czeducation.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.umeng.analytics.MobclickAgent;
import com.pelvizo.mainlibrary.utils.ShowLog;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownLoadObserver;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadInfo;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadManager;

import java.io.File;

public class DownloadUpdateFragment extends DialogFragment {
    @BindView(R.id.fragment_dp_headLayout_iv)
    ImageView fragmentDpHeadLayoutIv;
    @BindView(R.id.fragment_dp_headLayout_state)
    TextView headLayoutStateTv;
    @BindView(R.id.fragment_dp_headLayout)
    RelativeLayout fragmentDpHeadLayout;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.bottomTv1)
    TextView bottomRightTv;
    @BindView(R.id.bottomTv2)
    TextView bottomLeftTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.newMsgTv)
    TextView newMsgTv;
    @BindView(R.id.fragment_dp_upBgIv)
    ImageView upBgIv;
    @BindView(R.id.fragment_dp_optLayout)
    RelativeLayout optLayout;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Target of the install intent; it is assigned in onCreateView, so it stays null until the
     * view exists.
     */
    private File apkFile;
    private String downloadUrl="";
    /**
     * A value of 1 selects forced mode, where the back key and the left button finish the host
     * activity; any other value leaves the dialog dismissible by its left button.
     */
    private int needForced=0;

    /**
     * Takes effect only if called before onCreateView, where the flag is read.
     */
    public void setNeedForced(int needForced) {
        this.needForced = needForced;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for request code 31 are only logged; no other action follows a permission
        // result.
        if (requestCode==31){
            ShowLog.I("loggg","------onRequestPermissionsResult ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visible span of the dialog is reported as
        // one page visit.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window changes are applied to the dialog before the content view is returned; the
        // transparent background removes the default dialog frame colour so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // The inflated view is kept across view recreation, but it is bound again each time
        // because onDestroyView unbinds it.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_downloadupdate_apk, null);
        unbinder = ButterKnife.bind(this, rootView);
        apkFile = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache", "Pelvizo5.2.4.apk");
        ShowLog.I("apkFile","----- "+apkFile.getAbsolutePath());
        // In forced mode the back key closes the whole activity rather than just the dialog. onKey
        // returns true only for back, so other keys keep their normal handling.
        if (needForced==1){
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean back=false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        back=true;
                        getActivity().finish();
                    }
                    return back;
                }
            });
        }else {
            // Non-forced mode relabels the left button "取消更新" (cancel update); forced mode keeps
            // the layout's own label.
            bottomLeftTv.setText("取消更新");
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views first, so when the cancel below reaches onError,
        // headLayoutStateTv is already null.
        unbinder.unbind();
        //退出下载
        DownloadManager.getInstance().cancel(downloadUrl);
    }

    @OnClick({R.id.bottomTv1, R.id.bottomTv2, R.id.fragment_dp_upBgIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_dp_upBgIv:
                // Tapping the background image hides it and reveals the option layout that holds
                // the buttons.
                upBgIv.setVisibility(View.GONE);
                optLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bottomTv1:
                // The label selects the action. While it reads "请稍后" (please wait), neither branch
                // matches, so taps during the download do nothing.
                String rightContent = bottomRightTv.getText().toString();
                if (rightContent.equals("立即下载")) {
                    // Blocks dismissal by back key or outside touch for the rest of the dialog's
                    // life once a download starts.
                    setCancelable(false);
                    newMsgTv.setVisibility(View.GONE);
                    ShowLog.I("durl","------ "+downloadUrl);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTv.setVisibility(View.VISIBLE);
                    headLayoutStateTv.setText("小锤1号 正在更新中。。。");
                    bottomRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.cbbbbbb));
                    bottomRightTv.setText("请稍后");
                    download();
                } else if (rightContent.equals("立即安装")) {

                    // Three install paths, chosen by API level. API 26+ also needs the
                    // unknown-sources permission, API 24+ must pass a FileProvider content URI
                    // with read permission, and older versions take a plain file URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    //兼容Android7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //适配Android8.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Without the permission, the user is sent to the settings screen and
                            // the method returns. They must tap "立即安装" again after granting it.
                            boolean b = getActivity().getPackageManager().canRequestPackageInstalls();
                            ShowLog.I("loggg","------bbb "+b);
                            if (b) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授权
                                // getUriForFile throws if apkFile's path is not covered by the
                                // paths configured for this provider authority.
                                Uri contentUri = FileProvider.getUriForFile(getContext(), "com.tortelin.czeducation.fileProvider", apkFile);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                ///< 请求安装未知应用来源的权限
                                Intent intent2 = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                intent2.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                startActivity(intent2);
                                return;
                            }
                        } else {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授权
                            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.tortelin.czeducation.fileProvider", apkFile);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        }
                    } else {
                        // A plain file URI is used only below API 24, where handing one to another
                        // app is still allowed.
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.bottomTv2:
                // Both modes cancel the download and dismiss the dialog; forced mode also finishes
                // the activity, so declining the update leaves the screen.
                if (needForced==1){
                    DownloadManager.getInstance().cancel(downloadUrl);
                    dismiss();
                    getActivity().finish();
                }else {
                    DownloadManager.getInstance().cancel(downloadUrl);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void download() {
        // Removes any earlier file at apkFile's path, the path the install branch later opens,
        // before a new download starts.
        checkAndDeleteExist(apkFile);
        if (!downloadUrl.startsWith("http")){
            downloadUrl ="http://"+downloadUrl;
            ShowLog.I("durl","------2 "+downloadUrl);
        }
        DownloadManager.getInstance().download(downloadUrl, "Pelvizo5.2.4.apk",
                new DownLoadObserver() {
                    @Override
                    public void onNext(DownloadInfo value) {
                        super.onNext(downloadInfo);
                        // Computes a whole percentage: a progress of 2,500,000 out of a total of
                        // 10,000,000 gives 0.25 * 100 = 25. A total of 0 makes the float division
                        // NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                        int rate = (int) (value.getProgress() / (float) value.getTotal() * 100);
                        progressBar.setProgress(rate);
                        progressTv.setText(rate + "%");
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setProgress(100);
                        progressTv.setText("100%");
                        // Switching the label routes the next tap to the install branch.
                        bottomRightTv.setText("立即安装");
                        bottomRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pelvizo_blue));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ShowLog.I("error","----- downloadError"+e.getMessage()+"  ");
                        //关闭弹窗时取消下载也会回调这里，此时视图已解绑
                        if (headLayoutStateTv == null)
                            return;
                        headLayoutStateTv.setText("下载失败，请重试");
                        // Restoring the label lets the next tap start a fresh download, which
                        // deletes the partial file first.
                        bottomRightTv.setText("立即下载");
                        bottomRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pelvizo_blue));
                    }
                });
    }

    private void checkAndDeleteExist(File file) {
        // The result of delete is ignored, so a file that cannot be removed does not stop the
        // download.
        if (file.exists()) {
            file.delete();
        }
    }

}
