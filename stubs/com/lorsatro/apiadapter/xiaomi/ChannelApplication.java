/*
 * Stand-in for the Xiaomi channel's Application class, which the channel package the app is
 * packed with provides: a plain android.app.Application.
 */
package com.lorsatro.apiadapter.xiaomi;

import android.app.Application;

public class ChannelApplication extends Application {
}
