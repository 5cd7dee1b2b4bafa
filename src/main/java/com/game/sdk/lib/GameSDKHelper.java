/*
 * Holds one shared Activity and agreement JSON that the game hands over at startup, so code
 * without a Context of its own (such as LoadingUtil) can reach them later.
 */
package com.game.sdk.lib;

import android.app.Activity;

import org.json.JSONObject;

//保存游戏启动时交给SDK的Activity和协议JSON
public class GameSDKHelper {

    private static final GameSDKHelper instance = new GameSDKHelper();
    private Activity activity;
    private JSONObject agreementJsonObject;

    public static GameSDKHelper getInstance() {
        return instance;
    }

    /**
     * Until this runs, both getters return null; calling it again replaces both values.
     */
    public void init(Activity activity, JSONObject agreementJsonObject) {
        this.activity = activity;
        this.agreementJsonObject = agreementJsonObject;
    }

    public Activity getActivity() {
        return activity;
    }

    public JSONObject getAgreementJsonObject() {
        return agreementJsonObject;
    }
}
