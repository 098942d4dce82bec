/*
 * Tests OaidManager's OAID lookup under Robolectric by planting values in the places it reads: the
 * Settings.Global key "pps_oaid" and a cursor on the vivo IdProvider URI. It then calls getOaid on
 * a separate thread, because a call on the main thread is expected to be refused. Before each test
 * the WorkerQueue is drained and the OaidManager singleton is cleared by reflection, so no cached
 * answer or queued job carries over. The tests expect the first source that has a value to win and
 * be kept, and a round where every source fails to stay "".
 */
package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.provider.Settings;

import com.alipay.apmobilesecuritysdk.f.WorkerQueue;
import com.lorsatro.Extend;
import com.lorsatro.utility.AppConfig;
import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshLookup() throws Exception {
        // Waits out any job an earlier test queued, such as the lookup started by AppConfig.init,
        // before the singleton is reset.
        drainQueue();
        Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is set to null so that the next getInstance builds a manager with no
        // cached OAID; the caching tests rely on this.
        instance.set(null, null);
    }

    private static void drainQueue() throws InterruptedException {
        final CountDownLatch drained = new CountDownLatch(1);
        // Queues a marker and blocks until it runs. This covers earlier jobs only as far as the
        // queue runs tasks in order, and with no timeout it blocks until the marker runs.
        WorkerQueue.getInstance().add(new Runnable() {
            public void run() {
                drained.countDown();
            }
        });
        drained.await();
    }

    private String lookUpOffTheMainThread() throws Exception {
        final String[] oaid = new String[1];
        // A fresh thread keeps the call off the Robolectric main thread. The one-element array
        // carries the result out of the anonymous class, and join makes the write visible here.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                oaid[0] = OaidManager.getInstance().getOaid(app);
            }
        });
        thread.start();
        thread.join();
        return oaid[0];
    }

    private void hmsOaid(String oaid) {
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", oaid);
    }

    private void vivoOaid(final String oaid) {
        // The cursor claims a first row, maps every column to index 0 and returns the given value;
        // close does nothing.
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return 0;
            }

            public String getString(int index) {
                return oaid;
            }

            public void close() {
            }
        });
    }

    @Test
    public void mainThreadIsRefused() {
        // Robolectric runs the test on the main thread. With debug off the refusal is an empty
        // answer, and with debug on it is an IllegalStateException; finally restores the static
        // flag for later tests.
        assertEquals("", OaidManager.getInstance().getOaid(app));
        Logger.debugMode = true;
        try {
            assertThrows(IllegalStateException.class, () -> OaidManager.getInstance().getOaid(app));
        } finally {
            Logger.debugMode = false;
        }
    }

    @Test
    public void firstSourceWithAnOaidWinsAndIsKept() throws Exception {
        hmsOaid("hms-oaid");
        vivoOaid("vivo-oaid");
        assertEquals("hms-oaid", lookUpOffTheMainThread());
        // Changing the HMS value after the first lookup must not change the answer, because the
        // first result is kept.
        hmsOaid("other");
        assertEquals("hms-oaid", lookUpOffTheMainThread());
    }

    @Test
    public void fallbackWhenThePrimaryHasNone() throws Exception {
        vivoOaid("vivo-oaid");
        assertEquals("vivo-oaid", lookUpOffTheMainThread());
    }

    @Test
    public void systemFirstWhereTheSystemGivesIt() throws Exception {
        // With the manufacturer set to Xiaomi, "mi-oaid" is expected even though an HMS value is
        // present.
        ShadowBuild.setManufacturer("Xiaomi");
        hmsOaid("hms-oaid");
        assertEquals("mi-oaid", lookUpOffTheMainThread());
    }

    @Test
    public void stopsLookingAfterEverySourceFailed() throws Exception {
        assertEquals("", lookUpOffTheMainThread());
        // The empty outcome is kept too, so a value planted later is not picked up.
        hmsOaid("hms-oaid");
        assertEquals("", lookUpOffTheMainThread());
    }

    @Test
    public void extendGivesTheOaidFoundAtStart() throws Exception {
        hmsOaid("hms-oaid");
        // init is expected to queue a lookup; draining waits for it before Extend is asked.
        AppConfig.getInstance().init(app);
        drainQueue();
        assertEquals("hms-oaid", Extend.getInstance().getOAID(null));
    }
}
