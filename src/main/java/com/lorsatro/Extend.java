/*
 * Facade over channel-specific SDK extensions. Channel numbers and config values come from
 * AppConfig, and device ids from DeviceUtil. Function calls are first announced to PluginManager
 * as AT_CALL_EXTEND_FUNCTION events and then passed to the extend adapter of the factory loaded in
 * the singleton's constructor. The instance is built lazily on the first getInstance call.
 */
package com.lorsatro;

import android.app.Activity;
import android.util.Log;

import com.lorsatro.apiadapter.IAdapterFactory;
import com.lorsatro.plugin.PluginManager;
import com.lorsatro.plugin.PluginNode;
import com.lorsatro.utility.AdapterFactoryLoader;
import com.lorsatro.utility.AppConfig;
import com.lorsatro.utility.DeviceUtil;

public class Extend {

	private IAdapterFactory		adapterFactory = null;
	private static Extend		instance = null;
	
	private Extend(){
		adapterFactory = AdapterFactoryLoader.getFactory();
	}
	
	/**
	 * Creates the single instance on the first call, which is also when the adapter factory is
	 * loaded.
	 */
	public static Extend getInstance(){
		if(instance == null){
			instance = new Extend();
		}
		return instance;
	}

    /**
     * 获得渠道号
     */
    public int getChannelType(){
        return AppConfig.getInstance().getChannelType();
    }

    /**
     * 父渠道号
     */
    public int getParentChannelType(){
		// Falls back to the channel type when parent_channelcode is the empty string; otherwise
		// the value is parsed, so "12" gives 12.
		return AppConfig.getInstance().getConfigValue("parent_channelcode").equals("") ? AppConfig.getInstance().getChannelType() :Integer.valueOf(AppConfig.getInstance().getConfigValue("parent_channelcode"));
	}

    /**
     * 自定义配置
     */
    public String getExtrasConfig(String key){
    	return AppConfig.getInstance().getConfigValue(key);
    }

    /**
     * 设备号
     */
    public String getDeviceID(Activity activity) {
    	// Any exception from the device lookup is logged and turned into an empty string, so
    	// callers get "" rather than an exception.
    	try{
    		return DeviceUtil.getInstance(activity).getDeviceId();
    	}catch(Exception e){
    		Log.e("quick", "getDeviceID erro" + e.toString());
    		return "";
    	}
	}

    /**
     * oaid
     */
    public String getOAID(Activity activity) {
    	try{
    		return AppConfig.getInstance().getOaid();
    	}catch(Exception e){
    		Log.e("quick", "getOaid erro" + e.toString());
    		return "";
    	}
	}

    /**
     * 是否支持此接口
     */
    public boolean isFunctionSupported(int funcType){
        // Real-name registration is reported as supported for every channel; all other types are
        // answered by the adapter.
        if(funcType == FuncType.REAL_NAME_REGISTER) return true;
    	return adapterFactory.adtExtend().isFunctionSupported(funcType);
    }
    
    public void uploadNode(Activity activity, String event, String param) {
    	return;
    }
    
    public void callPlugin(Activity activity, int pluginCode, Object ... data) {
    	// Only notifies plugins; no adapter call is made here.
    	Log.d("channel.", "callPlugin  funcType : "+pluginCode);
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, pluginCode, data);
    }

    /**
     * 调用扩展接口
     */
    public String callFunction(Activity activity, int funcType){
        // Plugins are notified before the adapter runs, and the adapter's string is returned
        // unchanged.
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType);
    	return adapterFactory.adtExtend().callFunction(activity, funcType);
    }

    /**
     * 调用扩展接口
     */
    public void callFunctionWithParams(Activity activity, int funcType, Object... extraInfo){
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, extraInfo);
    	adapterFactory.adtExtend().callFunctionWithParams(activity, funcType, extraInfo);
    }

    /**
     * 调用扩展接口
     */
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callback, Object... extraInfo){
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, extraInfo);
        // Real-name registration also sends plugin code 10087 with the current user info, before
        // the adapter receives the callback.
        if(funcType == FuncType.REAL_NAME_REGISTER){
            PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, 10087, new Object[]{User.getInstance().getUserInfo()});
        }
    	adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity, funcType, callback, extraInfo);
    }
}
