/*
 * Base type for each third-party config: it keeps the context and the raw key values, and leaves
 * tagging, setup and events to subclasses.
 */
package com.game.sdk.lib.third;

import android.content.Context;

//第三方SDK配置的基类，由GlobalSDKManager统一管理
public abstract class SDKConfig {

    protected Context context;
    protected String[] configKeys;
    protected boolean isPreInitSuccess;
    protected boolean isInitSuccess;

    public SDKConfig(Context context, String... values) {
        this.context = context;
        this.configKeys = values;
        // This runs before the subclass's own field initializers and constructor body, so initKeys
        // sees context and configKeys but not the subclass's fields.
        initKeys();
    }

    protected abstract void initKeys();

    protected abstract void preInitSDK(Object... params);

    protected abstract void initSDK(Object... params);

    protected abstract void onEvent(int event, Object... params);

    public abstract String getConfigTag();
}
