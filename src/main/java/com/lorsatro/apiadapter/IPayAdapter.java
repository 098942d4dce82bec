/*
 * Channel payment operation that Payment forwards each order and role to.
 */
package com.lorsatro.apiadapter;

import android.app.Activity;

import com.lorsatro.entity.GameRoleInfo;
import com.lorsatro.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
