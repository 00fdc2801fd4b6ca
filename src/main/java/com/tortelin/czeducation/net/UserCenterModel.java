/*
 * Sends the encrypted request that removes the device binding and reduces the decrypted reply to 1
 * or 0.
 */
package com.tortelin.czeducation.net;

import android.content.Context;

import com.google.gson.Gson;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import rx.Observable;
import rx.functions.Func1;

/**
 * 个人中心的请求
 */
public class UserCenterModel extends BaseModel {

    /**
     * 解除本账号与设备的绑定（登录时绑定的 deviceCode）。
     *
     * @param params 明文参数（a=1&amp;b=2，可为空串），用用户密钥加密后发送
     * @return 成功为 1，失败为 0
     */
    public Observable<Integer> outDeviceCode(String params, final Context context) {
        String aed = MyUtil.encryptParams(params == null ? "" : params, context);
        return getAPi().outDeviceCode(aed).map(new Func1<EncryptionBean, Integer>() {
            @Override
            public Integer call(EncryptionBean encryptionBean) {
                try {
                    // The secret is read from SP when the response arrives; a missing secret, a
                    // bad ciphertext or non-JSON text throws, and the catch below maps that to 0.
                    String result = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(context));
                    CommonBean commonBean = new Gson().fromJson(result, CommonBean.class);
                    // Only a resultCode of 1 counts as success, and a null parse result also gives
                    // 0. Network failures never reach this mapper and still arrive through
                    // onError.
                    return commonBean != null && commonBean.getResultCode() == 1 ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }
}
