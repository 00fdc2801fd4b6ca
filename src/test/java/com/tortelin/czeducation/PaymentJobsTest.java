package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.activities.OrderFormActivity;
import com.tortelin.czeducation.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order form, opened from a course and from a question bank (the live course's path is in LiveJobsTest),
 * paid with Alipay or WeChat Pay. Neither can pay here (the keys are empty, WeChat is not installed), and the server
 * never reports an order paid, so every order stays unpaid and nothing is unlocked.
 */
public class PaymentJobsTest extends TestSupport {

    private static ApiService api() {
        return BaseHttpRequest.getInstance().getApiService();
    }

    /** A fresh account (owning nothing, with no orders), so the orders made here touch no seed account. */
    private static void newUser() {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        api().getVerifyCode(0, phone, null).blockingFirst();
        assertEquals(200, api().userRegister(phone, PASSWORD, "test-device", server.lastVerifyCode(phone, 0), null, null).blockingFirst().getResultCode());
        login(phone, PASSWORD);
    }

    /** The order form as UIManager.jump2OrderFormActivity opens it. */
    private static OrderFormActivity orderForm(int tradeType, String goodsId, String shownName) {
        Intent intent = new Intent(app(), OrderFormActivity.class).putExtra("tradeType", tradeType).putExtra("goodsId", goodsId);
        OrderFormActivity form = start(OrderFormActivity.class, intent);
        waitFor("order " + shownName, () -> shows(form, shownName));
        return form;
    }

    private static void assertUnpaid(String tradeNo) {
        CommonNetModel<String> state = api().checkPayState(tradeNo, null).blockingFirst();
        assertNotEquals(200, state.getResultCode());
        assertEquals("订单尚未支付", state.getResultMsg());
        boolean listed = false;
        for (CourseOrderModel o : api().getMyCourseOrder(null).blockingFirst().getResultMap()) listed |= tradeNo.equals(o.getTradeNo());
        assertTrue("unpaid order listed", listed);
    }

    // ---------------------------------------------------------------- opening the form

    /** From a course: "buy now" opens the form, which creates the order and shows the course and its price. */
    @Test
    public void orderFormFromACourse() {
        newUser();
        Intent details = new Intent(app(), CourseDetailsActivity2.class).putExtra("courseId", "4").putExtra("startType", 50).putExtra("courseImg", "");
        CourseDetailsActivity2 course = start(CourseDetailsActivity2.class, details);
        waitFor("course", () -> shows(course, "工程造价计价与控制"));
        tap(course.findViewById(R.id.activity_course_details_buyImmediatelyLayout));
        Intent intent = nextStarted(course);
        assertEquals(OrderFormActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("tradeType", -1));
        assertEquals("4", intent.getStringExtra("goodsId"));

        OrderFormActivity form = start(OrderFormActivity.class, intent);
        waitFor("order", () -> shows(form, "工程造价计价与控制") && shows(form, "￥128.0"));
    }

    /** From a question bank: a bank that must be bought offers "立即购买", which opens the form for the bank. */
    @Test
    public void orderFormFromAQuestionBank() {
        newUser();
        Intent exercise = new Intent(app(), ExerciseActivity.class).putExtra("questionId", "4").putExtra("qType", "1");
        ExerciseActivity bank = start(ExerciseActivity.class, exercise);
        waitFor("buy dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("购买后才能进行习题练习", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted(bank);
        assertEquals(OrderFormActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("tradeType", -1));
        assertEquals("4", intent.getStringExtra("goodsId"));

        OrderFormActivity form = start(OrderFormActivity.class, intent);
        waitFor("order", () -> shows(form, "造价计价专项练习") && shows(form, "￥9.9"));
    }

    /** Rule: without goods the form says the order is wrong and closes. */
    @Test
    public void missingOrderDataClosesTheForm() {
        newUser();
        OrderFormActivity form = start(OrderFormActivity.class, new Intent(app(), OrderFormActivity.class).putExtra("tradeType", 0));
        assertTrue(form.isFinishing());
        assertEquals("订单信息错误，请稍后重试", latestToast());
    }

    // ---------------------------------------------------------------- paying

    /** Rule: paying without choosing Alipay or WeChat asks for a method. */
    @Test
    public void payingWithoutAMethodAsksForOne() {
        newUser();
        OrderFormActivity form = orderForm(0, "6", "一建工程经济核心考点");
        tap(form.findViewById(R.id.activity_order_form_bottomLayout_goPayTv));
        assertEquals("请选择付款方式", latestToast());
        assertFalse(form.isFinishing());
    }

    /** Alipay: with no Alipay key the app shows its own configuration error; the order stays unpaid. */
    @Test
    public void alipayEndsWithTheConfigErrorAndTheOrderUnpaid() {
        newUser();
        OrderFormActivity form = orderForm(0, "2", "二建施工管理冲刺班");
        waitFor("loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        tap(form.findViewById(R.id.activity_order_form_alipayIv));
        tap(form.findViewById(R.id.activity_order_form_bottomLayout_goPayTv));
        assertEquals("支付配置出错，请联系示例客服", latestToast());
        assertFalse(form.isFinishing());
        assertUnpaid(api().createTradeGood(0, "2", null).blockingFirst().getResultMap().getTradeNo());
    }

    /**
     * WeChat: WeChat is not installed, so the app asks to install it; when WeChat reports back through
     * WXPayEntryActivity the form asks the server, which says the order is unpaid, and the form stays open.
     */
    @Test
    public void weChatReplyIsCheckedWithTheServerAndTheOrderStaysUnpaid() throws Exception {
        newUser();
        OrderFormActivity form = orderForm(3, "3", "造价案例直播精讲");
        waitFor("loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        tap(form.findViewById(R.id.activity_order_form_weChatPayIv));
        tap(form.findViewById(R.id.activity_order_form_bottomLayout_goPayTv));
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", latestToast());

        // forms left open by earlier tests get the event too, but only this account's order can answer "unpaid"
        ShadowToast.reset();
        WXPayEntryActivity callback = start(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK));
        assertTrue(callback.isFinishing());
        waitFor("server's answer", () -> ShadowToast.showedToast("订单尚未支付"));
        assertFalse(form.isFinishing());
        assertNotEquals(OrderFormActivity.PAY_SUCCESS, Shadows.shadowOf(form).getResultCode());
        String tradeNo = api().createTradeGood(3, "3", null).blockingFirst().getResultMap().getTradeNo();
        assertEquals("订单尚未支付", api().checkPayState(tradeNo, null).blockingFirst().getResultMsg());
    }

    /** Rule: a notification claiming an Alipay payment can't be verified here and pays nothing. */
    @Test
    public void unverifiableAlipayNotificationPaysNothing() throws Exception {
        newUser();
        String tradeNo = api().createTradeGood(0, "4", null).blockingFirst().getResultMap().getTradeNo();
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "trade/zfb/createTradeOut").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS&total_amount=128.00").getBytes("UTF-8"));
        String reply = new String(post.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(reply, reply.contains("支付宝通知验签失败"));
        assertUnpaid(tradeNo);
    }

    /** The pay result intent WeChat sends to the app's WXPayEntryActivity (checked by the WeChat SDK itself). */
    private static Intent fromWeChat(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=";
        int sdkVersion = 0x27000D00;
        String sender = "com.tencent.mm";
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, sender);
        return new Intent(app(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", checksum)
                .putExtra("_wxapi_command_type", 5);
    }
}
