/*
 * Shows the goods of one order, named by the "outTradeNo" intent extra, and lets the user confirm
 * the order with a password. initEvent loads the goods through getOneTradeGoods and fills the
 * shared list behind OrderLvAdapter. The confirm button calls confirm, which sends the order
 * number and password to updateGoodsIsTake. When the result code is 1, it posts an Orderevent with
 * the order number on EventBus and finishes. Both requests decrypt the reply with the user secret
 * and parse it into OrderBean.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.module.Orderevent;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll)
    LinearLayout ll;
    OrderLvAdapter adapter;
    /**
     * Set from the intent in initEvent, then used by the load request, the confirm parameters and
     * the posted event.
     */
    String outTradeNo;
    /**
     * Filled once by initEvent's request and shown through the adapter.
     */
    List<OrderBean.ResultMapBean.DataListBean> list = new ArrayList<>();
    BaseModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的订单", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
        // Called after initEvent has started its request; that request's callbacks run on the main
        // thread, so they come after this and hide the loader again.
        showLoading();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty password is rejected; whitespace is sent as typed.
                if (pwd.getText().toString().equals("")) {
                    showToast(mcontext, "请输入密码", 3000);
                } else {
                    confirm();
                }
            }
        });
    }

    private void confirm() {
        showLoading();
        // With outTradeNo "A1" and password "123" this gives "outTradeNo=A1&pwd=123"; the values
        // are not escaped.
        String params = "outTradeNo=" + outTradeNo + "&pwd=" + pwd.getText().toString();
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        // map comes after observeOn, so decryption runs on the main thread, and a decrypt or parse
        // failure is rethrown so that it reaches onError.
        baseModel.getAPi().updateGoodsIsTake(aed).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<EncryptionBean, OrderBean>() {
            @Override
            public OrderBean call(EncryptionBean encryptionBean) {
                OrderBean orderBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                    Gson gson = new Gson();
                    Log.e("tag", result);
                    orderBean = gson.fromJson(result, OrderBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return orderBean;
            }
        }).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }

            @Override
            public void onNext(OrderBean orderBean) {
                // On code 1 the event is posted before finish, and the toast uses mcontext.
                // Otherwise the message comes from resultMap when it is present, else from the
                // top-level bean.
                if (orderBean.getResultCode() == 1) {
                    EventBus.getDefault().post(new Orderevent(outTradeNo));
                    finish();
                    showToast(mcontext, orderBean.getResultMap().getMessage(), 3000);
                } else {
                    if (orderBean.getResultMap() != null) {
                        showToast(mcontext, orderBean.getResultMap().getMessage(), 3000);
                    } else {
                        showToast(mcontext, orderBean.getMessage(), 3000);
                    }

                }
                hideLoading();
            }
        });
    }

    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        adapter = new OrderLvAdapter(this, list);
        adapter.setType(1);
        lv.setAdapter(adapter);
        String params = "outTradeNo=" + outTradeNo;
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        // Same decrypt-and-parse chain as confirm, with the order number as the only parameter.
        baseModel.getAPi().getOneTradeGoods(aed).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<EncryptionBean, OrderBean>() {
            @Override
            public OrderBean call(EncryptionBean encryptionBean) {
                OrderBean orderBean = null;
                try {
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                    Gson gson = new Gson();
                    Log.e("tag", result);
                    orderBean = gson.fromJson(result, OrderBean.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return orderBean;
            }
        }).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }

            @Override
            public void onNext(OrderBean orderBean) {
                // Rows are appended only when dataList is non-null, and only then is ll made
                // visible.
                if (orderBean.getResultMap().getDataList() != null) {
                    list.addAll(orderBean.getResultMap().getDataList());
                    adapter.notifyDataSetChanged();
                    ll.setVisibility(View.VISIBLE);
                }
                hideLoading();
            }
        });
    }
}
