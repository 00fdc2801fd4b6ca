/*
 * Shared base for request handlers. HttpResultFunction sits in an Rx chain and unwraps each
 * CommonNetModel: code 200 yields the payload, and any other code throws BaseException. A 401
 * first opens the login screen, posts a toast to the main thread and clears stored user data.
 * Subscriptions go through addDisposable into one CompositeDisposable, so dispose() cancels them
 * together. Small null-handling string helpers follow.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvizo.mainlibrary.utils.SP;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class BasePresenterNullMethod {

    /**
     * Null until the first addDisposable call, and replaced there whenever it has been disposed.
     */
    private CompositeDisposable mCompositeDisposable;
    public Gson gson = new Gson();

    public static final String TAG = "OkHttp";
    public static final String DATAREEOR = "数据异常，请稍后重试";
    public static final String NETREEOR = "网络错误，请稍后重试";
    public static final String LOADMOREERROR = "加载失败，请稍后重试";

    /**
     * Non-static inner class, so it must be created from a presenter instance, for example new
     * HttpResultFunction<>(ctx) inside a subclass.
     */
    public class HttpResultFunction<T> implements Function<CommonNetModel<T>, T> {
        private Context context;
        public HttpResultFunction(Context context){
            this.context=context;
        }
        @Override
        public T apply(CommonNetModel<T> tHttpResult) throws Exception {

            if (tHttpResult.getResultCode() == 200) {
                return tHttpResult.getResultMap();
            }
            //其他异常，如服务器异常
            switch (tHttpResult.getResultCode()){
                // After the logout steps, break leaves only the switch, so a 401 still reaches the
                // throw below and the subscriber also gets an error.
                case INVALIDLOGINCODE:
                    try {
                        // The screen is found by name at runtime. If the lookup throws, the catch
                        // skips the remaining steps here, including the toast and both SP calls.
                        Intent intent = new Intent(context, Class.forName("com.tortelin.czeducation.activities.LoginActivity"));
                        intent.putExtra("invalidLogin",true);
                        context.startActivity(intent);
                        //这里在网络线程上，提示交给主线程显示
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,"您的登录已过期，请重新登录",Toast.LENGTH_SHORT).show();
                            }
                        });
                        SP.clearUser(context);
                        SP.removeLogin(context);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            String errorMessage=tHttpResult.getResultMsg();
            if(errorMessage == null){
                errorMessage= BasePresenterNullMethod.LOADMOREERROR;
            }
            throw new BaseException(errorMessage);
        }
    }

    /**
     * 放到集合统一处理
     *
     * @param subscription
     */
    protected void addDisposable(Disposable subscription) {
        // Adding to a disposed CompositeDisposable disposes the new item at once, so a fresh
        // container keeps the presenter usable after dispose().
        if (null == mCompositeDisposable || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);

    }

    /**
     * 停止所有的 Observable 请求
     */
    public void dispose() {
        //注意在activity销毁时及时取消请求
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
    }

    /**
     * 报错类型输出
     */
    public String netErrorMsg(String errorMsg) {
        return errorMsg;
    }

    /**
     * 获取分页最小id
     */
    public String stringMinId(int minId) {
        return String.valueOf(minId);
    }

    /**
     * 对返回值的不同进行相应的处理
     */
    public static final int INVALIDLOGINCODE=401;
    /**
     * Unlike HttpResultFunction, this clears SP before the class lookup, so stored login data is
     * removed even when the screen is not found. It shows no toast and ignores every other code.
     */
    public void resultCodeOpt(int type,Context context) {
        switch (type){
            case INVALIDLOGINCODE:
                try {
                    SP.clearUser(context);
                    SP.removeLogin(context);
                    Intent intent = new Intent(context, Class.forName("com.tortelin.czeducation.activities.LoginActivity"));
                    intent.putExtra("invalidLogin",true);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //字符串非null
    public String notNull(String strNull) {
        if(strNull==null) {
            strNull="";
        }
        return strNull;
    }

    //判断字符串是否合法
    public boolean legalString(String string){
        // Only null and "" give false; a space-only string such as " " gives true.
        if (string == null || string.equals("")) {
            return false;
        } else {
            return true;
        }
    }

}
