/*
 * Entry point for payment: the single lazily created instance forwards each pay call unchanged to
 * the pay adapter of the global channel factory, and returns nothing itself.
 */
package com.lorsatro;

import android.app.Activity;

import com.lorsatro.entity.GameRoleInfo;
import com.lorsatro.entity.OrderInfo;
import com.lorsatro.utility.AdapterFactoryLoader;

public class Payment {
    private static Payment instance = null;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        AdapterFactoryLoader.getFactory().adtPay().pay(activity, orderInfo, roleInfo);
    }
}
