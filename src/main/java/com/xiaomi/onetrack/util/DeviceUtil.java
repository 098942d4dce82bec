package com.xiaomi.onetrack.util;

import android.os.Build;

public class DeviceUtil {
    /**
     * Xiaomi's system gives the OAID itself (through IdentifierUtil)
     */
    public static boolean isSystemOaidSupported() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
