/*
 * Keeps the signed-in user for the game and forwards login and role reporting to the channel's
 * user adapter. login does not fill in the user here; the user only changes through setUserInfo,
 * as the logout receiver in Sdk does when it passes null.
 */
package com.lorsatro;

import android.app.Activity;

import com.lorsatro.entity.GameRoleInfo;
import com.lorsatro.entity.UserInfo;
import com.lorsatro.utility.AdapterFactoryLoader;

/**
 * 登录, 角色上报, 当前登录的用户
 */
public class User {
    private static User instance = null;
    private UserInfo userInfo = null;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        AdapterFactoryLoader.getFactory().adtUser().login(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        AdapterFactoryLoader.getFactory().adtUser().setGameRoleInfo(activity, roleInfo, isCreate);
    }

    /**
     * 当前登录的用户, 未登录为 null
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
