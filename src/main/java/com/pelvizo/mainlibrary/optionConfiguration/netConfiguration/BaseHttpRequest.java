/*
 * Builds and caches the Retrofit ApiService used for all calls. getApiService reads
 * UrlSet.BASE_URL on every call and rebuilds the service when the address has changed or
 * clearRetrofit has reset it. The OkHttp client it builds has 15-second timeouts and an
 * interceptor that adds the token and platform query parameters to each request. An address OkHttp
 * can't parse still yields a service, but each of its requests fails with INVALID_URL_MSG.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

import android.content.Context;

import com.pelvizo.mainlibrary.AppBuildConfig;
import com.pelvizo.mainlibrary.MainApplication;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.ApiService;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;
import com.pelvizo.mainlibrary.utils.SP;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：以 UrlSet.BASE_URL 为根地址创建 Retrofit（Gson 解析 + RxJava2），
 * 每个请求都带上公共参数 token（已登录用户的凭证）和 platform（1 安卓）。
 * 修改服务器地址后调用 clearRetrofit()，下次 getApiService() 按新地址重新创建。
 */
public class BaseHttpRequest {

    private static final int TIME_OUT = 15;//秒
    /**
     * 地址无法解析时仍需一个合法的根地址来创建 Retrofit，请求在发出前即被拦截报错，不会连到这里。
     */
    private static final String INVALID_URL_PLACEHOLDER = "http://localhost/";
    public static final String INVALID_URL_MSG = "服务器地址无效，请重新设置";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile BaseHttpRequest instance;

    private ApiService apiService;
    //当前 Retrofit 所用的服务器地址
    private String currentBaseUrl;

    private BaseHttpRequest() {
    }

    public static BaseHttpRequest getInstance() {
        if (instance == null) {
            synchronized (BaseHttpRequest.class) {
                if (instance == null) {
                    instance = new BaseHttpRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 获取接口；服务器地址变了（UrlSet.BASE_URL 被修改）就按新地址重建
     */
    public synchronized ApiService getApiService() {
        // Compared on every call, so a change to BASE_URL takes effect on the next call even
        // without clearRetrofit.
        String baseUrl = UrlSet.BASE_URL;
        // Services already handed out keep their old address; callers must fetch the service again
        // after the address changes.
        if (apiService == null || currentBaseUrl == null || !currentBaseUrl.equals(baseUrl)) {
            apiService = createRetrofit(baseUrl).create(ApiService.class);
            currentBaseUrl = baseUrl;
        }
        return apiService;
    }

    /**
     * 清除已创建的 Retrofit（修改服务器地址后调用）
     */
    public synchronized void clearRetrofit() {
        // Only drops the cached service; the next getApiService call builds a new one.
        apiService = null;
        currentBaseUrl = null;
    }

    private Retrofit createRetrofit(String baseUrl) {
        // Null becomes "" and surrounding spaces are trimmed, e.g. null becomes "", then "/" after
        // the slash step, which fails to parse and is marked invalid.
        String url = baseUrl == null ? "" : baseUrl.trim();
        //Retrofit 要求根地址以 / 结尾
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Decided once per build and captured by the interceptor, so a bad address is reported on
        // every request instead of throwing from Retrofit.Builder.baseUrl.
        final boolean validUrl = HttpUrl.parse(url) != null;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // An IOException reaches callers through the normal network-error path,
                        // carrying the message to show.
                        if (!validUrl) {
                            throw new IOException(INVALID_URL_MSG);
                        }
                        return chain.proceed(addCommonParams(chain.request()));
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(validUrl ? url : INVALID_URL_PLACEHOLDER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 公共参数：token（未登录时不带）、platform
     */
    private Request addCommonParams(Request request) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        String token = getToken();
        // setQueryParameter replaces any token already in the URL instead of adding a second one.
        if (token != null && !token.isEmpty()) {
            urlBuilder.setQueryParameter("token", token);
        }
        // platform is added on every request, including when no one is logged in.
        urlBuilder.setQueryParameter("platform", AppBuildConfig.PLATFORM);
        return request.newBuilder().url(urlBuilder.build()).build();
    }

    private String getToken() {
        Context context = MainApplication.getInstance();
        // Before the application instance exists, no token is sent.
        if (context == null) {
            return null;
        }
        return SP.getToken(context);
    }
}
