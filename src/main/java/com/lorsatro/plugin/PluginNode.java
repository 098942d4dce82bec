/*
 * Distinct int codes a caller can pass as PluginManager.dispatch's node.
 */
package com.lorsatro.plugin;

/**
 * 插件收到的节点
 */
public class PluginNode {
    static public final int ONAPPLICATION_ONCREATE = 1;
    static public final int AT_CALL_EXTEND_FUNCTION = 2;
}
