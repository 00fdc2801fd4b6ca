/*
 * Main settings screen: navigation rows, cache clearing, logout, WeChat binding and an update
 * check. Network work goes through SettingsActivityPresenter, which reports back through the
 * ISettingsActivity callbacks implemented here (loadDataSucceed, loadDataFailed and the WeChat
 * success methods). The presenter is created in initEvent, which onCreate calls, and it is
 * disposed in onDestroy. SP holds the shared state: the telephone and the WeChat bind flag, which
 * onResume reads to redraw labels and the success callbacks rewrite. The needUpdate flag tells the
 * update result whether a user tap asked for it.
 */
package com.tortelin.czeducation.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.DownloadUpdateFragment;
import com.tortelin.czeducation.netServiceManage.implManage.ISettingsActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.SettingsActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideCatchUtil;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SettingsActivity extends BaseActivity implements ISettingsActivity<CommonNetModel<UpdateModel>> {

    @BindView(R.id.activity_settings_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_settings_phone_tv)
    TextView changePhoneText;
    @BindView(R.id.activity_settings_phone_num_tv)
    TextView phoneNumText;

    @BindView(R.id.activity_settings_update_tv)
    TextView updateTv;
    @BindView(R.id.activity_settings_cacheSizeTv)
    TextView cacheSizeTv;
    @BindView(R.id.activity_settings_phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.activity_resetPassword_layout)
    RelativeLayout resetPasswordLayout;

    @BindView(R.id.activity_settings_clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.activity_settings_about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.activity_settings_checkout_update_layout)
    RelativeLayout checkoutUpdateLayout;
    @BindView(R.id.activity_settings_personal_center_layout)
    RelativeLayout personalCenterLayout;
    @BindView(R.id.activity_settings_message_settings_layout)
    RelativeLayout messageSettingsLayout;
    @BindView(R.id.activity_bind_wechat_layout)
    RelativeLayout bindWechatLayout;
    @BindView(R.id.activity_bind_wechat_tv)
    TextView isWechatBindText;
    @BindView(R.id.activity_settings_security_settings_layout)
    RelativeLayout securitySettingsLayout;

    //标识 当前是点了检查更新还是才开页面默认检测是否更新
    private boolean needUpdate = false;
    /**
     * Null until initEvent runs. Every click path and onDestroy use it after that point.
     */
    private SettingsActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }


    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("设置");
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
        // The same telephone check as SettingSecurityActivity. onResume may still hide the row
        // afterwards for one particular stored value.
        if (SP.getUserTelephone(this) == null || SP.getUserTelephone(this).isEmpty()) {
            resetPasswordLayout.setVisibility(View.GONE);
        } else {
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }
        // This first check runs with needUpdate false, so its result can only recolour the update
        // label and never opens the download dialog.
        showLoading(true);
        presenter = new SettingsActivityPresenter(this, this);

        presenter.checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("OkHttp", "getUserTelephone=" + SP.getUserTelephone(this) +
                "\n" +
                "getWechatBind= " +
                SP.getWechatBind(this));

        //显示缓存的大小
        String cacheSize = GlideCatchUtil.getInstance().getCacheSize();

        cacheSizeTv.setText(cacheSize);

        // When the stored telephone equals this exact string, the number, password row and WeChat
        // row are hidden, and the phone row is relabelled for binding. Any other value, including
        // null, takes the else branch.
        if ("10000000000".equals(SP.getUserTelephone(this))) {
            phoneNumText.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.GONE);
            changePhoneText.setText("绑定手机");
            bindWechatLayout.setVisibility(View.GONE);
        } else {

            // Null becomes an empty builder, which is left unmasked. Otherwise, characters 3 to 6
            // are replaced, for example 13812345678 becomes 138****5678.
            StringBuilder phoneBuilder = new StringBuilder(SP.getUserTelephone(this) == null ? "" : SP.getUserTelephone(this));
            if (phoneBuilder.length() > 0) {
                phoneBuilder.replace(3, 7, "****");
            }
            phoneNumText.setText(phoneBuilder);
            bindWechatLayout.setVisibility(View.VISIBLE);
            // 0 means not bound, and any other value shows as bound. The flag is written by
            // bindWechatSucceed and unbindWechatSucceed.
            if (SP.getWechatBind(this) == 0) {
                isWechatBindText.setText(R.string.not_bind);
            } else {
                isWechatBindText.setText(R.string.bind);
            }
        }
    }

    @OnClick({R.id.activity_bind_wechat_layout, R.id.activity_personalcenter_logoutTv,
            R.id.activity_settings_security_settings_layout, R.id.activity_settings_other_settings_layout,
            R.id.activity_settings_personal_center_layout, R.id.activity_settings_phone_layout,
            R.id.activity_settings_message_settings_layout, R.id.activity_settings_clear_cache_layout,
            R.id.activity_settings_about_layout, R.id.activity_settings_checkout_update_layout,
            R.id.activity_resetPassword_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_settings_security_settings_layout:
                intent = new Intent(this, SettingSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_settings_other_settings_layout:
                intent = new Intent(this, SettingOthersActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_bind_wechat_layout:
                // The double-click guard drops rapid repeats. The SP flag then chooses between
                // starting a bind and asking to unbind.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (SP.getWechatBind(this) == 0) {
                        bindWechat();
                    } else {
                        unbindWechat();
                    }
                }
                break;
            case R.id.activity_settings_checkout_update_layout:
                // Set before the request so that a newer version found by this check opens the
                // download dialog. Nothing resets it afterwards, so later results are handled as
                // manual checks too.
                needUpdate = true;
                presenter.checkUpdate();
                showLoading(true);
                break;

            case R.id.activity_settings_about_layout:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "http://learn.example:9090/portal/src/static/about/about.html?imt=0");
                startActivity(intent);
                break;
            case R.id.activity_personalcenter_logoutTv:
                logOut();
                break;
            case R.id.activity_resetPassword_layout:
                intent = new Intent(this, ModifyPasswordActivity.class);
                intent.putExtra("isLogined", true);
                startActivity(intent);
                break;

            //修改手机
            case R.id.activity_settings_phone_layout:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            //个人中心
            case R.id.activity_settings_personal_center_layout:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            //清除缓存
            case R.id.activity_settings_clear_cache_layout:
                // Glide's disk and memory caches are cleared first, so the size read back right
                // after reflects the emptied cache.
                GlideCatchUtil.getInstance().cleanCatchDisk();
                GlideCatchUtil.getInstance().clearCacheMemory();
                cacheSizeTv.setText(GlideCatchUtil.getInstance().getCacheSize());
                //清楚离线下载的试题
                DataSupport.deleteAll(SingleQuestionModel.class);
                DataSupport.deleteAll(SingleQuestionModel.OptionBean.class);
                toastSuccess("缓存清理成功");
                break;
        }
    }


    @Override
    public void loadDataSucceed(CommonNetModel<UpdateModel> data) {
        hideLoading();
        if (needUpdate) {
            if (data.getResultCode() == 200) {

                if (data.getResultMap() != null) {
                    //有新版本
                    updateTv.setTextColor(ContextCompat.getColor(this, R.color.cff5a5d));
                    updateTv.setText("有新版本啦，点击更新");
                    DownloadUpdateFragment updateFragment = new DownloadUpdateFragment();
                    updateFragment.setDownloadUrl(data.getResultMap().getAppurl());
                    updateFragment.show(getSupportFragmentManager(), "updateFragment");
                }
            } else if (data.getResultCode() == 500 && data.getResultMsg() != null) {
                toastNormal(data.getResultMsg());
                updateTv.setTextColor(ContextCompat.getColor(this, R.color.c999999));
                updateTv.setText(data.getResultMsg() + ",当前版本 5.2.4 ");
            }
        } else {

            if (data.getResultCode() == 200) {
                //有新版本
                if (data.getResultMap() != null) {
                    updateTv.setTextColor(ContextCompat.getColor(this, R.color.cff5a5d));
                    updateTv.setText("有新版本啦，点击更新");
                }
            } else if (data.getResultCode() == 500 && data.getResultMsg() != null) {
                toastNormal(data.getResultMsg());
                updateTv.setTextColor(ContextCompat.getColor(this, R.color.c999999));
                updateTv.setText(data.getResultMsg() + ",当前版本 5.2.4 ");
            }

        }
    }


    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initEvent created the presenter.
        if (presenter != null) presenter.dispose();
    }

    //退出登录
    private void logOut() {
        // The guarded tap opens a confirmation dialog. Only the positive button calls
        // UIManager.exitLogin, and cancelling just dismisses it.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.dialog);
            builder.setMessage("确认退出登录?");
            builder.setTitle("提示");
            builder.setIcon(R.mipmap.icon);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();

                    UIManager.exitLogin(SettingsActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    /**
     * 绑定微信事件
     */
    private void bindWechat() {
        // Without an installed WeChat client, only a toast is shown. With a valid stored
        // authorisation, the openid and token are read from the platform's exported JSON.
        // optString yields "" for a missing key, and a parse failure leaves both null, but they
        // are still sent to the presenter.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            toastNormal("请安装微信客户端");
        } else {
            //微信已经授权
            if (wechat.isAuthValid()) {
                String openid = null;
                String access_token = null;
                try {
                    JSONObject resultJson = new JSONObject(wechat.getDb().exportData());
                    openid = resultJson.optString("openid");
                    access_token = resultJson.optString("token");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShowLog.I("OkHttp", "wechat ...openid= " + openid);
                showLoading(false);
                presenter.bindWechat(access_token, openid);
            } else {
                //微信未授权, 尝试要求客户授权
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                        ShowLog.I("OkHttp", "wechat onComplete...");
                        try {
                            JSONObject resultJson = new JSONObject(platform.getDb().exportData());
                            final String openid = resultJson.optString("openid");
                            final String access_token = resultJson.optString("token");

                            // The Thread object is used only as a Runnable and is never started.
                            // runOnUiThread runs its run method on the UI thread, where
                            // showLoading and the presenter call are made.
                            runOnUiThread(new Thread() {
                                @Override
                                public void run() {
                                    // The Thread was built with no target Runnable, so super.run()
                                    // does nothing here.
                                    super.run();
                                    showLoading(false);
                                    presenter.bindWechat(access_token, openid);

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Errors and cancellation are only logged. No loading indicator was shown
                        // on this path, so there is nothing to hide.
                        throwable.printStackTrace();
                        ShowLog.I("OkHttp", "wechat onError...openid= " + i + "   " + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ShowLog.I("OkHttp", "wechat onCancel...openid= " + i);

                    }
                });
                wechat.SSOSetting(false);
                wechat.authorize();
                wechat.showUser(null);
            }
        }
    }

    /**
     * 解绑微信
     */
    private void unbindWechat() {

        // After confirmation, the server unbind is requested and the local ShareSDK authorisation
        // is removed at once, without waiting for the result. The SP flag changes only when
        // unbindWechatSucceed arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, R.style.dialog);
        builder.setMessage("确认解绑微信?");
        builder.setTitle("提示");
        builder.setIcon(R.mipmap.polyv_wechat);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                showLoading(false);
                presenter.unbindWechat();

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isClientValid() && wechat.isAuthValid()) {

                    wechat.removeAccount(true);
                    wechat.getDb().removeAccount();

                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void bindWechatSucceed() {
        // Storing 1 keeps the next tap and the next onResume consistent: the tap will offer
        // unbinding, and onResume will show the bound label.
        hideLoading();
        SP.setWechatBind(this, 1);
        isWechatBindText.setText(R.string.bind);
    }

    @Override
    public void unbindWechatSucceed() {
        hideLoading();
        // Storing 0 makes the next tap on the WeChat row start the bind flow again.
        SP.setWechatBind(this, 0);
        isWechatBindText.setText(R.string.not_bind);
    }
}
