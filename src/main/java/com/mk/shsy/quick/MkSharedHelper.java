/*
 * Persists one string flag, isCancellPermissions, in the private preferences file mysp1 and reads
 * it back as a one-entry map.
 */
package com.mk.shsy.quick;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MkSharedHelper {

    private Context mContext;

    public MkSharedHelper() {

    }

    /**
     * Only this constructor sets the context that save and read need.
     */
    public MkSharedHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 保存内容到SP,自动持久化
     */
    public void save(String isCancellPermissions) {
        SharedPreferences userSettings = this.mContext.getSharedPreferences("mysp1", Context.MODE_PRIVATE);//mysp1表示生成一个名为mysp1的xml文件
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putString("isCancellPermissions", isCancellPermissions);
        // commit writes synchronously, so the value is stored by the time save returns.
        editor.commit();

    }

    /**
     * 从SP中取得内容
     */
    public Map<String, String> read() {
        Map<String, String> data = new HashMap<String, String>();
        SharedPreferences sp = this.mContext.getSharedPreferences("mysp1", Context.MODE_PRIVATE);
        // The flag reads as an empty string when nothing has been saved yet.
        data.put("isCancellPermissions", sp.getString("isCancellPermissions", ""));
        return  data;
    }
}
