/*
 * Gives one adapter per concern: lifecycle, SDK, user, payment and extended functions.
 */
package com.lorsatro.apiadapter;

/**
 * 渠道适配器工厂, 每个渠道包实现一个
 */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IPayAdapter adtPay();

    IExtendAdapter adtExtend();
}
