/*
 * Contract a channel implements to receive the host Activity's lifecycle and result callbacks,
 * plus one Application-level hook; Sdk passes each Activity callback through with the same
 * arguments it receives.
 */
package com.lorsatro.apiadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 生命周期转发给渠道
 */
public interface IActivityAdapter {
    void onApplicationInit(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
