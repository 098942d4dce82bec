/*
 * Checks under Robolectric the channel settings Extend reads from manifest meta-data, which
 * functions it reports as supported, how its calls reach registered plugins and the channel, and
 * that ExCollector stores an uncaught exception and passes it to the handler installed before it.
 */
package com.lorsatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.lorsatro.ex.ExCollector;
import com.lorsatro.plugin.PluginManager;
import com.lorsatro.plugin.PluginNode;
import com.lorsatro.plugin.PluginStatus;
import com.lorsatro.utility.AppConfig;
import com.mk.shsy.quick.MainActivity;
import com.mk.shsy.quick.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps each node callback in a static list, because the test only passes this class's name in
     * the plugins setting and never holds the instance.
     */
    public static class RecordingPlugin implements PluginManager.Plugin {
        static final List<Object[]> calls = new ArrayList<>();

        public void onNode(int node, Object... args) {
            calls.add(new Object[] {node, args});
        }
    }

    private void setting(String key, String value) {
        // Changes the package's stored meta-data and re-runs AppConfig.init, since AppConfig reads
        // meta-data only during init.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
        AppConfig.getInstance().init(app);
    }

    @Test
    public void channelSettings() {
        // With no extra settings both channel types are 15 and an absent extras key gives "".
        assertEquals(15, Extend.getInstance().getChannelType());
        assertEquals(15, Extend.getInstance().getParentChannelType());
        assertEquals("", Extend.getInstance().getExtrasConfig("game_key"));
        // Each call re-inits AppConfig from the whole bundle, so game_key is added while
        // parent_channelcode stays.
        setting("parent_channelcode", "7");
        setting("game_key", "k1");
        assertEquals(7, Extend.getInstance().getParentChannelType());
        assertEquals("k1", Extend.getInstance().getExtrasConfig("game_key"));
    }

    @Test
    public void supportedFunctionsAndDeviceId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d-1");
        // Real-name registration and account switching must be supported and sharing not; the
        // device id must be the ANDROID_ID set above.
        assertTrue(Extend.getInstance().isFunctionSupported(FuncType.REAL_NAME_REGISTER));
        assertTrue(Extend.getInstance().isFunctionSupported(FuncType.SWITCH_ACCOUNT));
        assertFalse(Extend.getInstance().isFunctionSupported(FuncType.SHARE));
        assertEquals("d-1", Extend.getInstance().getDeviceID(TestApp.startGame()));
    }

    @Test
    public void callsReachThePluginsAndTheChannel() {
        RecordingPlugin.calls.clear();
        setting("plugins", RecordingPlugin.class.getName());
        // Running onCreate again makes the application call plugins now that the setting names
        // RecordingPlugin; record 0 holds the node and the app with its status.
        app.onCreate();
        assertArrayEquals(new Object[] {PluginNode.ONAPPLICATION_ONCREATE, new Object[] {app, PluginStatus.ONAPPLICATION_ONCREATE}},
                RecordingPlugin.calls.get(0));

        MainActivity game = TestApp.startGame();
        // Record 1 must carry this node and 300 as the second call argument.
        Extend.getInstance().callPlugin(game, 300, "x");
        assertEquals(PluginNode.AT_CALL_EXTEND_FUNCTION, RecordingPlugin.calls.get(1)[0]);
        assertEquals(300, ((Object[]) RecordingPlugin.calls.get(1)[1])[1]);

        final List<String> answers = new ArrayList<>();
        BaseCallBack callback = new BaseCallBack() {
            public void onSuccess(Object... result) {
                answers.add("success");
            }

            public void onFailed(Object... result) {
                answers.add("failed");
            }
        };
        // Record 3 must carry 10087 as second argument; the real-name call must answer failed and
        // the account switch success, in that order.
        Extend.getInstance().callFunctionWithParamsCallBack(game, FuncType.REAL_NAME_REGISTER, callback);
        assertEquals(10087, ((Object[]) RecordingPlugin.calls.get(3)[1])[1]);
        Extend.getInstance().callFunctionWithParamsCallBack(game, FuncType.SWITCH_ACCOUNT, callback);
        assertEquals(List.of("failed", "success"), answers);
    }

    @Test
    public void uncaughtExceptionIsRecordedAndHandedOn() {
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                handedOn.add(e);
            }
        });
        ExCollector.init(app);
        RuntimeException boom = new RuntimeException("boom");
        // Calls whatever is now the default handler, which ExCollector.init installed, so the
        // exception must reach the earlier handler and land in the lorsatro_ex preferences.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertSame(boom, handedOn.get(0));
        assertTrue(app.getSharedPreferences("lorsatro_ex", 0).getString("last_exception", "").contains("boom"));
    }
}
