/*
 * Keeps one cached OAID per process and looks it up only off the main thread. getOaid tries the
 * system identifier when the device supports it, otherwise a primary helper and then a fallback
 * helper, and stores the first usable answer in the shared field. If the fallback gives nothing,
 * later calls skip the lookup entirely.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.IdentifierUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.ThreadUtil;
import com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.PrimaryOaidHelper;

public class OaidManager {
    private static final String TAG = OaidManager.class.getSimpleName();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile OaidManager instance;
    // Guards the lookup; the cached value itself is reassigned and cannot serve as a lock.
    private final Object lock = new Object();
    // Set true after every fallback path fails; avoids retrying the lookup on later calls.
    private volatile boolean lookupExhausted = false;
    private volatile String oaid = "";

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    public String getOaid(Context context) {
        synchronized (lock) {
            // Checked before the cache, so main-thread callers get an empty string (or an
            // exception in debug mode) even when an OAID is already cached.
            if (ThreadUtil.isMainThread()) {
                if (Logger.debugMode) {
                    throw new IllegalStateException("Don't use it on the main thread");
                }
                Logger.warn(TAG, "getOaid() throw exception : Don't use it on the main thread");
                return "";
            }

            if (oaid == null || oaid.equals("")) {
                if (lookupExhausted) {
                    return oaid;
                }
                if (DeviceUtil.isSystemOaidSupported()) {
                    // Stored and returned even if empty, without setting lookupExhausted, so an
                    // empty system result is retried on the next call.
                    oaid = IdentifierUtil.getOaid(context);
                    return oaid;
                }

                String id = new PrimaryOaidHelper().getOaid(context);
                if (id != null && !id.equals("")) {
                    oaid = id;
                    return oaid;
                }

                // Reached only when the primary helper returned null or an empty string.
                String result = new FallbackOaidHelper().getOaid(context);
                if (result == null || result.equals("")) {
                    lookupExhausted = true;
                    return oaid;
                }
                oaid = result;
            }

            return oaid;
        }
    }

}
