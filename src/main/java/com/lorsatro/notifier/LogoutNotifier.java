/*
 * Logout callbacks; Sdk's logout broadcast receiver calls onSuccess after clearing the user.
 */
package com.lorsatro.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}
