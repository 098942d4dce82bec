/*
 * Init outcome callbacks, registered through Platform.setInitNotifier for later lookup.
 */
package com.lorsatro.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}
