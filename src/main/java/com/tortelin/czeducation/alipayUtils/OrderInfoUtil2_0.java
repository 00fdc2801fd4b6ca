/*
 * Builds and signs the parameter string for an app payment request. buildOrderParamMap fills a
 * flat map with the fixed method, charset and sign type plus a JSON biz_content; buildOrderParam
 * and getSign then walk that same map in sorted key order, the first URL-encoding the values and
 * the second signing the raw values. The map must not change between those two calls, and the rsa2
 * flag must be the same in buildOrderParamMap and getSign so that sign_type names the digest
 * actually used.
 */
package com.tortelin.czeducation.alipayUtils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pelvizo.mainlibrary.utils.ShowLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付的订单串：在手机上拼装 alipay.trade.app.pay 的请求参数并用商户私钥签名。
 * 用法：buildOrderParamMap 得到参数 -> buildOrderParam 拼成 key=value&...（值 URL 编码）
 * -> getSign 得到 sign=...，两者用 & 连起来交给 PayTask.payV2。
 */
public class OrderInfoUtil2_0 {

    /**
     * One value serves as the charset parameter, the URL-encoding charset and the encoding of the
     * signed bytes, so all three agree.
     */
    private static final String CHARSET = "utf-8";

    /**
     * 订单参数
     *
     * @param subject     商品名称
     * @param body        商品描述
     * @param totalAmount 金额（元）
     * @param version     版本号
     * @param appId       支付宝分配的 APPID
     * @param rsa2        true 用 RSA2（SHA256WithRSA）签名，false 用 RSA（SHA1WithRSA）
     * @param outTradeNo  商户订单号
     * @param timestamp   请求时间 yyyy-MM-dd HH:mm:ss
     */
    public static Map<String, String> buildOrderParamMap(String subject, String body, String totalAmount, String version,
                                                         String appId, boolean rsa2, String outTradeNo, String timestamp) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);

        JSONObject bizContent = new JSONObject();
        // A null argument removes that key from the JSON instead of writing null; a JSONException
        // is only logged, and whatever was built so far is still sent.
        try {
            bizContent.put("timeout_express", "30m");
            bizContent.put("product_code", "QUICK_MSECURITY_PAY");
            bizContent.put("total_amount", totalAmount);
            bizContent.put("subject", subject);
            bizContent.put("body", body);
            bizContent.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            ShowLog.E("OrderInfoUtil2_0", "biz_content error: " + e.getMessage());
        }
        keyValues.put("biz_content", bizContent.toString());
        keyValues.put("charset", CHARSET);
        keyValues.put("method", "alipay.trade.app.pay");
        // Must agree with the rsa2 flag later passed to getSign, which picks the matching digest.
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        keyValues.put("timestamp", timestamp);
        keyValues.put("version", version);
        return keyValues;
    }

    /**
     * 拼装订单参数：按参数名排序，key=value 用 & 连接，值 URL 编码
     */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys are sorted in String natural order, e.g. app_id, biz_content, charset, method,
        // sign_type, timestamp, version.
        List<String> keys = sortedKeys(map);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                builder.append("&");
            }
            // Only values are encoded; keys are written as they are.
            builder.append(key).append("=").append(urlEncode(map.get(key)));
        }
        return builder.toString();
    }

    /**
     * 对参数签名：按参数名排序，key=value 用 & 连接（值不编码）后用私钥签名，
     * 返回 "sign=" + URL 编码后的 Base64 签名；私钥无效时签名为空
     *
     * @param rsaKey PKCS8 格式、Base64 编码的私钥
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = sortedKeys(map);
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                content.append("&");
            }
            // Raw values are joined here, unlike buildOrderParam, because the signature is
            // computed over the unencoded string.
            content.append(key).append("=").append(map.get(key));
        }
        String sign = sign(content.toString(), rsaKey, rsa2);
        // A failed signature still returns a parameter, with nothing after sign=.
        return "sign=" + urlEncode(sign == null ? "" : sign);
    }

    /**
     * 支付宝 SDK 的版本号
     */
    public static String getSDKVersion(Activity activity) {
        // Creates a PayTask only to read its version, which is why an Activity is required.
        return new PayTask(activity).getVersion();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getSystemTime() {
        // Formats with the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    private static List<String> sortedKeys(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Natural String order is case-sensitive, so an uppercase key would sort before every
        // lowercase one.
        Collections.sort(keys);
        return keys;
    }

    private static String urlEncode(String value) {
        try {
            // A null value is encoded as an empty string; spaces become + and non-ASCII characters
            // become UTF-8 percent escapes, e.g. a space in subject is sent as +.
            return URLEncoder.encode(value == null ? "" : value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // The key must be Base64 of PKCS8 bytes; line breaks in it are tolerated because
            // Base64.decode strips whitespace.
            byte[] keyBytes = Base64.decode(privateKey);
            if (keyBytes == null) {
                ShowLog.E("OrderInfoUtil2_0", "private key is not base64");
                return null;
            }
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            // SHA256WithRSA for RSA2 and SHA1WithRSA otherwise; both use the same RSA private key.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes(CHARSET));
            // The signature bytes come back as single-line Base64, which getSign then URL-encodes.
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            // Any failure in key parsing or signing is logged and reported as null.
            ShowLog.E("OrderInfoUtil2_0", "sign error: " + e.getMessage());
            return null;
        }
    }
}
