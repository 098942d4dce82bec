/*
 * Open-ended channel features keyed by an int funcType: query support first, then call with no
 * extras, with varargs extras, or with extras plus a callback.
 */
package com.lorsatro.apiadapter;

import android.app.Activity;

import com.lorsatro.BaseCallBack;

public interface IExtendAdapter {
    boolean isFunctionSupported(int funcType);

    String callFunction(Activity activity, int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... extraInfo);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callback, Object... extraInfo);
}
