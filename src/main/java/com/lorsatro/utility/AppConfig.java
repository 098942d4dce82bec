/*
 * Copies the app's manifest meta-data into a string map at init and fetches the OAID on the
 * WorkerQueue thread. Later lookups read only the map: getConfigValue gives "" for absent keys,
 * and getOaid stays "" until the background fetch finishes.
 */
package com.lorsatro.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alipay.apmobilesecuritysdk.f.WorkerQueue;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道配置: AndroidManifest.xml 中 application 的 meta-data
 */
public class AppConfig {
    private static AppConfig instance = null;
    private final Map<String, String> config = new HashMap<String, String>();
    private volatile String oaid = "";

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(final Context context) {
        // Clearing first means a repeated init drops keys no longer in the meta-data; ExtendTest
        // re-runs init after each change.
        config.clear();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : metaData.keySet()) {
                // String.valueOf turns numbers and booleans into text, so an integer meta-data
                // value 15 is stored as "15".
                config.put(key, String.valueOf(metaData.get(key)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("quick", "AppConfig init erro" + e.toString());
        }
        // oaid 不能在主线程获取
        WorkerQueue.getInstance().add(new Runnable() {
            @Override
            public void run() {
                oaid = OaidManager.getInstance().getOaid(context);
            }
        });
    }

    public int getChannelType() {
        // Throws NumberFormatException when channel_type is absent, because the "" from
        // getConfigValue is not a number.
        return Integer.parseInt(getConfigValue("channel_type"));
    }

    /**
     * 没有此配置时返回 ""
     */
    public String getConfigValue(String key) {
        String value = config.get(key);
        return value == null ? "" : value;
    }

    public String getOaid() {
        return oaid;
    }
}
