/*
 * Front door the game calls for init, exit and the Activity lifecycle: each method forwards to the
 * adapter factory captured when the single instance is built. registerGlobalReceiver ties the
 * logout broadcast to User and Platform. Because the factory comes from AdapterFactoryLoader,
 * Payment and User reach the same adapters.
 */
package com.lorsatro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lorsatro.apiadapter.IAdapterFactory;
import com.lorsatro.notifier.LogoutNotifier;
import com.lorsatro.utility.AdapterFactoryLoader;

/**
 * SDK 入口: 初始化, 退出, 生命周期, 均转发给渠道
 */
public class Sdk {
    /**
     * SDK 的注销广播
     */
    public static final String ACTION_LOGOUT = "com.lorsatro.action.LOGOUT";

    /**
     * Fetched once in the constructor; the loader returns one shared factory, so this matches what
     * the other entry classes get.
     */
    private IAdapterFactory adapterFactory = null;
    private static Sdk instance = null;

    private Sdk() {
        adapterFactory = AdapterFactoryLoader.getFactory();
    }

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * 注册注销广播: 清除当前用户并通知游戏
     */
    public void registerGlobalReceiver(Context context) {
        // Clearing the user before calling the notifier means the game already sees getUserInfo()
        // as null inside onSuccess; with no logout notifier set, the user is still cleared. Each
        // call registers a new receiver, so after two calls one broadcast clears the user and
        // notifies twice.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                User.getInstance().setUserInfo(null);
                LogoutNotifier notifier = Platform.getInstance().getLogoutNotifier();
                if (notifier != null) {
                    notifier.onSuccess();
                }
            }
        };
        // RECEIVER_NOT_EXPORTED exists from API 33, where it keeps broadcasts from other apps out;
        // older releases only have the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT));
        }
    }

    public void init(Activity activity, String productCode, String productKey) {
        adapterFactory.adtSdk().init(activity, productCode, productKey);
    }

    public void exit(Activity activity) {
        adapterFactory.adtSdk().exit(activity);
    }

    public void onCreate(Activity activity) {
        adapterFactory.adtActivity().onCreate(activity);
    }

    public void onStart(Activity activity) {
        adapterFactory.adtActivity().onStart(activity);
    }

    public void onRestart(Activity activity) {
        adapterFactory.adtActivity().onRestart(activity);
    }

    public void onResume(Activity activity) {
        adapterFactory.adtActivity().onResume(activity);
    }

    public void onPause(Activity activity) {
        adapterFactory.adtActivity().onPause(activity);
    }

    public void onStop(Activity activity) {
        adapterFactory.adtActivity().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        adapterFactory.adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        adapterFactory.adtActivity().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapterFactory.adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
