/*
 * Loads the plugin classes named in the app config and fans each dispatched node out to them in
 * load order. init must run before dispatch, or dispatch reaches no plugins.
 */
package com.lorsatro.plugin;

import android.app.Application;
import android.util.Log;

import com.lorsatro.utility.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 把节点分发给渠道配置 plugins 中列出的插件 (逗号分隔的类名)
 */
public class PluginManager {
    private static PluginManager instance = null;
    private final List<Plugin> plugins = new ArrayList<Plugin>();

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init(Application application) {
        // Clearing first lets init run again without stacking duplicate plugin instances.
        plugins.clear();
        // E.g. " a.B , ,c.D" yields two names after trimming; blank entries are skipped.
        for (String name : AppConfig.getInstance().getConfigValue("plugins").split(",")) {
            if (name.trim().equals("")) {
                continue;
            }
            try {
                // Each class needs a public no-argument constructor and must implement Plugin; a
                // failure logs and skips only that entry.
                plugins.add((Plugin) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                Log.e("quick", "plugin " + name + " erro" + e.toString());
            }
        }
    }

    public void dispatch(int node, Object... args) {
        for (Plugin plugin : plugins) {
            plugin.onNode(node, args);
        }
    }

    public interface Plugin {
        void onNode(int node, Object... args);
    }
}
