/*
 * Copies the resultStatus and result entries out of the map returned by a payment call; other keys
 * are ignored, and each field stays null when the map is null or lacks that key.
 */
package com.tortelin.czeducation.alipayUtils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果：resultStatus（9000 成功，8000 处理中，4000 失败，6001 用户取消，6002 网络出错），
 * result（需要验证的同步返回信息）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals tolerates a null key, so a map entry with a null key is skipped
            // without an exception.
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
