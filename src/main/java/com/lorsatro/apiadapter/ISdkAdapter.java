/*
 * Channel init, exit, and whether the channel shows its own exit dialog.
 */
package com.lorsatro.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity, String productCode, String productKey);

    void exit(Activity activity);

    boolean isShowExitDialog();
}
