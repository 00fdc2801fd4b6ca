package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.pelvizo.mainlibrary.dataModelSet.models.LoginedUserModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.BaseHttpRequest;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.pelvizo.mainlibrary.utils.SP;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.ModifyPasswordActivity;
import com.tortelin.czeducation.activities.ModifyPhoneActivity;
import com.tortelin.czeducation.activities.ModifyServerIPActivity;
import com.tortelin.czeducation.activities.PersonalCenterActivity;
import com.tortelin.czeducation.activities.RegisterActivity;
import com.tortelin.czeducation.activities.SettingSecurityActivity;
import com.tortelin.czeducation.activities.SettingsActivity;
import com.tortelin.czeducation.fragments.MainFragment1st;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import stubserver.ReplacementServer;

/** Log in (password, code, WeChat), register, reset/change password, change phone, WeChat binding, log out, update, expired login, server address. */
@Config(shadows = ShadowBackgroundSleep.class) // the home tab's news ticker sleeps on a background thread
public class AccountJobsTest extends TestSupport {
    private static int nextPhone = 0;

    @Before
    public void clicksAndPermissions() throws Exception {
        // ButterKnife's click listeners ignore clicks until a runnable posted by the previous one has run; one left
        // queued by an earlier test would swallow every click here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- jobs

    /** Password login stores the user and the phone for the drop-down, then opens the tab host on its home tab. */
    @Test
    public void a2PasswordLoginOpensMainScreenOnHomeTab() {
        LoginActivity login = start(LoginActivity.class);
        signIn(login, PHONE, PASSWORD);
        waitForToast("登录成功");
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SP.getLogin(app()));
        assertEquals(PHONE, SP.getUserTelephone(app()));
        assertEquals(PASSWORD, DataSupport.where("telephone = ?", PHONE).findFirst(LoginedUserModel.class).getPassword());

        MainActivity home = start(MainActivity.class, main);
        waitFor("home tab", () -> home.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof MainFragment1st
                && home.getSupportFragmentManager().findFragmentByTag("main_tab_0").isVisible());
        assertTrue(home.findViewById(R.id.activity_main_tab_home).isSelected());
        // The update, automatic part: the home tab checks for an update and offers the newer version
        waitFor("update offered on home", () -> updateDialog(home) != null);
    }

    /** With two remembered accounts, the suggestion picked under the typed start fills in that account's password. */
    @Test
    public void a2SuggestedAccountFillsItsOwnPassword() {
        String other = registered("newpass1");
        LoginActivity first = start(LoginActivity.class);
        signIn(first, PHONE, PASSWORD);
        waitFor("first login", first::isFinishing);
        LoginActivity second = start(LoginActivity.class);
        signIn(second, other, "newpass1");
        waitFor("second login", second::isFinishing);

        LoginActivity login = start(LoginActivity.class);
        AutoCompleteTextView phone = login.findViewById(R.id.activity_login_username_et);
        phone.requestFocus();
        click(phone);
        phone.setText(other.substring(0, 4));
        ListPopupWindow[] popup = new ListPopupWindow[1];
        waitFor("one suggestion", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            popup[0] = ShadowListPopupWindow.getLatestListPopupWindow();
            return popup[0] != null && popup[0].isShowing() && popup[0].getListView() != null
                    && popup[0].getListView().getAdapter().getCount() == 1 && popup[0].getListView().getChildCount() == 1;
        });
        assertTrue(popup[0].performItemClick(0));
        assertEquals(other, phone.getText().toString());
        assertEquals("newpass1", shownFields(login).get(1).getText().toString());
    }

    /** Code login with the code the server sent. */
    @Test
    public void a3CodeLoginWithSentCode() {
        String phone = "13800000003";
        LoginActivity login = start(LoginActivity.class);
        signIn(login, phone, "abc654321");
        waitForToast("账号或密码错误");
        click(login, R.id.activity_login_login_mode_tv);
        // the second field now takes the code, with 获取验证码 beside it where the password was
        EditText code = shownFields(login).get(1);
        View getCode = login.findViewById(R.id.activity_login_get_validation_code_tv);
        assertEquals("请输入验证码", code.getHint().toString());
        assertTrue(getCode.isShown());
        assertSame(code.getParent(), getCode.getParent());
        // a refused number leaves 获取验证码 usable for the corrected one
        shownFields(login).get(0).setText("13800000009");
        click(getCode);
        waitForToast("该手机号尚未注册");
        assertTrue(getCode.isClickable());
        shownFields(login).get(0).setText(phone);
        click(getCode);
        waitForToast("验证码已发送");
        code.setText(server.lastVerifyCode(phone, 1));
        click(login, R.id.activity_login_sign_in_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(phone, SP.getUserTelephone(app()));
        // the wrong password typed before is not remembered for the number
        assertNull(DataSupport.where("telephone =?", phone).findFirst(LoginedUserModel.class).getPassword());
    }

    /** The WeChat button ends in the sign-in stand-in's "not installed". */
    @Test
    public void a4WechatLoginWithoutClient() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.activity_login_sign_in_wechat_ib);
        waitForToast("请安装微信客户端");
        assertFalse(SP.getLogin(app()));
    }

    /** Register from the login screen with a code from the server, then the new account can log in. */
    @Test
    public void a5RegisterThenLogIn() {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.activity_login_register_tv);
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
        fillRegistration(register, phone, "newpass1", "newpass1");
        click(register, R.id.fragment_register_main_get_validation_code_tv);
        waitForToast("验证码已发送");
        text(register, R.id.fragment_register_main_validation_code_et, server.lastVerifyCode(phone, 0));
        click(register, R.id.fragment_register_main_register_btn);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        assertEquals(phone, login(phone, "newpass1").getTelephone());
    }

    /** Forgotten password reset from the login screen; the old password stops working. */
    @Test
    public void a6ResetForgottenPassword() {
        String phone = registered();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.activity_login_forgot_password_tv);
        ModifyPasswordActivity reset = start(ModifyPasswordActivity.class, nextStarted(login));
        text(reset, R.id.activity_modify_password_username_et, phone);
        click(reset, R.id.activity_modify_password_get_validation_code_tv);
        waitForToast("验证码已发送");
        text(reset, R.id.activity_modify_password_validation_code_et, server.lastVerifyCode(phone, 2));
        text(reset, R.id.activity_modify_password_new_password_et, "reset789");
        click(reset, R.id.activity_modify_password_submit_btn);
        waitForToast("密码已重置");
        assertTrue(reset.isFinishing());
        assertEquals("账号或密码错误", api().userLoginByPassword(phone, PASSWORD, "d", "", null).blockingFirst().getResultMsg());
        login(phone, "reset789");
    }

    /** Change password while logged in (settings → security → reset), the phone taken from the stored user. */
    @Test
    public void a6ChangePasswordWhenLoggedIn() {
        String phone = registered();
        login(phone, PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.activity_settings_security_settings_layout);
        SettingSecurityActivity security = start(SettingSecurityActivity.class, nextStarted(settings));
        click(security, R.id.activity_settings_security_reset_password_layout);
        ModifyPasswordActivity change = start(ModifyPasswordActivity.class, nextStarted(security));
        assertTrue(shows(change, phone.substring(0, 3) + "****" + phone.substring(7)));
        click(change, R.id.activity_modify_password_get_validation_code_tv);
        waitForToast("验证码已发送");
        text(change, R.id.activity_modify_password_validation_code_et, server.lastVerifyCode(phone, 2));
        text(change, R.id.activity_modify_password_new_password_et, "change789");
        click(change, R.id.activity_modify_password_submit_btn);
        waitForToast("密码已重置");
        login(phone, "change789");
    }

    /** Change the bound phone from settings; the new number is stored and logs in. */
    @Test
    public void a7ChangePhone() {
        String phone = registered();
        String newPhone = freshPhone();
        login(phone, PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.activity_settings_phone_layout);
        ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, nextStarted(settings));
        assertTrue(shows(modify, phone.substring(0, 3) + "****" + phone.substring(7)));
        text(modify, R.id.activity_modify_phone_new_phone_et, newPhone);
        click(modify, R.id.activity_modify_phone_get_validation_code_tv);
        waitForToast("验证码已发送");
        text(modify, R.id.activity_modify_phone_validation_code_et, server.lastVerifyCode(newPhone, 3));
        click(modify, R.id.activity_modify_phone_submit_btn);
        waitForToast("手机号修改成功");
        assertEquals(newPhone, SP.getUserTelephone(app()));
        login(newPhone, PASSWORD);
    }

    /** Binding needs the WeChat client (not installed); a bound account unbinds after confirming. */
    @Test
    public void a8BindAndUnbindWechat() throws Exception {
        login(registered(), PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class);
        TextView state = settings.findViewById(R.id.activity_bind_wechat_tv);
        assertEquals("未绑定", state.getText().toString());
        click(settings, R.id.activity_bind_wechat_layout);
        waitForToast("请安装微信客户端");

        assertEquals(200, api().bindWechat("token", "openid-" + SP.getUserTelephone(app()), null).blockingFirst().getResultCode());
        SP.setWechatBind(app(), 1);
        SettingsActivity bound = start(SettingsActivity.class);
        assertEquals("已绑定", ((TextView) bound.findViewById(R.id.activity_bind_wechat_tv)).getText().toString());
        Thread.sleep(600); // the row ignores a second tap within 500 ms
        click(bound, R.id.activity_bind_wechat_layout);
        confirm("确认解绑微信?");
        waitFor("unbound", () -> "未绑定".contentEquals(((TextView) bound.findViewById(R.id.activity_bind_wechat_tv)).getText()));
        assertEquals(0, SP.getWechatBind(app()));
        assertEquals(0, api().getUserInfo("").blockingFirst().getResultMap().getWeChatLogin());
    }

    /** Log out from settings after confirming: back to login with a cleared task and the stored user gone. */
    @Test
    public void a9LogOut() throws Exception {
        login();
        SettingsActivity settings = start(SettingsActivity.class);
        Thread.sleep(600);
        click(settings, R.id.activity_personalcenter_logoutTv);
        confirm("确认退出登录?");
        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SP.getLogin(app()));
        assertTrue(SP.getToken(app()) == null || SP.getToken(app()).isEmpty());
    }

    /** A manual check in settings offers the newer version; downloading it saves the APK and offers to install. */
    @Test
    public void a10UpdateCheckAndDownload() {
        login();
        SettingsActivity settings = start(SettingsActivity.class);
        waitFor("update label", () -> shows(settings, "有新版本啦，点击更新"));
        click(settings, R.id.activity_settings_checkout_update_layout);
        Fragment[] dialog = new Fragment[1];
        waitFor("update dialog", () -> (dialog[0] = settings.getSupportFragmentManager().findFragmentByTag("updateFragment")) != null
                && dialog[0].getView() != null);
        click(dialog[0].getView().findViewById(R.id.fragment_dp_upBgIv));
        TextView right = dialog[0].getView().findViewById(R.id.bottomTv1);
        assertEquals("立即下载", right.getText().toString());
        click(right);
        waitFor("download finished", () -> "立即安装".contentEquals(right.getText()));
        File apk = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache", "Pelvizo5.2.4.apk");
        assertTrue(apk.length() > 0);

        // 立即安装 with install permission granted hands the APK to the installer through the FileProvider
        Shadows.shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        click(right);
        Intent install = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.tortelin.czeducation.fileProvider/PelviZoCache/Pelvizo5.2.4.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** An expired token sends the user to login with the app's message; logging in there just returns. */
    @Test
    public void a11ExpiredLoginGoesBackToLogin() {
        login();
        server.expireToken(SP.getToken(app()));
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.activity_settings_personal_center_layout);
        PersonalCenterActivity personal = start(PersonalCenterActivity.class, nextStarted(settings));
        Intent back = nextStarted(personal);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("invalidLogin", false));
        waitForToast("您的登录已过期，请重新登录");
        waitFor("user cleared", () -> !SP.getLogin(app()));     // by the reply's thread, after starting login

        LoginActivity login = start(LoginActivity.class, back);
        signIn(login, PHONE, PASSWORD);
        waitFor("login finished", login::isFinishing);
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(SP.getLogin(app()));
    }

    /** A changed server address is used by the next call. */
    @Test
    public void a12ChangedServerAddressIsUsed() {
        ReplacementServer other = ReplacementServer.start(0);
        try {
            ModifyServerIPActivity screen = start(ModifyServerIPActivity.class);
            assertTrue(shows(screen, server.baseUrl()));
            text(screen, R.id.activity_modify_server_ip_new_server_ip_et, other.baseUrl());
            click(screen, R.id.activity_modify_server_ip_submit_btn);
            assertEquals("保存成功", latestToast());
            assertEquals(other.baseUrl(), UrlSet.BASE_URL);
            api().getVerifyCode(1, PHONE, null).blockingFirst();
            assertNotNull(other.lastVerifyCode(PHONE, 1));
        } finally {
            other.stop();
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    /** The login form's checks, then the server's: bad phone, bad password, bad code, wrong password. */
    @Test
    public void loginChecksInputAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        signIn(login, "123", PASSWORD);
        assertEquals("请输入正确的手机号", latestToast());
        signIn(login, PHONE, "12 3");
        assertEquals("密码格式不正确", latestToast());
        signIn(login, PHONE, "wrongpass");
        waitForToast("账号或密码错误");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(SP.getLogin(app()));

        click(login, R.id.activity_login_login_mode_tv);
        text(login, R.id.activity_login_password_et, "12");
        click(login, R.id.activity_login_sign_in_btn);
        assertEquals("请输入正确的验证码", latestToast());
        text(login, R.id.activity_login_password_et, "123456");
        click(login, R.id.activity_login_sign_in_btn);
        waitForToast("请先获取验证码");
    }

    /** Registration: mismatched confirmation is refused on the phone; an already registered phone gets no code; a wrong code is refused. */
    @Test
    public void registerRefusesMismatchTakenPhoneAndWrongCode() {
        RegisterActivity register = start(RegisterActivity.class);
        fillRegistration(register, freshPhone(), "newpass1", "newpass2");
        text(register, R.id.fragment_register_main_validation_code_et, "123456");
        click(register, R.id.fragment_register_main_register_btn);
        assertEquals("两次输入的密码不一致", latestToast());

        fillRegistration(register, PHONE, PASSWORD, PASSWORD);
        click(register, R.id.fragment_register_main_get_validation_code_tv);
        waitForToast("该手机号已注册");

        String phone = freshPhone();
        fillRegistration(register, phone, PASSWORD, PASSWORD);
        click(register, R.id.fragment_register_main_get_validation_code_tv);
        waitForToast("验证码已发送");
        String wrong = server.lastVerifyCode(phone, 0).equals("000000") ? "111111" : "000000";
        text(register, R.id.fragment_register_main_validation_code_et, wrong);
        click(register, R.id.fragment_register_main_register_btn);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    /** The update check when the version is current shows the server's message and opens no dialog. */
    @Test
    public void updateCheckWhenCurrent() {
        server.setLatestVersion("5.2.4", 0);
        try {
            SettingsActivity settings = start(SettingsActivity.class);
            waitFor("label", () -> shows(settings, "当前已是最新版本,当前版本 5.2.4 "));
            assertNull(settings.getSupportFragmentManager().findFragmentByTag("updateFragment"));
        } finally {
            server.setLatestVersion("5.2.5", 0);
        }
    }

    /** A forced update offered on home can only be left by quitting. */
    @Test
    public void forcedUpdateLeavesOnlyQuitting() {
        server.setLatestVersion("5.3.0", 1);
        try {
            login();
            MainActivity home = start(MainActivity.class);
            waitFor("update offered on home", () -> updateDialog(home) != null);
            click(updateDialog(home).findViewById(R.id.fragment_dp_upBgIv));
            TextView left = updateDialog(home).findViewById(R.id.bottomTv2);
            assertEquals("退出应用", left.getText().toString());
            click(left);
            assertTrue(home.isFinishing());
        } finally {
            server.setLatestVersion("5.2.5", 0);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The view of the update dialog the home tab shows, or null. */
    private static android.view.View updateDialog(MainActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        Fragment dialog = tab == null ? null : tab.getChildFragmentManager().findFragmentByTag("updateFragment");
        return dialog == null ? null : dialog.getView();
    }

    private static ApiService api() {
        return BaseHttpRequest.getInstance().getApiService();
    }

    private static String freshPhone() {
        return String.format("1370000%04d", ++nextPhone);
    }

    /** A new account (password PASSWORD) registered through the app's API with the code the server sent. */
    private static String registered() {
        return registered(PASSWORD);
    }

    /** A new account with this password, registered as above. */
    private static String registered(String password) {
        String phone = freshPhone();
        api().getVerifyCode(0, phone, null).blockingFirst();
        CommonNetModel reply = api().userRegister(phone, password, "test-device", server.lastVerifyCode(phone, 0), null, null)
                .blockingFirst();
        assertEquals(reply.getResultMsg(), 200, reply.getResultCode());
        return phone;
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife re-enables clicks that way). */
    private static void click(android.view.View view) {
        assertTrue(view.performClick());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Types into the first two fields the screen shows, as a user does, and taps 登录. */
    private static void signIn(LoginActivity login, String phone, String password) {
        List<EditText> fields = shownFields(login);
        fields.get(0).setText(phone);
        fields.get(1).setText(password);
        click(login, R.id.activity_login_sign_in_btn);
    }

    /** The fields the screen shows, top to bottom. */
    private static List<EditText> shownFields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        Deque<View> views = new ArrayDeque<>(Collections.singleton(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof EditText && v.isShown()) fields.add((EditText) v);
            if (v instanceof ViewGroup) {
                for (int k = ((ViewGroup) v).getChildCount() - 1; k >= 0; k--) views.push(((ViewGroup) v).getChildAt(k));
            }
        }
        return fields;
    }

    private static void fillRegistration(Activity register, String phone, String password, String confirm) {
        text(register, R.id.fragment_register_main_username_et, phone);
        text(register, R.id.fragment_register_main_password_et, password);
        text(register, R.id.fragment_register_main_confirm_password_et, confirm);
    }

    /** Presses "确认" on the shown confirmation dialog with this message. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(message, Shadows.shadowOf((AlertDialog) dialog).getMessage().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
