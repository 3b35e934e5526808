/*
 * Sets up app-wide state when the process starts: the default refresh header and footer, the
 * shared OkHttp client, the map SDK, LoadSir's state pages and a crash handler. It also keeps
 * static fields that other code reads, such as city for MapActivity's search. The client adds
 * version and device headers to each request and, on a 403 or 404 answer, retries once, switching
 * to the other server when the URL matches one. Activity lifecycle callbacks count started
 * activities and post an EventBus carrier when the app comes back to the foreground.
 */
package com.lanrolix.li.easy.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.coder.zzq.smartshow.core.SmartShow;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.utils.AppUtils;
import com.lanrolix.li.easy.utils.QuickLoginHelper;
import com.lanrolix.li.easy.utils.crash.Cockroach;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * MyApplication全局变量
 */

public class MyApplication extends Application {


    //全局唯一实例
    private static MyApplication _instance;

    //百度定位收取数据
    public static double latitude = 0.0;
    public static double lontitude = 0.0;
    /**
     * Empty until assigned elsewhere; MapActivity's search uses it as the region when it is
     * non-empty.
     */
    public static String city = "";
    public static String province="";



    static {

        // Runs once when the class loads, before onCreate, so every SmartRefreshLayout made later
        // gets a classic header, and a classic footer with drawable size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }



    /**
     * Number of activities started and not yet stopped; isBackground records whether this count
     * has dropped to zero.
     */
    private int countActivity=0;
    private boolean isBackground = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 在 onCreate 用到各个库之前装入次级 dex
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keeps the first instance; getInstance returns null until onCreate has run.
        if (_instance == null) {
            _instance = this;
        }
        // Registered before any activity starts, so the count sees every start and stop.
        initBackgroundCallBack();

        SmartShow.init(this);


        // Worked out once here and sent as headers on every request made with this client.
        final String appVersion = AppUtils.getVersionName(this);
        final String deviceVersion = AppUtils.getDeviceBrand() + "-" + AppUtils.getDeviceModel();


        //初始化OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {


                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("appversion", appVersion);
                        builder.addHeader("deviceversion", deviceVersion);
                        builder.addHeader("apptype", "yzgpro");

                        Response response = chain.proceed(builder.build());


                        int code = response.code();
                        // 403/404 时切换到另一台服务器重试
                        if (code == 404 || code == 403) {

                            // Swaps one server base prefix for the other in the URL; a URL that
                            // matches neither is retried unchanged.
                            String urlString = chain.request().url().toString();

                            if (urlString.contains("https://backend-b.example/index.php?s=")) {

                                urlString = urlString.replace("https://backend-b.example/index.php?s=", "http://backend-a.example/index.php?s=");

                            } else if (urlString.contains("http://backend-a.example/index.php?s=")) {

                                urlString = urlString.replace("http://backend-a.example/index.php?s=", "https://backend-b.example/index.php?s=");
                            }

                            Log.i("打印结果新的", urlString);

                            // The builder still holds the added headers, so the retry sends them
                            // too.
                            builder.url(urlString);

                            // Closes the first response before asking again, freeing its body and
                            // connection.
                            response.close();
                            // This is an application interceptor, so proceed does not run it
                            // again: only one retry happens, and its response is returned even if
                            // it is another 403 or 404.
                            return chain.proceed(builder.build());

                        }

                        // Logs the body object itself without reading it, so the caller still gets
                        // the body unread.
                        Log.i("打印结果2", response.body() != null ? response.body().toString() : "---");

                        return response;

                    }


                })
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {

                        // Every URI goes direct, bypassing any proxy set on the device.
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    }
                })
                .build();

        // Requests sent through OkHttpUtils use this client.
        OkHttpUtils.initClient(okHttpClient);


        // Must run before any layout with a MapView, such as MapActivity's, is inflated.
        SDKInitializer.initialize(this);

        QuickLoginHelper.initialize();


        // These are the pages that MapActivity's LoadSir.getDefault() switches between; because
        // Loading is the default, a newly registered view starts on the loading page.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//添加各种状态页
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认状态页
                .commit();


        crashInstall();

    }

    /**
     * 获取应用实例
     * @return  MyApplication
     */
    public static MyApplication getInstance(){
        return _instance;
    }


    private void crashInstall() {
        // The handler only logs the thread and the throwable under the tag "AndroidRuntime".
        Cockroach.install(new Cockroach.ExceptionHandler() {

            @Override
            public void handlerException(final Thread thread, final Throwable e) {

                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);

            }
        });
    }


    private void initBackgroundCallBack() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                countActivity++;
                // The first start at launch posts nothing, because isBackground starts false;
                // after every activity has stopped (count 0), the next start brings the count to 1
                // and posts a carrier of type "111111".
                if (countActivity == 1 && isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    isBackground = false;


                    EventBusCarrier eventBusCarrier = new EventBusCarrier();
                    eventBusCarrier.setEventType("111111");

                    EventBus.getDefault().post(eventBusCarrier);

                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // When switching screens, the new activity starts before the old one stops, so the
                // count goes 1, 2, 1 and never reaches zero.
                if (countActivity <= 0 && !isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    isBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }
}
