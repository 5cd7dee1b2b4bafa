/*
 * Runs the setup order end to end on a Robolectric Activity. It stores the agreement links,
 * registers a Umeng config with data reporting and one-key login, and calls preInit then init. It
 * then listens for the two one-key auth broadcasts, sends event 3 and prints what arrived.
 */
package com.game.sdk.lib.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.third.GlobalSDKManager;
import com.game.sdk.lib.third.umeng.UmengLogin;
import com.game.sdk.lib.third.umeng.UmengSDKConfig;
import com.umeng.umverify.UMVerifyHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test: plays the game's part, with Robolectric as Android.
 * Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDKHelper.getInstance().init(activity, new JSONObject()
                .put("UserProtocol", "https://game.test/user.html")
                .put("Privacy", "https://game.test/privacy.html"));
        GlobalSDKManager manager = GlobalSDKManager.getInstance();
        // The builder calls return the same config, so the config that gets registered already has
        // both features turned on.
        manager.register(new UmengSDKConfig(activity, "5f0c3a1b2c3d4e5f60718293", "huawei")
                .useDataReport().useOneKeyLogin("one-key-secret"));
        manager.preInit();
        manager.init();
        // LocalBroadcastManager matches receivers when a broadcast is sent, so this receiver has
        // to be in place before sendEvent.
        IntentFilter filter = new IntentFilter("ST_ACTION_ONE_KEY_AUTH_SUCCESS");
        filter.addAction("ST_ACTION_ONE_KEY_AUTH_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println(intent.getAction() + " token=" + intent.getStringExtra("ST_INTENT_ONE_KEY_AUTH_KEY"));
            }
        }, filter);
        // UMVerifyHelper, as defined in this project, reads this static as the phone's SIM number;
        // if it is null, every one-key step fails.
        UMVerifyHelper.simNumber = "13800001234";
        manager.sendEvent(UmengSDKConfig.TAG, 3);
        // Local broadcasts are posted to the main looper, so nothing prints until that looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("one-key login supported: " + UmengLogin.isIsLoginEnvAvailable());
    }
}
