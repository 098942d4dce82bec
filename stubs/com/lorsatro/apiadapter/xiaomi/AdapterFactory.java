/*
 * Stand-in for the Xiaomi channel's adapters (its sign-in and billing service, not here).
 * init succeeds; login signs in a guest whose uid comes from the device id, with a fresh token;
 * role reports are kept; pay answers unpaid unless a test's own call sets it paid; the channel
 * has no exit dialog and exit succeeds; SWITCH_ACCOUNT signs in another guest; every other
 * function is unsupported; lifecycle calls are taken and only logged.
 */
package com.lorsatro.apiadapter.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lorsatro.BaseCallBack;
import com.lorsatro.FuncType;
import com.lorsatro.Platform;
import com.lorsatro.User;
import com.lorsatro.apiadapter.IActivityAdapter;
import com.lorsatro.apiadapter.IAdapterFactory;
import com.lorsatro.apiadapter.IExtendAdapter;
import com.lorsatro.apiadapter.IPayAdapter;
import com.lorsatro.apiadapter.ISdkAdapter;
import com.lorsatro.apiadapter.IUserAdapter;
import com.lorsatro.entity.GameRoleInfo;
import com.lorsatro.entity.OrderInfo;
import com.lorsatro.entity.UserInfo;
import com.lorsatro.utility.DeviceUtil;

import java.util.UUID;

public class AdapterFactory implements IAdapterFactory, IActivityAdapter, ISdkAdapter, IUserAdapter, IPayAdapter, IExtendAdapter {
    private static final String TAG = "xiaomi";
    private static boolean paid = false;
    private int account = 0;
    public GameRoleInfo roleInfo;
    public boolean roleCreated;

    /**
     * Only a test's own call makes the billing service answer paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public IActivityAdapter adtActivity() {
        return this;
    }

    public ISdkAdapter adtSdk() {
        return this;
    }

    public IUserAdapter adtUser() {
        return this;
    }

    public IPayAdapter adtPay() {
        return this;
    }

    public IExtendAdapter adtExtend() {
        return this;
    }

    public void onApplicationInit(Application application) {
        Log.d(TAG, "onApplicationInit");
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void init(Activity activity, String productCode, String productKey) {
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public void login(Activity activity) {
        Platform.getInstance().getLoginNotifier().onSuccess(signIn(activity));
    }

    private UserInfo signIn(Activity activity) {
        String uid = "mi_" + DeviceUtil.getInstance(activity).getDeviceId() + "_" + account;
        UserInfo userInfo = new UserInfo(uid, UUID.randomUUID().toString(), "guest" + account);
        User.getInstance().setUserInfo(userInfo);
        return userInfo;
    }

    private UserInfo switchAccount(Activity activity) {
        account++;
        UserInfo userInfo = signIn(activity);
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(userInfo);
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        this.roleInfo = roleInfo;
        this.roleCreated = isCreate;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(TAG, "pay " + orderInfo.getAmount() + " for " + roleInfo.getGameRoleID());
        if (paid) {
            Platform.getInstance().getPayNotifier().onSuccess(orderInfo.getCpOrderID(), orderInfo.getGoodsID(), "paid");
        } else {
            Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "no billing service here");
        }
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FuncType.SWITCH_ACCOUNT;
    }

    public String callFunction(Activity activity, int funcType) {
        if (funcType == FuncType.SWITCH_ACCOUNT) {
            switchAccount(activity);
        }
        return "";
    }

    public void callFunctionWithParams(Activity activity, int funcType, Object... extraInfo) {
        callFunction(activity, funcType);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callback, Object... extraInfo) {
        if (funcType == FuncType.SWITCH_ACCOUNT) {
            callback.onSuccess(switchAccount(activity));
        } else {
            callback.onFailed(funcType, "unsupported");
        }
    }
}
