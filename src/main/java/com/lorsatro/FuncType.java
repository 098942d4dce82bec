package com.lorsatro;

/**
 * 用于 Extend 调用
 */
public class FuncType {
	/**
	 * 无效值
	 */
	static public final int UNDEFIEND = 0;

	/**
	 * 进入社区
	 */
	static public final int ENTER_BBS		= 101;
	
	/**
	 * 进入平台
	 */
	static public final int ENTER_PLATFORM	= 102;
	
	/**
	 * 显示工具条 , 供 callFunction 调用
	 */
	static public final int SHOW_TOOLBAR = 103;
	
	/**
	 *  隐藏工具条 , 供 callFunction 调用
	 */
	static public final int HIDE_TOOLBAR = 104;

    /**
     * 实名认证
     */
    static public final int REAL_NAME_REGISTER = 105;

    /**
     * 防沉迷查询
     */
    static public final int ANTI_ADDICTION_QUERY = 106;

    /**
     * 切换账号
     */
    static public final int SWITCH_ACCOUNT = 107;

    /**
     * 分享功能
     */
    static public final int SHARE = 108;

    /**
     * 渠道特定的功能
     */
    static public final int CUSTOM = 109;

    /**
     * 闪屏
     */
    static public final int SPLASH = 120;

}
