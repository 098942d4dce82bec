/*
 * Saves and reads one string flag, isConfirm, in the private preferences file mysp, holding the
 * answer to the privacy-policy consent question.
 */
package com.mk.privacy.policy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedHelper {

    private Context mContext;

    public SharedHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 保存是否同意隐私政策
     */
    public void save(String isConfirm) {
        SharedPreferences.Editor editor = this.mContext.getSharedPreferences("mysp", Context.MODE_PRIVATE).edit();
        editor.putString("isConfirm", isConfirm);
        // commit blocks until the value is written to disk and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    public Map<String, String> read() {
        Map<String, String> data = new HashMap<String, String>();
        SharedPreferences sp = this.mContext.getSharedPreferences("mysp", Context.MODE_PRIVATE);
        // A never-saved flag comes back as an empty string rather than null.
        data.put("isConfirm", sp.getString("isConfirm", ""));
        return data;
    }
}
