package com.tortelin.czeducation.ThirdParty;

import java.util.HashMap;

/**
 * 第三方（微信、QQ）授权登录的回调
 */
public interface OnLoginListener {

    /**
     * 授权成功
     *
     * @param platform 平台名
     * @param res      平台返回的用户资料
     * @return 是否已处理
     */
    boolean onSignin(String platform, HashMap<String, Object> res);
}
