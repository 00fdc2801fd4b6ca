/*
 * Runs the order confirmation and payment screen. The Intent supplies trade type, goods id and
 * image; initEvent checks them and asks OrderFormActivityPresenter for the trade, which answers
 * through loadDataSuccess or loadDataFailed and fills goodsName, traderNo and the price. Tapping a
 * pay icon sets payType; the pay button then either signs an Alipay order and runs PayTask on a
 * worker thread, posting the result back through mHandler, or checks WeChat's supported API and
 * requests a WeChat trade, answered in loadWeChatTradeSuccess. A confirmed payment leads to
 * presenter.checkPayState(traderNo), and the checkPayState callback returns PAY_SUCCESS and
 * finishes.
 */
package com.tortelin.czeducation.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.alipayUtils.OrderInfoUtil2_0;
import com.tortelin.czeducation.alipayUtils.PayResult;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.IOrderFormActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.OrderFormActivityPresenter;
import com.tortelin.czeducation.utils.WeChatMd5Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BaseEventModel;
import com.pelvizo.mainlibrary.dataModelSet.TradeModel;
import com.pelvizo.mainlibrary.dataModelSet.WeChatTradeModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.Map;
import java.util.Random;

/**
 * Also acts as the balance checkbox's listener, registered in initEvent.
 */
public class OrderFormActivity extends BaseActivity implements IOrderFormActivity, CompoundButton.OnCheckedChangeListener {

    /**
     * 支付方式
     */
    private static final int PAY_TYPE_ALIPAY = 31;//支付宝支付
    private static final int PAY_TYPE_WECHAT = 32;//微信支付

    /**
     * 支付宝回调消息类型
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 支付状态
     * PAY_SUCCESS-支付成功
     */
    public static final int PAY_SUCCESS = 9000;

    /**
     * 交易类型
     * TRAED_TYPE_COURSE-普通课
     * TRAED_TYPE_EXERCISE-章节练习
     * TRAED_TYPE_EXAM-在线模考
     * TRAED_TYPE_LIVE-直播课
     */
    public static final int TRAED_TYPE_COURSE = 0x0;
    public static final int TRAED_TYPE_EXERCISE = 0x1;
    public static final int TRAED_TYPE_EXAM = 0x2;
    /**
     * initEvent and loadDataSuccess treat COURSE with LIVE and EXERCISE with EXAM alike: the first
     * pair uses the course layout with an image, the second the exercise layout.
     */
    public static final int TRAED_TYPE_LIVE = 0x3;

    /**
     * 交易类型
     */
    private int tradeType = -1;
    /**
     * 商品id
     */
    private String goodsId = null;
    /**
     * 商品图片
     */
    private String imgUrl = null;
    /**
     * 商品名称
     */
    private String goodsName = null;
    /**
     * 交易号
     */
    private String traderNo = null;
    /**
     * 商品支付金额
     */
    private double traderTruePrice = 0;
    /**
     * 用户余额
     */
    private double userBalancePrice = 0;
    /**
     * 支付宝APPID
     */
    private String alipay_appid = null;
    /**
     * 支付宝RSA2私钥
     */
    private String alipay_private_rsa2 = null;
    /**
     * 微信支付api
     */
    private IWXAPI iwxapi;

    /**
     * 支付方式
     * PAY_TYPE_ALIPAY-支付宝支付
     * PAY_TYPE_WECHAT-微信支付
     */
    private int payType = -1;

    @BindView(R.id.activity_order_form_headerLayout)//头部布局
            DefaultHeaderLayout headerLayout;
    //商品信息布局
    @BindView(R.id.activity_order_form_card1)//外层卡片布局
            CardView activityOrderFormCard1;
    @BindView(R.id.activity_order_form_inforLayout1)//背景
            RelativeLayout activityOrderFormInforLayout1;
    @BindView(R.id.activity_order_form_line)//一根线
            ImageView activityOrderFormLine;
    //商品信息名称+金额
    @BindView(R.id.activity_order_form_type_exerciseLayout)//章节练习布局
            RelativeLayout exerciseLayout;
    @BindView(R.id.activity_order_form_type_exerciseLayoutIv)//章节练习图标
            ImageView activityOrderFormTypeExerciseLayoutIv;
    @BindView(R.id.activity_order_form_type_exerciseNameTv)//章节练习名称
            TextView exerciseNameTv;
    @BindView(R.id.activity_order_form_type_exercisePriceTv)//章节练习金额
            TextView exercisePriceTv;
    @BindView(R.id.activity_order_form_type_course)//课程布局
            RelativeLayout courseLayout;
    @BindView(R.id.activity_order_form_img)//课程图标
            ImageView courseImg;
    @BindView(R.id.activity_order_form_courseName)//课程名称
            TextView courseName;
    @BindView(R.id.activity_order_form_coursePrice)//课程金额
            TextView coursePrice;


    @BindView(R.id.activity_order_form_alipayIv)//支付宝图标
            ImageView alipayIv;
    @BindView(R.id.activity_order_form_weChatPayIv)//微信支付图标
            ImageView wechatPayIv;
    @BindView(R.id.activity_order_form_truePriceIntro)//支付金额描述
            TextView truePriceIntroTv;
    @BindView(R.id.activity_order_form_truePriceTv)//支付金额
            TextView truePriceTv;
    @BindView(R.id.activity_order_form_balanceCB)//使用余额选择框
            CheckBox balanceCB;
    @BindView(R.id.activity_order_form_balancePriceTv)//账户余额
            TextView balancePriceTv;
    @BindView(R.id.activity_order_form_bottomLayout_priceTv)//底部实际支付金额
            TextView bottomPriceTv;

    /**
     * 各种网络请求实现类
     */
    private OrderFormActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //微信 SDK 创建时要用 Context，页面创建前还没有
        iwxapi = WXAPIFactory.createWXAPI(this, null);

        // bindbutterknife must precede initHeaderLayout and initEvent, which touch bound views,
        // and initHeaderLayout must precede initEvent, which reads the extras it stores.
        setContentView(R.layout.activity_order_form);
        bindbutterknife();
        registerEventBus();
        initHeaderLayout();
        initEvent();

        /**
         * 初始化预加载框
         */
        showLoading(true);
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();


        headerLayout.setTitle("确认订单");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // -1 and a null goodsId mark a missing extra; initEvent rejects both before any request is
        // made.
        tradeType = intent.getIntExtra("tradeType", -1);
        goodsId = intent.getStringExtra("goodsId");
        imgUrl = intent.getStringExtra("imgUrl");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        balanceCB.setOnCheckedChangeListener(this);

        // Returning here leaves presenter null, which is why onDestroy checks it before dispose.
        if (tradeType == -1 || goodsId == null) {
            toastError("订单信息错误，请稍后重试");
            onBackPressed();
            return;
        }
        // A type outside the four constants makes neither layout visible here.
        switch (tradeType) {
            case TRAED_TYPE_COURSE:
            case TRAED_TYPE_LIVE:
                courseLayout.setVisibility(View.VISIBLE);
                GlideUtils.show(this, imgUrl, courseImg);
                break;
            case TRAED_TYPE_EXERCISE:
            case TRAED_TYPE_EXAM:
                exerciseLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Both strings are checked for emptiness only when an Alipay payment starts, in
        // checkAliPayConfigInfo.
        alipay_appid = getResources().getString(R.string.alipay_appid);
        alipay_private_rsa2 = getResources().getString(R.string.alipay_private_ras2);
        presenter = new OrderFormActivityPresenter(this, this);
        // The loading dialog opened at the end of onCreate is closed by loadDataSuccess or
        // loadDataFailed when this request answers.
        presenter.getTrade(tradeType, goodsId);
    }

    @Override
    public void onEventMainThread(BaseEventModel baseEventModel) {
        super.onEventMainThread(baseEventModel);
        // Tag 2 asks for the state of the current traderNo, tag 3 only closes the loading dialog
        // shown by checkWeChatPayConfigInfo; other tags need nothing here beyond the base class.
        switch (baseEventModel.getTag()) {
            case 2:
                //微信支付结果处理
                presenter.checkPayState(traderNo);
                break;
            case 3:
                //微信支付出错
                hideLoading();
                break;
        }
    }

    @OnClick({R.id.activity_order_form_bottomLayout_goPayTv, R.id.activity_order_form_alipayIv, R.id.activity_order_form_weChatPayIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_order_form_bottomLayout_goPayTv:
                //发起支付
                switch (payType) {
                    // payType stays -1 until a pay icon is tapped, so a press before that only
                    // shows a hint.
                    case -1:
                        toastNormal("请选择付款方式");
                        break;
                    case PAY_TYPE_ALIPAY:
                        //支付宝支付
                        checkAliPayConfigInfo();
                        break;
                    case PAY_TYPE_WECHAT:
                        //微信支付
                        checkWeChatPayConfigInfo();
                        break;
                }
                break;
            // Each icon tap resets the other icon's background, so one method looks selected, and
            // records payType; nothing is sent until the pay button.
            case R.id.activity_order_form_alipayIv:
                alipayIv.setBackgroundResource(R.mipmap.icon_alipay_sel);
                wechatPayIv.setBackgroundResource(R.mipmap.wechatpay_nor);
                payType = PAY_TYPE_ALIPAY;
                break;
            case R.id.activity_order_form_weChatPayIv:
                wechatPayIv.setBackgroundResource(R.mipmap.wechatpay_sel);
                alipayIv.setBackgroundResource(R.mipmap.icon_alipay_nor);
                payType = PAY_TYPE_WECHAT;
                break;
        }
    }

    /**
     * 支付宝支付检查支付配置信息
     */
    private void checkAliPayConfigInfo() {
        // TextUtils.isEmpty is true for null and for an empty string, so both resources must hold
        // text.
        if (!TextUtils.isEmpty(alipay_appid) && !TextUtils.isEmpty(alipay_private_rsa2)) {
            //APPID和key均不为空 可以发起支付请求
            final Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(goodsName,//商品名称
                    "订单号：" + traderNo + "，\n商品信息：" + goodsName,//商品描述
                    String.valueOf(traderTruePrice == 0 ? 0.01 : traderTruePrice),//商品价格 默认传1分钱
                    OrderInfoUtil2_0.getSDKVersion(this),//版本号
                    alipay_appid,//商户appid
                    true,//是否需要签名
                    traderNo,//订单号
                    OrderInfoUtil2_0.getSystemTime());//充值请求的时间
            ShowLog.I("msp1", params.toString());
            String orderParam = OrderInfoUtil2_0.buildOrderParam(params);//第一步：创建订单--拼装参数
            ShowLog.I("msp2", orderParam.toString());
            // The signature is computed over the same params map with the RSA2 flag set and
            // appended after "&", so orderInfo carries both the query string and its sign part.
            String sign = OrderInfoUtil2_0.getSign(params, alipay_private_rsa2, true);//第二步：创建订单--为拼装的参数加上签名以及签名类型
            final String orderInfo = orderParam + "&" + sign;//订单信息
            ShowLog.E("msp3", orderInfo.toString());
            // payV2 waits for the payment to finish, so it runs on its own thread; the result map
            // is handed to mHandler to get back to the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderFormActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    ShowLog.I("msp", result.toString());

                    //第四步：发送消息
                    Message msg = new Message();
                    // SDK_PAY_FLAG routes the message to the branch in mHandler that casts obj
                    // back to the result map.
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            //第三步：创建异步任务并启动(注意必须异步调用不能阻塞主线程)
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            toastError("支付配置出错，请联系示例客服");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //发生支付回调
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Only the status string "9000", the same number as PAY_SUCCESS, counts as
                    // paid and triggers the state check by traderNo; any other status just shows a
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付返回成功
                        presenter.checkPayState(traderNo);
                    } else {
                        //支付回调失败
                        Toast.makeText(OrderFormActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.dispose();
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void loadDataSuccess(TradeModel tradeModel) {
        hideLoading();
        // traderNo is the order number used by the Alipay order, the WeChat trade request and the
        // state check.
        goodsName = notNull(tradeModel.getGoodsName());
        traderNo = notNull(tradeModel.getTradeNo());
        traderTruePrice = tradeModel.getPrice();
        userBalancePrice = tradeModel.getBalance();

        switch (tradeType) {
            case TRAED_TYPE_COURSE:
            case TRAED_TYPE_LIVE:
                courseName.setText(goodsName);
                break;
            case TRAED_TYPE_EXERCISE:
            case TRAED_TYPE_EXAM:
                exerciseNameTv.setText(goodsName);
                break;
        }

        // For a price of 12.5 the first view reads "￥12.5" and the next two read "12.5".
        truePriceTv.setText("￥" + tradeModel.getPrice());
        bottomPriceTv.setText(String.valueOf(tradeModel.getPrice()));
        coursePrice.setText(String.valueOf(tradeModel.getPrice()));
        balancePriceTv.setText("使用账户余额：￥" + tradeModel.getBalance());
        hideLoading();
    }

    @Override
    public void loadWeChatTradeSuccess(WeChatTradeModel weChatTradeModel) {
        //微信支付
        iwxapi.registerApp(getResources().getString(R.string.wechat_appid));
        PayReq request = new PayReq();
        request.appId = notNull(weChatTradeModel.getAppid());
        request.partnerId = notNull(weChatTradeModel.getMch_id());
        request.prepayId = notNull(weChatTradeModel.getPrepay_id());
        // The same literal is written into the signed string below, so both must change together.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = getNonceStr();
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed text lists appid, noncestr, package, partnerid, prepayid and timestamp in
        // ascending key order joined by "&", ends with "&key=" and the resource key, and the
        // MD5Encode result is uppercased; each value must equal the one set on request above.
        request.sign = WeChatMd5Utils.MD5Encode("appid=" + request.appId + "&noncestr=" + request.nonceStr + "&package=Sign=WXPay" + "&partnerid=" + request.partnerId + "&prepayid=" + request.prepayId + "&timestamp=" + request.timeStamp + "&key=" + getResources().getString(R.string.wechat_key), "UTF-8").toUpperCase();
        // The outcome is not returned here; it comes later to onEventMainThread as tag 2 or 3.
        iwxapi.sendReq(request);
    }

    @Override
    public void checkPayState(String msg) {
        // The caller receives result code PAY_SUCCESS, 9000, and the given message is shown before
        // the screen closes.
        setResult(PAY_SUCCESS);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 选中选择框
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking changes nothing, and payType is left as it was, so the pay button still
        // follows the last tapped icon.
        if (isChecked) {
            //选中余额时取消支付宝图标的选中状态
            alipayIv.setBackgroundResource(R.mipmap.icon_alipay_nor);
        }
    }

    private void checkWeChatPayConfigInfo() {
        // The installed WeChat's supported API value is compared with a fixed minimum; below it
        // only a hint is shown and no request is made.
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        //微信支付所需的最低版本
        if (wxSdkVersion < 570425345) {
            toastNormal("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
        } else {
            // loadDataFailed or an event with tag 3 closes this dialog.
            showLoading(false);
            presenter.getWeChatTrade(traderNo);
        }
    }

    private String getNonceStr() {
        Random random = new Random();
        // The nonce is the digest of a random integer from 0 to 9999 written in decimal, so 42
        // gives the bytes of "42"; getBytes uses the platform default charset.
        return WeChatMd5Utils.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }


}
