/*
 * Writes debug-level Logcat messages under the tag GameSDK, unless the caller passes its own tag.
 */
package com.game.sdk.lib.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "GameSDK";

    public static void print(String msg) {
        print(TAG, msg);
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
