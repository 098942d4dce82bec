/*
 * Splash screen with a white background that, when the splash stops, opens MainActivity and
 * finishes itself so Back does not return here.
 */
package com.mk.shsy.quick;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.lorsatro.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        Log.d(MainActivity.TAG, "==onSplashStop 开始跳转 1.13==");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
