/*
 * Stand-in for support-v4's android.support.v4.app.ActivityCompat: the served support-v4 lacks
 * checkSelfPermission. Only that call, answered by the Context's own permission check.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
