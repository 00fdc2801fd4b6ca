/*
 * Builds and caches the Retrofit Api for the current server address, with every instance sharing
 * one OkHttpClient set to 15-second timeouts. getAPi() rebuilds the Api whenever UrlSet.BASE_URL
 * differs from the address it was last built with, and each build adds a request interceptor. The
 * interceptor reads the token field when each request is made, so setToken also affects later
 * requests on an Api that is already built.
 */
package com.tortelin.czeducation.net;

import android.content.Context;

import com.pelvizo.mainlibrary.AppBuildConfig;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage.UrlSet;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 旧版（ui）的网络请求：以服务器地址 UrlSet.BASE_URL 为根创建 Retrofit（Gson 解析 + RxJava 1），
 * 每个请求的查询参数带上 setToken 设置的 token（已登录用户的凭证）和 platform（1 安卓）。
 * 用法：new BaseModel() → setToken(SP.getToken(ctx), ctx) → getAPi().xxx(…)
 */
public class BaseModel {

    private static final int TIME_OUT = 15;//秒
    /**
     * 地址无法解析时仍需一个合法的根地址来创建 Retrofit，请求在发出前即被拦截报错
     */
    private static final String INVALID_URL_PLACEHOLDER = "http://localhost/";

    /**
     * Shared by every instance; newBuilder() copies its settings and shares its connection pool,
     * so the client built for each address does not open a separate pool.
     */
    private static OkHttpClient baseClient;

    private String token = "";
    private Api api;
    //当前 api 所用的服务器地址
    private String currentBaseUrl;

    /**
     * 设置之后的请求所带的 token
     */
    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public void setToken(String token, Context context) {
        setToken(token);
    }

    public String getToken() {
        return token;
    }

    /**
     * 服务器地址变了（UrlSet.BASE_URL 被修改）就按新地址重建
     */
    public synchronized Api getAPi() {
        String baseUrl = UrlSet.BASE_URL;
        // The address is compared as a string, so after UrlSet.BASE_URL changes the next getAPi()
        // call swaps in a new Api; a caller still holding the old Api keeps using the old address.
        if (api == null || currentBaseUrl == null || !currentBaseUrl.equals(baseUrl)) {
            api = createRetrofit(baseUrl).create(Api.class);
            currentBaseUrl = baseUrl;
        }
        return api;
    }

    private static synchronized OkHttpClient baseClient() {
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return baseClient;
    }

    private Retrofit createRetrofit(String baseUrl) {
        String url = baseUrl == null ? "" : baseUrl.trim();
        //Retrofit 要求根地址以 / 结尾
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        final boolean validUrl = HttpUrl.parse(url) != null;

        OkHttpClient client = baseClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Throwing inside the interceptor turns a bad address into an IOException
                        // delivered to the subscriber's onError, instead of Retrofit.Builder
                        // throwing while the Api is being created.
                        if (!validUrl) {
                            throw new IOException("服务器地址无效，请重新设置");
                        }
                        return chain.proceed(addCommonParams(chain.request()));
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(validUrl ? url : INVALID_URL_PLACEHOLDER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 公共参数：token（未设置时不带）、platform
     */
    private Request addCommonParams(Request request) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // setQueryParameter replaces any existing value with the same name, so a token or platform
        // already in the URL is overwritten, never duplicated.
        if (!token.isEmpty()) {
            urlBuilder.setQueryParameter("token", token);
        }
        urlBuilder.setQueryParameter("platform", AppBuildConfig.PLATFORM);
        return request.newBuilder().url(urlBuilder.build()).build();
    }
}
