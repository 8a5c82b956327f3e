/*
 * Singleton façade over a DefaultPushClient that posts each asynchronous PushApi call to a
 * main-looper Handler, so the delegate runs on the main thread whatever thread the caller used.
 * Posted calls run in the order they were posted, so an initialize or registerPush posted earlier
 * from the same thread takes effect first. The three getters that return values (getToken,
 * getDeviceId, getPushStatus) skip the Handler and run on the caller's thread. They can therefore
 * see state from before earlier posted calls have run.
 */
package com.wellevia.push.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellevia.push.IPushCallBack;
import com.wellevia.push.PushApi;
import com.wellevia.push.bean.PushNotDisturbInfo;
import com.wellevia.push.bean.WMPushTypeInfo;
import com.wellevia.push.bean.WPPushPlatformConfigBuilder;
import com.wellevia.push.bean.WPPushStatus;
import com.wellevia.push.manager.CoreInfoManager;

import java.util.List;

/**
 * 代理模式，将调用PushApi的方法切换到主线程执行
 */
public class ProxyPushClient implements PushApi {

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, which happens through getInstance. JVM
         * class initialisation makes this creation happen only once.
         */
        private static ProxyPushClient instance = new ProxyPushClient();

        public static ProxyPushClient getInstance() {
            return instance;
        }

    }

    // 接口恢复主线程
    Handler handler;
    // 代理给 DefaultPushClient 的实现
    PushApi delegate;

    //启动回调
    private IPushCallBack.OnStartCallBack startCallBack;

    private ProxyPushClient() {
        // Bound to the main looper, so every posted Runnable runs on the main thread regardless of
        // the calling thread.
        handler = new Handler(Looper.getMainLooper());
        delegate = new DefaultPushClient();
    }

    public static ProxyPushClient getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void initialize(Context context, String oneKey, String oneSecret, WPPushPlatformConfigBuilder platformInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The core manager gets the application context before the delegate runs, so it is
                // set even when the delegate returns early on an empty key or secret.
                CoreInfoManager.getInstance().setContext(context.getApplicationContext());
                delegate.initialize(context, oneKey, oneSecret, platformInfo);
            }
        });
    }

    @Override
    public void fetchPushStatus(IPushCallBack.OnPushStatusChangedCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.fetchPushStatus(callback);
            }
        });
    }

    @Override
    public void fetchPushTypes(IPushCallBack.OnPushValueCallBack<List<WMPushTypeInfo>> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.fetchPushTypes(callBack);
            }
        });
    }


    @Override
    public void unregisterPush(IPushCallBack.OnPushValueCallBack<Boolean> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.unregisterPush(callback);
            }
        });
    }

    @Override
    public String getToken() {
        // Runs synchronously, so before a posted initialize has run this returns the delegate's
        // empty-string answer.
        return delegate.getToken();
    }

    @Override
    public void registerPush(Context context, String oneKey, String oneSecret, IPushCallBack.OnPushCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.registerPush(context, oneKey, oneSecret, callback);
            }
        });
    }

    @Override
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Override
    public void requestNotificationPermission(Activity activity, IPushCallBack.OnPermissionResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.requestNotificationPermission(activity, callback);
            }
        });

    }

    @Override
    public void startPush(IPushCallBack.OnStartCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stored on the main thread before delegating, so getStartCallBack returns null
                // until this Runnable has run. After that it returns the last callback passed in.
                startCallBack = callback;
                delegate.startPush(callback);
            }
        });
    }

    @Override
    public void registerStatusListener(IPushCallBack.OnPushStatusChangedCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.registerStatusListener(callback);
            }
        });
    }

    @Override
    public WPPushStatus getPushStatus() {
        // Runs synchronously on the caller's thread and may return null.
        return delegate.getPushStatus();
    }

    @Override
    public void bindUser(String userIdentity, String bizCode, String extra, IPushCallBack.OnPushCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.bindUser(userIdentity, bizCode, extra, callBack);
            }
        });
    }

    @Override
    public void updatePushTypes(List<WMPushTypeInfo> pushTypes, IPushCallBack.OnPushCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.updatePushTypes(pushTypes, callBack);
            }
        });
    }

    @Override
    public void fetchNotDisturb(IPushCallBack.OnPushValueCallBack<PushNotDisturbInfo> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.fetchNotDisturb(callBack);
            }
        });
    }

    @Override
    public void setNotDisturb(PushNotDisturbInfo notDisturbInfo, IPushCallBack.OnPushCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.setNotDisturb(notDisturbInfo, callBack);
            }
        });
    }

    public IPushCallBack.OnStartCallBack getStartCallBack() {
        // Exposes the callback recorded by startPush; the field is only assigned inside that
        // posted Runnable.
        return startCallBack;
    }
}
