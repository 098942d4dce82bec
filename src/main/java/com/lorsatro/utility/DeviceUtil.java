/*
 * Reads the device's ANDROID_ID secure setting through the supplied context; getInstance builds a
 * fresh wrapper on every call rather than caching one.
 */
package com.lorsatro.utility;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    private Context context;

    private DeviceUtil(Context context) {
        this.context = context;
    }

    public static DeviceUtil getInstance(Context context) {
        return new DeviceUtil(context);
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
