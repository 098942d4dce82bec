/*
 * Application base that prepares the SDK before the game starts. attachBaseContext loads config,
 * registers the global receiver and exception collector, then installs MultiDex. onCreate loads
 * the adapter factory and lets the adapter and plugins react to application creation. It then runs
 * the parent onCreate, the optional native check library and the network connector.
 */
package com.lorsatro;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.lorsatro.apiadapter.IAdapterFactory;
import com.lorsatro.apiadapter.xiaomi.ChannelApplication;
import com.lorsatro.ex.ExCollector;
import com.lorsatro.net.Connect;
import com.lorsatro.plugin.PluginManager;
import com.lorsatro.plugin.PluginNode;
import com.lorsatro.plugin.PluginStatus;
import com.lorsatro.utility.AdapterFactoryLoader;
import com.lorsatro.utility.AppConfig;

import java.io.File;
import java.util.List;

public class GameApplication extends ChannelApplication {

	private IAdapterFactory	adapterFactory;

    @Override
    protected void attachBaseContext(Context base) {
        // 获取渠道号
        AppConfig.getInstance().init(base);
        // 广播注册
        Sdk.getInstance().registerGlobalReceiver(base);
        ExCollector.init(base);
        // MultiDex.install follows super.attachBaseContext because it needs the attached base
        // context.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
	public void onCreate() {
		adapterFactory = AdapterFactoryLoader.getFactory();
		adapterFactory.adtActivity().onApplicationInit(this);
        // Plugins are initialised before the ONAPPLICATION_ONCREATE dispatch so they are ready to
        // receive it.
        PluginManager.getInstance().init(this);
        PluginManager.getInstance().dispatch(PluginNode.ONAPPLICATION_ONCREATE, GameApplication.this, PluginStatus.ONAPPLICATION_ONCREATE);
		super.onCreate();
        loadLib();
        Connect.getInstance().init();
	}

	public void loadLib() {
		String path = getApplicationInfo().nativeLibraryDir + File.separator + "libqkcheck.so";
		File file = new File(path);
		// The library is loaded only when its .so file is packaged, which avoids an
		// UnsatisfiedLinkError when it is absent.
		if(file.exists()){
			System.loadLibrary("qkcheck");
		}
	}

	private static String getCurrentProcessName(Context context)
	{
		try
		{
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningApps = am
					.getRunningAppProcesses();
			if (runningApps == null)
			{
				return null;
			}

			for (ActivityManager.RunningAppProcessInfo procInfo : runningApps)
			{
				if (procInfo.pid == android.os.Process.myPid())
				{
					if (procInfo.processName != null)
					{
						return procInfo.processName;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
