/*
 * Channel login and role reporting, reached through User's login and setGameRoleInfo methods.
 */
package com.lorsatro.apiadapter;

import android.app.Activity;

import com.lorsatro.entity.GameRoleInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate);
}
