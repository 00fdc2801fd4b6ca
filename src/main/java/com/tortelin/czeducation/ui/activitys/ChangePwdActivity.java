package com.tortelin.czeducation.ui.activitys;

/**
 * 修改密码：手机号 + 短信验证码 + 新密码（sendCode、resetPwd），与找回密码 ForgetPwdActivity 为同一个界面
 */
public class ChangePwdActivity extends ForgetPwdActivity {
}
