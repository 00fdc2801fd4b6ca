/*
 * Places an order for the goods passed in the intent, then shows the amount due and the order
 * number once the server answers. On start it builds the parameter string, encrypts it and posts
 * it with the stored token. It then decrypts the reply with the user secret and parses it. The pay
 * button only checks whether an order number has arrived and reports that online payment is
 * unavailable. tradeNo is the state shared between the order callback and the click handler.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.TradeBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 购买：按 goodsId（多个用逗号隔开）和 goodsType 下单，显示应付金额和订单号。
 * 本版本没有可用的支付渠道，订单保持未支付，调用方收不到支付成功（resultCode 20007）。
 */
public class VipPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvGoodsPrice;
    private TextView tvTradeNo;
    private TextView tvPay;
    private BaseModel baseModel;
    private String goodsId;
    private String goodsType;
    //下单成功后的订单号，未下单时为 null
    private String tradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        ToolbarHelper.setup(this, "确认支付", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvTradeNo = (TextView) findViewById(R.id.tv_trade_no);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        // Either extra may be absent. goodsId is checked in initEvent, and goodsType is optional
        // in the parameters.
        goodsId = getIntent().getStringExtra("goodsId");
        goodsType = getIntent().getStringExtra("goodsType");
        initEvent();
    }

    @Override
    protected void initEvent() {
        // The listener and baseModel are set up before the goodsId check. With no goods selected,
        // the pay button still answers with the order-not-generated message.
        tvPay.setOnClickListener(this);
        baseModel = new BaseModel();
        if (goodsId == null || goodsId.equals("")) {
            showToast(mcontext, "请先选择要购买的商品", 3000);
            return;
        }
        createTrade();
    }

    /**
     * 例：goodsId "4,9"、goodsType "1" 的参数为 "goodsId=4,9&goodsType=1"；没有 goodsType 时不带
     */
    private String formatParams() {
        String params = "goodsId=" + goodsId;
        if (goodsType != null && !goodsType.equals("")) {
            params += "&goodsType=" + goodsType;
        }
        return params;
    }

    private void createTrade() {
        // The loading indicator is hidden in both onNext and onError, so both outcomes of the
        // request clear it.
        showLoading();
        String aed = MyUtil.encryptParams(formatParams(), mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), mcontext);
        // bindToLifecycle ties the subscription to this activity's lifecycle. Because map comes
        // after observeOn, the decryption and JSON parsing run on the main thread.
        baseModel.getAPi().addVirtualTrade(aed).compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, TradeBean>() {
                    @Override
                    public TradeBean call(EncryptionBean encryptionBean) {
                        TradeBean tradeBean = null;
                        try {
                            // Any decryption or parse failure is caught and null is returned, so
                            // onNext reports it as an order failure, not a network error.
                            String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Log.e("tag", result);
                            tradeBean = new Gson().fromJson(result, TradeBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return tradeBean;
                    }
                })
                .subscribe(new Observer<TradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(mcontext, "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(TradeBean tradeBean) {
                        hideLoading();
                        // An order counts as placed only when resultCode is 1 and a result map is
                        // present. Anything else leaves tradeNo null, so a later pay tap still
                        // says the order was not generated.
                        if (tradeBean != null && tradeBean.getResultCode() == 1 && tradeBean.getResultMap() != null) {
                            tradeNo = tradeBean.getResultMap().getTradeNo();
                            tvGoodsPrice.setText("￥" + tradeBean.getResultMap().getGoodsPrica());
                            tvTradeNo.setText("订单号：" + tradeNo);
                        } else {
                            showToast(mcontext, "下单失败，请稍后重试", 3000);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            if (tradeNo == null) {
                showToast(mcontext, "订单未生成，请稍后重试", 3000);
            } else {
                showToast(mcontext, "暂不支持在线支付，订单未支付", 3000);
            }
        }
    }
}
