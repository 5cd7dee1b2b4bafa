/*
 * Keeps one config per tag in registration order and fans calls out to them. The game registers
 * its configs, then calls preInit and then init, which reach each config in the order they were
 * registered. sendEvent reaches only the config under the given tag.
 */
package com.game.sdk.lib.third;

import java.util.LinkedHashMap;
import java.util.Map;

//第三方SDK配置管理：按tag保存游戏注册的配置，统一预初始化、初始化和分发事件
public class GlobalSDKManager {

    private static final GlobalSDKManager instance = new GlobalSDKManager();
    private final Map<String, SDKConfig> configs = new LinkedHashMap<>();

    public static GlobalSDKManager getInstance() {
        return instance;
    }

    public void register(SDKConfig config) {
        // A second config with the same tag replaces the first but keeps the first one's place in
        // the iteration order.
        configs.put(config.getConfigTag(), config);
    }

    public SDKConfig find(String tag) {
        return configs.get(tag);
    }

    public void preInit(Object... params) {
        for (SDKConfig config : configs.values()) {
            config.preInitSDK(params);
        }
    }

    public void init(Object... params) {
        for (SDKConfig config : configs.values()) {
            config.initSDK(params);
        }
    }

    public void sendEvent(String tag, int event, Object... params) {
        // A tag that was never registered makes find return null, so this call throws
        // NullPointerException.
        find(tag).onEvent(event, params);
    }
}
