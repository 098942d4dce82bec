/*
 * Holds the game's six result callbacks in one lazily created instance, so channel code and the
 * SDK's own receivers can look them up later; setters return the instance for chaining, and
 * getters give null until the matching setter runs.
 */
package com.lorsatro;

import com.lorsatro.notifier.ExitNotifier;
import com.lorsatro.notifier.InitNotifier;
import com.lorsatro.notifier.LoginNotifier;
import com.lorsatro.notifier.LogoutNotifier;
import com.lorsatro.notifier.PayNotifier;
import com.lorsatro.notifier.SwitchAccountNotifier;
import com.lorsatro.utility.AdapterFactoryLoader;

/**
 * 游戏设置的回调, 渠道的结果经由这里回到游戏
 */
public class Platform {
    private static Platform instance = null;
    /**
     * Every notifier field stays null until set, so readers such as the logout receiver in Sdk
     * check for null before calling.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    /**
     * Created on the first call and reused after that, so notifiers set once stay visible to every
     * later getInstance caller.
     */
    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    /**
     * Returning this lets the game chain all setters in one expression, e.g.
     * getInstance().setInitNotifier(a).setLoginNotifier(b).
     */
    public Platform setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
        return this;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.switchAccountNotifier = notifier;
        return this;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
        return this;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    /**
     * 渠道是否有自己的退出框
     */
    public boolean isShowExitDialog() {
        // Asks the channel's SDK adapter on every call rather than caching the answer.
        return AdapterFactoryLoader.getFactory().adtSdk().isShowExitDialog();
    }
}
