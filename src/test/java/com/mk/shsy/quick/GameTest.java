/*
 * Exercises MainActivity and its X5App JavaScript bridge under Robolectric with the xiaomi channel
 * adapter: login, pay, role reports, device id, screen-on, exit, account switch, logout, lifecycle
 * and permissions. Each test starts from TestApp.startGame with a fixed ANDROID_ID and IMEI, calls
 * the bridge or Platform's notifiers directly, idles the main looper, then reads the WebView's
 * last URL, the log, toasts or the adapter's fields.
 */
package com.mk.shsy.quick;

import static com.mk.shsy.quick.TestApp.idle;
import static com.mk.shsy.quick.TestApp.lastUrl;
import static com.mk.shsy.quick.TestApp.x5App;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lorsatro.FuncType;
import com.lorsatro.Extend;
import com.lorsatro.Platform;
import com.lorsatro.Sdk;
import com.lorsatro.User;
import com.lorsatro.apiadapter.xiaomi.AdapterFactory;
import com.lorsatro.utility.AdapterFactoryLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private MainActivity game;

    @Before
    public void setUp() {
        // Fixed ids let the login checks demand a uid starting mi_a1b2c3_ and the IMEI 861234.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setImei(0, "861234");
        game = TestApp.startGame();
    }

    /**
     * Keeps only message texts under a tag so tests can use contains.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loginSendsTheSignedInUserToThePage() throws Exception {
        // Calls the bridge as page script would, then idles so posted main-thread work runs before
        // the URL is read.
        x5App(game).logIn();
        idle();
        String url = lastUrl(game.webview);
        assertTrue(url.startsWith("javascript:loginCallbackData("));
        // Strips the 29-character prefix "javascript:loginCallbackData(" and the final
        // parenthesis, leaving the JSON argument.
        JSONObject data = new JSONObject(url.substring(29, url.length() - 1));
        assertEquals(User.getInstance().getUserInfo().getUID(), data.getString("uid"));
        assertTrue(data.getString("uid").startsWith("mi_a1b2c3_"));
        assertEquals(User.getInstance().getUserInfo().getToken(), data.getString("token"));
        assertEquals(15, data.getInt("channelId"));
        assertEquals(User.getInstance().getUserInfo().getUserName(), data.getString("username"));
        assertEquals("861234", data.getString("temp_gamecn_device_imei"));
        assertEquals(View.INVISIBLE, game.mImageView.getVisibility());
    }

    @Test
    public void failedLoginLetsTheWelcomeImageLogInAgainAndCancelRetries() {
        // Before any failure the click leaves the page on the game URL; only after onFailed does a
        // click start a login.
        game.mImageView.performClick();
        idle();
        assertEquals(TestApp.GAME_URL, lastUrl(game.webview));
        Platform.getInstance().getLoginNotifier().onFailed("-1", "no network");
        game.mImageView.performClick();
        idle();
        assertTrue(lastUrl(game.webview).startsWith("javascript:loginCallbackData("));

        // Reloading the game URL first shows that onCancel alone started the new login.
        game.webview.loadUrl(TestApp.GAME_URL);
        Platform.getInstance().getLoginNotifier().onCancel();
        idle();
        assertTrue(lastUrl(game.webview).startsWith("javascript:loginCallbackData("));
    }

    @Test
    public void payReachesTheChannelWhichAnswersUnpaidAndBadJsonShowsTheError() throws Exception {
        JSONObject role = new JSONObject();
        // Every roleinfo key gets "1"; the spelling role_balence is sent as written.
        for (String key : new String[] {"server_id", "server_name", "role_name", "role_id", "role_level", "role_vip",
                "role_balence", "party_name", "roleCreateTime"}) {
            role.put(key, "1");
        }
        JSONObject order = new JSONObject().put("roleinfo", role).put("cpOrderID", "cp-9").put("goodsName", "gem")
                .put("count", 1).put("amount", 6).put("goodsID", "g1").put("extrasParams", "").put("goodsDesc", "");
        x5App(game).pay(order.toString());
        idle();
        assertTrue(logs(MainActivity.TAG).contains("onFailed支付失败:unpaid"));

        // Text that is not JSON must end in a toast starting with 异常： rather than an exception.
        x5App(game).pay("{not json");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("异常："));
    }

    @Test
    public void roleReportHandsTheRoleAndTheCreateFlagToTheChannel() throws Exception {
        JSONObject report = new JSONObject();
        for (String key : new String[] {"serverID", "serverName", "gameRoleName", "gameRoleBalance", "vipLevel",
                "gameRoleLevel", "partyName", "roleCreateTime", "partyId", "gameRoleGender", "gameRolePower",
                "partyRoleId", "partyRoleName", "professionId", "profession", "friendlist"}) {
            report.put(key, "1");
        }
        // Fetched before the reports so its roleInfo and roleCreated can be read after each one.
        AdapterFactory channel = (AdapterFactory) AdapterFactoryLoader.getFactory();
        // create_role must set roleCreated; the enter_server report reuses the object with only
        // action changed and must clear it.
        x5App(game).clientReportData(report.put("action", "create_role").put("gameRoleID", "r7").toString());
        idle();
        assertEquals("r7", channel.roleInfo.getGameRoleID());
        assertTrue(channel.roleCreated);
        x5App(game).clientReportData(report.put("action", "enter_server").toString());
        idle();
        assertFalse(channel.roleCreated);
    }

    @Test
    public void onlyIdIsTheAndroidIdOrAUuidForTheKnownBadOne() throws Exception {
        assertEquals("a1b2c3", x5App(game).getOnlyId());
        // This ANDROID_ID value must come back as the name-based UUID of its UTF-8 bytes, while
        // a1b2c3 above is returned unchanged.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes("utf8")).toString(), x5App(game).getOnlyId());
    }

    @Test
    public void screenOnIsSavedAndHoldsTheWakeLock() throws Exception {
        // the page's bridge passes JavaScript booleans only to and from a primitive boolean
        assertEquals(boolean.class, MainActivity.JavaScriptInterface.class.getMethod("getScreenOn").getReturnType());
        // getMethod throws NoSuchMethodException unless setScreenOn takes a primitive boolean.
        MainActivity.JavaScriptInterface.class.getMethod("setScreenOn", boolean.class);
        // Screen-on starts true with the wake lock held; setting false must report false and
        // release it.
        assertTrue(x5App(game).getScreenOn());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        x5App(game).setScreenOn(false);
        assertFalse(x5App(game).getScreenOn());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void quitAndBackWithConfirmExit() {
        // Although the exit-dialog flag is false, back shows an AlertDialog whose positive button
        // exits with status 0.
        assertFalse(Platform.getInstance().isShowExitDialog());
        game.onBackPressed();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestApp.assertExits(new Runnable() {
            public void run() {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
        });
        TestApp.assertExits(new Runnable() {
            public void run() {
                x5App(game).quit();
            }
        });
        assertTrue(game.isFinishing());
    }

    @Test
    public void switchAccountAndTheLogoutBroadcastReloadTheGame() {
        x5App(game).logIn();
        idle();
        String firstUid = User.getInstance().getUserInfo().getUID();
        // Switching account must reload the game URL under a different uid.
        Extend.getInstance().callFunction(game, FuncType.SWITCH_ACCOUNT);
        idle();
        assertEquals(TestApp.GAME_URL, lastUrl(game.webview));
        assertFalse(firstUid.equals(User.getInstance().getUserInfo().getUID()));

        // about:blank first, so the check below proves the logout broadcast reloaded the game and
        // cleared the user.
        game.webview.loadUrl("about:blank");
        game.sendBroadcast(new Intent(Sdk.ACTION_LOGOUT));
        idle();
        assertEquals(TestApp.GAME_URL, lastUrl(game.webview));
        assertNull(User.getInstance().getUserInfo());
    }

    @Test
    public void lifecycleReachesTheChannelAndFocusGoesFullScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Walks each lifecycle step plus a new intent, focus and an activity result, so each shows
        // in the xiaomi log.
        controller.pause().stop().restart().start().resume().newIntent(new Intent()).windowFocusChanged(true);
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertFalse(controller.get().powerlock.isHeld());
        assertTrue(logs("xiaomi").containsAll(List.of("onApplicationInit", "onCreate", "onStart", "onResume", "onPause",
                "onStop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
        // Window focus must leave the decor view's system UI flags at 5894.
        assertEquals(5894, controller.get().getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void refusedPermissionsStillStartTheGameAndAreNotAskedAgain() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        // With READ_PHONE_STATE denied, setup must request exactly that one permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = first.setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(android.Manifest.permission.READ_PHONE_STATE), List.of(asked));
        activity.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(TestApp.GAME_URL, lastUrl(activity.webview));

        // A second start must ask nothing and still load the game.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(next).getLastRequestedPermission());
        assertEquals(TestApp.GAME_URL, lastUrl(next.webview));
    }
}
