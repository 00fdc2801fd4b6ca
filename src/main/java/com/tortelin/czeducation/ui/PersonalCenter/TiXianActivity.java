/*
 * Lets the user ask to withdraw from a balance the caller passes in. onCreate reads the "money"
 * extra into money and shows it. initEvent wires Back and the submit button, whose listener checks
 * account, amount, balance and password in that order and toasts the first failure. Only when
 * every check passes does tiXian build the form string, encrypt it, send it with the stored token,
 * then decrypt and parse the reply. On resultCode 1 it lowers the shown balance. money is the
 * state shared between the balance check and the success handler.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import java.math.BigDecimal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 提现：显示可提现余额（extra "money"，Double），填写收款账号、提现金额和登录密码后提交
 */
public class TiXianActivity extends BaseActivity {
    @Bind(R.id.Dzw_Activity_Tixian_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.tv_account)
    EditText tvAccount;
    @Bind(R.id.tv_tx_money)
    EditText tvTxMoney;
    @Bind(R.id.tv_pwd)
    EditText tvPwd;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_my_recommed)
    LinearLayout llMyRecommed;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;

    private BaseModel baseModel;
    //可提现余额，没有传时为 0
    private double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        // Any Number extra (Double, Integer, Long) is accepted through doubleValue(). A missing or
        // non-numeric extra leaves money at 0, so every positive amount then fails the balance
        // check.
        Object extra = getIntent().getSerializableExtra("money");
        if (extra instanceof Number) {
            money = ((Number) extra).doubleValue();
        }
        // Plain double concatenation is used, so 12.5 shows as "￥12.5" and 100 shows as "￥100.0".
        tvMoney.setText("￥" + money);
        initEvent();
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = tvAccount.getText().toString().trim();
                String txMoney = tvTxMoney.getText().toString().trim();
                // The password is not trimmed, unlike the account and amount, so surrounding
                // spaces are sent as part of it.
                String pwd = tvPwd.getText().toString();
                double amount;
                try {
                    // Text that will not parse, such as "" or "abc", becomes 0 and is then caught
                    // by the amount check.
                    amount = Double.parseDouble(txMoney);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Only the first failing check shows. For example, with a balance of 30, an amount
                // of 50 and an empty password, the toast is "可提现余额不足".
                if (account.equals("")) {
                    showToast(mcontext, "请输入收款账号", 3000);
                } else if (amount <= 0) {
                    showToast(mcontext, "请输入正确的提现金额", 3000);
                } else if (amount > money) {
                    showToast(mcontext, "可提现余额不足", 3000);
                } else if (pwd.equals("")) {
                    showToast(mcontext, "密码不能为空", 3000);
                } else {
                    // The trimmed text is sent, not the parsed double, so "50.00" reaches the
                    // server exactly as typed.
                    tiXian(account, txMoney, pwd);
                }
            }
        });
    }

    /**
     * 例：账号 a@b.com、金额 50、密码 123456 的参数为 "account=a@b.com&money=50&pwd=123456"
     */
    private void tiXian(String account, final String txMoney, String pwd) {
        showLoading();
        String params = "account=" + account + "&money=" + txMoney + "&pwd=" + pwd;
        // The whole form string is encrypted, and only that result is passed to the API.
        String aed = MyUtil.encryptParams(params, mcontext);
        // The stored token is set on baseModel before the request is built.
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), mcontext);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the pending
        // request is dropped when the activity ends.
        baseModel.getAPi().tiXian(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean encryptionBean) {
                        // This map step runs after observeOn(mainThread), so decryption and Gson
                        // parsing happen on the main thread. A decrypt or parse failure is caught
                        // here and becomes a null bean, which onNext reports as "提现失败" instead of
                        // passing it to onError.
                        CommonBean commonBean = null;
                        try {
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Log.e("tag", result);
                            commonBean = new Gson().fromJson(result, CommonBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return commonBean;
                    }
                })
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only request failures reach here, because the map step handles its own
                        // exceptions.
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        hideLoading();
                        if (commonBean != null && commonBean.getResultCode() == 1) {
                            // BigDecimal.valueOf avoids binary rounding in the subtraction. With a
                            // balance of 0.3 and an amount of 0.1, plain double math gives
                            // 0.19999999999999998, while this gives 0.2. txMoney already passed
                            // the checks, so parsing it again succeeds.
                            money = BigDecimal.valueOf(money).subtract(BigDecimal.valueOf(Double.parseDouble(txMoney))).doubleValue();
                            tvMoney.setText("￥" + money);
                            // Only the amount and password are cleared; the account stays filled
                            // for another request.
                            tvTxMoney.setText("");
                            tvPwd.setText("");
                            showToast(mcontext, "提现申请已提交", 3000);
                        } else {
                            // A null bean, from a decrypt or parse failure, shows "提现失败"; any
                            // other result code shows the server's message.
                            showToast(mcontext, commonBean == null ? "提现失败" : commonBean.getMessage(), 3000);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
