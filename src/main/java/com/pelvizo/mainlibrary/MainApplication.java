package com.pelvizo.mainlibrary;

import com.tortelin.czeducation.downtool.Mapplication;

/**
 * 应用基类（PelviZoApplication 继承它）。
 * 它就是旧版本的 Mapplication 换了名字：继承 Mapplication，启动时执行 Mapplication 的初始化
 * （Volley 请求队列、ImageLoader、JPush、聊天、崩溃上报、MultiDex），
 * 旧版页面读取的静态方法（getHttpQueue()、getContext()、getImageLoader()、getDbUtils() …）因此都已就绪。
 * 应用只有这一个。
 */
public class MainApplication extends Mapplication {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        // 先记下实例，Mapplication 初始化过程中用到 getInstance() 时已可取到
        instance = this;
        super.onCreate();
    }

    /**
     * 获取Application对象
     */
    public static MainApplication getInstance() {
        return instance;
    }
}
