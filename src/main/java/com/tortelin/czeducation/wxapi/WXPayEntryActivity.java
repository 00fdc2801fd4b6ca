/*
 * Passes each incoming intent, from onCreate or onNewIntent, to IWXAPI.handleIntent, which calls
 * back onResp or onReq when it recognises a WeChat result. onResp turns a payment result code into
 * an EventBus event and always finishes, so the activity handles one result and closes.
 */
package com.tortelin.czeducation.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.tortelin.czeducation.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（微信按 包名.wxapi.WXPayEntryActivity 启动）。
 * 支付返回成功时发 EventBus 事件 tag 2，确认订单页据此向服务器查询订单是否已支付；
 * 取消或出错时发 tag 3，确认订单页关闭加载框。处理完即关闭。
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wechat_appid));
        //不是微信带来的结果时直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest result when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ShowLog.I("WXPayEntryActivity", "onResp type = " + baseResp.getType() + "  errCode = " + baseResp.errCode);
        // Only payment responses post events; a response of any other type simply closes the page.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付返回成功，是否真的支付以服务器订单状态为准
                    EventBus.getDefault().post(new BaseEventModel(2, "微信支付完成", null));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //本页马上关闭，提示用应用的 Context
                    Toast.makeText(getApplicationContext(), "支付已取消", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BaseEventModel(3, "微信支付取消", null));
                    break;
                // Any other error code is reported as a failure, with tag 3.
                default:
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BaseEventModel(3, "微信支付出错", null));
                    break;
            }
        }
        finish();
    }
}
