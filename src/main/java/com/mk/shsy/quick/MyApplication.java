/*
 * Application entry point; super.onCreate runs the full SDK startup before logging.
 */
package com.mk.shsy.quick;

import android.util.Log;

import com.lorsatro.GameApplication;

public class MyApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(MainActivity.TAG, "-----onCreate MyApplication-----");
    }
}
