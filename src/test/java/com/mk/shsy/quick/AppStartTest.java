/*
 * Follows a first start end to end: consent dialog, agreement, SplashActivity, then MainActivity
 * loading the game URL.
 */
package com.mk.shsy.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartGoesThroughConsentAndSplashToTheGamePage() {
        MyFristActivity first = Robolectric.buildActivity(MyFristActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // btn_close is the agree button; clicking it must start SplashActivity.
        consent.findViewById(R.id.btn_close).performClick();

        Intent splashIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // Runs main-looper tasks due within the next three seconds, which must include the
        // splash's start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // Builds MainActivity through TestApp instead of the intent, so permissions are granted
        // and the looper idles before the URL is read.
        MainActivity main = TestApp.startGame();
        System.out.println("game page: " + TestApp.lastUrl(main.webview));
        assertEquals(TestApp.GAME_URL, TestApp.lastUrl(main.webview));
    }
}
