/*
 * Builds the channel factory on first request and returns that same object afterwards.
 */
package com.lorsatro.utility;

import com.lorsatro.apiadapter.IAdapterFactory;
import com.lorsatro.apiadapter.xiaomi.AdapterFactory;

/**
 * 打包进应用的渠道的适配器工厂, 全局唯一
 */
public class AdapterFactoryLoader {
    private static IAdapterFactory factory = null;

    /**
     * synchronized makes concurrent first calls build only one factory.
     */
    public static synchronized IAdapterFactory getFactory() {
        if (factory == null) {
            factory = new AdapterFactory();
        }
        return factory;
    }
}
