package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

/**
 * The OAID that HMS publishes in the global settings, "" when there is none.
 */
public class PrimaryOaidHelper {
    public String getOaid(Context context) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        return oaid == null ? "" : oaid;
    }
}
