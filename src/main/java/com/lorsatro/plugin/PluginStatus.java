/*
 * Holds one int constant whose value, 1, equals PluginNode.ONAPPLICATION_ONCREATE.
 */
package com.lorsatro.plugin;

public class PluginStatus {
    static public final int ONAPPLICATION_ONCREATE = 1;
}
