// Stand-in for Umeng's one-key login helper. It plays a phone whose SIM number only a test or the
// example sets, and answers at once through the listener that was set.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    /** The phone's SIM number; null means the phone has no SIM. */
    public static String simNumber;
    private static boolean loginPageUp;
    private static UMAuthUIConfig authUIConfig;

    private UMTokenResultListener listener;
    private String secret;

    /**
     * Each call makes a new helper in this stub, unlike Umeng's SDK, which hands out one shared
     * instance.
     */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        UMVerifyHelper helper = new UMVerifyHelper();
        helper.listener = listener;
        return helper;
    }

    public static boolean isLoginPageUp() {
        return loginPageUp;
    }

    public static UMAuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    /**
     * These calls do nothing in this stub, unlike Umeng's SDK, where they act on logging, clicks
     * and the login page.
     */
    public void setLoggerEnable(boolean enable) {
    }

    public void setUIClickListener(Object listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void hideLoginLoading() {
    }

    /** Why one-key login can't run on this phone, or null when it can. */
    private String unavailable() {
        if (simNumber == null) {
            return "no SIM";
        }
        return secret == null || secret.isEmpty() ? "no secret" : null;
    }

    public void checkEnvAvailable(int type) {
        String reason = unavailable();
        if (reason == null) {
            listener.onTokenSuccess(result("600024", null, null));
        } else {
            listener.onTokenFailed(result("-1", "msg", reason));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String reason = unavailable();
        if (reason != null) {
            listener.onTokenFailed(result("-1", "msg", reason));
            return;
        }
        loginPageUp = true;
        listener.onTokenSuccess(result("600001", null, null));
        // As if the user ticked the box and pressed the login button.
        listener.onTokenSuccess(result("600000", "token", "token-" + simNumber));
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        String reason = unavailable();
        if (reason == null) {
            listener.onTokenSuccess("stand-in");
        } else {
            listener.onTokenFailed("stand-in", reason);
        }
    }

    public void quitLoginPage() {
        loginPageUp = false;
    }

    private static String result(String code, String name, String value) {
        try {
            return new JSONObject().put("code", code).putOpt(name, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
