/*
 * Builds the Volley string request used across the app. The constructor first rewrites the
 * caller's URL: onAppServer swaps in the origin of UrlSet.BASE_URL, using origin() to cut out the
 * scheme, host and port. addCommonParams then appends the token and platform. The rewritten URL
 * goes to the superclass together with a single-try 10-second retry policy. Form bodies are
 * encoded as UTF-8, and replies are decoded as UTF-8 whatever the headers say.
 */
package com.tortelin.czeducation.com.pelvizo.customhttpservice;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.pelvizo.mainlibrary.AppBuildConfig;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.tortelin.czeducation.utils.SP;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 项目统一的 Volley 字符串请求。
 * 调用处用匿名子类重写 getParams() 提交表单（一般只有一个字段 aed = 加密后的参数串），
 * 这里统一：请求发往应用的服务器设置（UrlSet.BASE_URL，可在修改服务器地址界面中修改）所在的服务器，保留调用处地址的路径；
 * 地址的查询参数带上登录用户的 token（未登录时不带）和 platform（1 安卓），与其他网络请求相同；
 * 返回内容按 UTF-8 解码（服务器不写编码时 Volley 默认按 ISO-8859-1，中文会乱码）；
 * 超时 10 秒且不自动重试（POST 提交重复发送会重复写数据）。
 */
public class BaseStringRequest extends StringRequest {

    private static final int TIME_OUT = 10 * 1000;//毫秒
    private static final String CHARSET = "UTF-8";

    public BaseStringRequest(Context context, int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, addCommonParams(context, url), listener, errorListener);
        // A maximum of 0 retries means each request is sent once and fails after the timeout.
        setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //同一个界面的数据每次都要最新的，不用缓存
        setShouldCache(false);
    }

    /**
     * 公共参数：token（未登录时不带）、platform
     */
    private static String addCommonParams(Context context, String url) {
        if (url == null) {
            return null;
        }
        // The server swap happens first, so the query parameters are added to the rewritten
        // address.
        StringBuilder builder = new StringBuilder(onAppServer(url));
        // If the caller's URL already has a query, the new parameters are joined with '&';
        // otherwise they start a new one with '?'.
        builder.append(url.contains("?") ? '&' : '?');
        if (context != null) {
            String token = SP.getToken(context);
            // Null and empty tokens are both left out, so a logged-out user sends only platform.
            if (token != null && !token.equals("")) {
                try {
                    // The token is URL-encoded and followed by '&', because platform always comes
                    // next and is always last.
                    builder.append("token=").append(URLEncoder.encode(token, CHARSET)).append('&');
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        builder.append("platform=").append(AppBuildConfig.PLATFORM);
        return builder.toString();
    }

    /**
     * 把调用处写的服务器（协议、主机、端口）换成 UrlSet.BASE_URL 的服务器，路径与查询串不变
     */
    private static String onAppServer(String url) {
        String server = origin(UrlSet.BASE_URL);
        if (server == null) {
            // If BASE_URL is not a full address, the caller's URL is kept as it is.
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            // For a relative URL, the server is put in front and a '/' is added when missing, so
            // "a/b" becomes server + "/a/b".
            return server + (url.startsWith("/") ? url : "/" + url);
        }
        int path = url.indexOf('/', start + 3);
        return path < 0 ? server : server + url.substring(path);
    }

    /**
     * 地址的“协议://主机:端口”部分，不是完整地址时为 null
     */
    private static String origin(String url) {
        int start = url == null ? -1 : url.indexOf("://");
        // This also rejects "://" at position 0, that is, an address with no scheme.
        if (start <= 0) {
            return null;
        }
        int end = url.indexOf('/', start + 3);
        // If there is no '/' after the host, the whole string is the origin.
        return end < 0 ? url : url.substring(0, end);
    }

    @Override
    protected String getParamsEncoding() {
        // Used by Volley to encode the form from the caller's getParams().
        return CHARSET;
    }

    /**
     * 返回内容按 UTF-8 解码
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Any charset in the response headers is ignored; the raw bytes are always read as
            // UTF-8.
            parsed = new String(response.data, CHARSET);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers are parsed here, but the constructor turns caching off.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
