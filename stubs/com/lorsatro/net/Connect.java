/*
 * Stand-in for the SDK's connection to its server, which no server here answers:
 * init() only notes that there is none.
 */
package com.lorsatro.net;

import android.util.Log;

public class Connect {
    private static Connect instance = null;

    public static Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }

    public void init() {
        Log.d("Connect", "init: no SDK server here");
    }
}
