/*
 * Test helpers: startGame grants permissions, builds MainActivity and idles; lastUrl and x5App
 * read the WebView's shadow; assertExits turns System.exit into a checked exception.
 */
package com.mk.shsy.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.webkit.WebView;

import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as the app joins itself, and catches System.exit so the test JVM lives on. */
public final class TestApp {
    public static final String GAME_URL = "https://pass.portal.example/pass4/master/pass/100076/index";

    public static MainActivity startGame() {
        // Granted first so MainActivity does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup, such as loading the page, before the caller checks.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static MainActivity.JavaScriptInterface x5App(MainActivity activity) {
        // The object MainActivity registered on the WebView under X5App, which page scripts call.
        return (MainActivity.JavaScriptInterface) shadowOf(activity.webview).getJavascriptInterface("X5App");
    }

    public static void assertExits(Runnable action) {
        // Allows every permission but turns exit into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed even when an assertion fails, so later exits behave normally.
            System.setSecurityManager(null);
        }
    }
}
