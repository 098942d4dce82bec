/*
 * Exit outcome callbacks: onSuccess, or onFailed with two descriptive strings.
 */
package com.lorsatro.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}
