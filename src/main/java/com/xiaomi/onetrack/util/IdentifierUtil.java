package com.xiaomi.onetrack.util;

import android.content.Context;

/**
 * The OAID of Xiaomi's system identifier provider, "" when the system has none.
 */
public class IdentifierUtil {
    public static String getOaid(Context context) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object oaid = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            return oaid == null ? "" : (String) oaid;
        } catch (Exception e) {
            Logger.warn("IdentifierUtil", "getOaid: " + e.toString());
            return "";
        }
    }
}
