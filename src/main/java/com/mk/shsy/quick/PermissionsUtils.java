/*
 * Requests runtime permissions in two steps: chekPermissions asks only for those not yet granted
 * and remembers the callback. The host Activity must then forward its permission result to
 * onRequestPermissionsResult, which reports pass or forbid. One shared instance keeps the callback
 * between the two calls.
 */
package com.mk.shsy.quick;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请尚未获得的权限, 结果交给 IPermissionsResult
 */
public class PermissionsUtils {
    /**
     * Fixed request code; results with any other code are left to other handlers.
     */
    private final int mRequestCode = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        // Before API 23, permissions are granted at install, so this passes at once without
        // asking.
        if (Build.VERSION.SDK_INT < 23) {
            permissionsResult.passPermissons();
            return;
        }
        List<String> mPermissionList = new ArrayList<String>();
        // E.g. with CAMERA granted and LOCATION missing, only LOCATION is requested.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (mPermissionList.size() > 0) {
            context.requestPermissions(mPermissionList.toArray(new String[0]), mRequestCode);
        } else {
            permissionsResult.passPermissons();
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode != requestCode) {
            return;
        }
        // One denial is enough to forbid; an empty grantResults array passes.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                mPermissionsResult.forbitPermissons();
                return;
            }
        }
        mPermissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
