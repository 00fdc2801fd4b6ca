/*
 * Shows the user's balance. onCreate inflates the layout, binds the views, sets up the header and
 * then starts the request. The activity passes itself twice to the presenter, which reports back
 * through loadDataSucceed with a Double or through loadDataFailed with a message. onDestroy
 * disposes the presenter.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyBalanceActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;

//我的余额
public class MyBalanceActivity extends BaseActivity implements ICommonCallback<Double> {

    @BindView(R.id.activity_my_balance_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_my_balance_number_tv)
    TextView balanceNumberText;
    private MyBalanceActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        // Views must be bound before initHeaderLayout, which calls methods on defaultHeaderLayout.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    //初始化标题栏
    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("我的余额");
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
        // The presenter exists only from here on, which is why onDestroy checks it for null first.
        presenter = new MyBalanceActivityPresenter(this, this);
        //获取我的余额
        presenter.getMyBalance();
    }

    @Override
    public void loadDataSucceed(Double data) {
        // The Double is printed as is, so 12.5 shows "12.5" and 100 shows "100.0", with no
        // currency formatting; a null value prints "null".
        balanceNumberText.setText(String.valueOf(data));
    }

    @Override
    public void loadDataFailed(String message) {
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
