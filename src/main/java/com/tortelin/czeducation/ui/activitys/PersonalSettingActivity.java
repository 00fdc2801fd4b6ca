/*
 * Settings screen: bound rows open the profile and feedback screens, and the exit button hands off
 * to DialogHelper.Exit. The remove row asks for confirmation before unbinding the device. On
 * confirm, a loading indicator is shown and the unbind request goes through UserCenterModel on an
 * IO thread. The outcome is reported on the main thread, and the indicator is hidden on both
 * success and error.
 */
package com.tortelin.czeducation.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.UserCenterModel;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tr_my_data)
    TableRow trMyData;
    @Bind(R.id.tr_consult_back)
    TableRow trConsultBack;
    @Bind(R.id.tr_function)
    TableRow trFunction;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.tr_remove)
    TableRow trRemove;
    /**
     * Created in onCreate and used only by removeBinding, which sets its token before each
     * request.
     */
    UserCenterModel userCenterModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "设置", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userCenterModel = new UserCenterModel();
        initEvent();
    }

    @Override
    protected void initEvent() {
        trMyData.setOnClickListener(this);
        trConsultBack.setOnClickListener(this);
        trFunction.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        trRemove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tr_my_data:
                startActivity(new Intent(this, MyDataActivity.class));
                break;
            case R.id.tr_consult_back:
                startActivity(new Intent(this, OpinionBackActivity.class));
                break;
            case R.id.tr_remove:
                // The dialog is built with mcontext from BaseActivity. Nothing happens until the
                // user presses confirm.
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setMessage("确认解除绑定?");//内容
                builder.setTitle("提示");//标题
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading indicator shown here is hidden only in removeBinding's
                        // result or error callback.
                        showLoading();
                        removeBinding();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.btn_exit:
                DialogHelper.Exit(this);
                break;
        }
    }

    void removeBinding() {
        // The token is set before each request, so the call uses the value currently stored in SP.
        userCenterModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        // bindToLifecycle ends the subscription at the lifecycle event matching where it was
        // bound, so no callback reaches a finished screen. subscribeOn runs the request on the IO
        // scheduler, and observeOn moves results to the main thread, where the toasts and loading
        // views are touched.
        userCenterModel.outDeviceCode("", mcontext).compose(this.<Integer>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // A result of 0 counts as failure and any other value counts as success.
                        // For example, 1 shows the success toast.
                        if (integer == 0) {
                            showToast(mcontext, "解除绑定失败", 3000);
                        } else {
                            showToast(mcontext, "解除绑定成功", 3000);
                        }
                        hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, whatever its cause, is reported as a network error. The
                        // loader is hidden so the screen does not stay blocked.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }
                });
    }
}
