/*
 * Account switch outcome: success carries a UserInfo, otherwise failure or cancel.
 */
package com.lorsatro.notifier;

import com.lorsatro.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error, String msg);

    void onCancel();
}
