/*
 * Callback contract; success and failure each receive a variable-length Object list.
 */
package com.lorsatro;

/**
 * 回调接口
 * 回调失败和成功都执行方法，需要保留一个Objects参数， 用于识别标记和返回异常信息
 */
public interface BaseCallBack {
    public void onSuccess(Object... result);
    public void onFailed(Object... result);
}
