/*
 * Drives UmengLogin both through GlobalSDKManager and directly, against this project's
 * UMVerifyHelper, whose SIM number is set here. setUp clears UmengLogin's statics, builds an
 * Activity with agreement links, registers a one-key config and records every success or failure
 * broadcast. lastBroadcast idles the main looper so that those broadcasts arrive before the
 * assertions read them. Each test then checks the broadcasts, the environment flag, the loading
 * dialog or the login page state.
 */
package com.game.sdk.lib.third.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmengLoginTest {
    private static final String FAILED = "ST_ACTION_ONE_KEY_AUTH_FAILED";
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // UmengLogin keeps its instance and environment flag in statics, which outlive a test here.
        for (String name : new String[]{"mUmengLogin", "isLoginEnvAvailable"}) {
            Field field = UmengLogin.class.getDeclaredField(name);
            field.setAccessible(true);
            // Field.set with null on a primitive int throws IllegalArgumentException, so an int
            // field is given 0 and a reference field is given null.
            field.set(null, field.getType() == int.class ? 0 : null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDKHelper.getInstance().init(activity, new JSONObject().put("UserProtocol", "https://a.test/u").put("Privacy", "https://a.test/p"));
        // GlobalSDKManager is a static singleton as well; a config with an already registered tag
        // replaces the one from the previous test instead of adding another.
        GlobalSDKManager.getInstance().register(new UmengSDKConfig(activity, "appkey").useOneKeyLogin("secret"));
        // A non-null SIM together with the secret above lets every UMVerifyHelper check pass;
        // tests set it to null to force the "no SIM" failure.
        UMVerifyHelper.simNumber = "13800001234";
        IntentFilter filter = new IntentFilter("ST_ACTION_ONE_KEY_AUTH_SUCCESS");
        filter.addAction(FAILED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    private String lastBroadcast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns only the newest action, or null if nothing arrived; earlier intents stay in the
        // list for count and extra checks.
        return broadcasts.isEmpty() ? null : broadcasts.get(broadcasts.size() - 1).getAction();
    }

    @Test
    public void eventThreeEndsInTokenBroadcast() {
        GlobalSDKManager.getInstance().sendEvent(UmengSDKConfig.TAG, 3);
        assertEquals("ST_ACTION_ONE_KEY_AUTH_SUCCESS", lastBroadcast());
        // UMVerifyHelper builds the token as "token-" plus the SIM number, so 13800001234 gives
        // token-13800001234.
        assertEquals("token-13800001234", broadcasts.get(0).getStringExtra("ST_INTENT_ONE_KEY_AUTH_KEY"));
        assertTrue(UmengLogin.isIsLoginEnvAvailable());
        // getLatestDialog is null if no dialog was ever created, so this line also needs a dialog
        // to have been shown and then closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // getLoginToken raises the page flag, so it must have been lowered again by the end.
        assertFalse(UMVerifyHelper.isLoginPageUp());
    }

    @Test
    public void phoneWithoutSimFailsAtOnce() {
        UMVerifyHelper.simNumber = null;
        // The failed check alone tells nobody; the login then fails once.
        GlobalSDKManager.getInstance().sendEvent(UmengSDKConfig.TAG, 1);
        assertNull(lastBroadcast());
        GlobalSDKManager.getInstance().sendEvent(UmengSDKConfig.TAG, 2);
        assertEquals(FAILED, lastBroadcast());
        // Both events together produce exactly one broadcast.
        assertEquals(1, broadcasts.size());
        assertFalse(UmengLogin.isIsLoginEnvAvailable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resultCodes() {
        // The listener methods are called directly, skipping UMVerifyHelper, so that any result
        // string can be fed in.
        UmengLogin login = new UmengLogin(activity);
        login.onTokenSuccess("{\"code\":\"700003\"}");
        // Code 700003 gives a toast and sends no broadcast.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(lastBroadcast());
        // A code with no special handling sends a failure broadcast.
        login.onTokenSuccess("{\"code\":\"123456\"}");
        assertEquals(FAILED, lastBroadcast());
        // The list is cleared so that the next assertion can only pass on a new failure broadcast,
        // not on the earlier one.
        broadcasts.clear();
        // Text that is not JSON must end in a failure broadcast rather than an exception escaping.
        login.onTokenSuccess("not json");
        assertEquals(FAILED, lastBroadcast());
        // A token failure after a successful environment check leaves one-key login supported.
        login.onTokenFailed("{}");
        assertTrue(UmengLogin.isIsLoginEnvAvailable());
    }

    @Test
    public void pageTakesAgreementLinksAndModuleImages() {
        // Building UmengLogin alone must set the auth UI config, which UMVerifyHelper keeps in a
        // static so it can be read back.
        new UmengLogin(activity);
        UMAuthUIConfig config = UMVerifyHelper.getAuthUIConfig();
        // Each privacy entry pairs a bracketed title with the link from the agreement JSON set in
        // setUp.
        assertEquals(Arrays.asList("《用户协议》", "https://a.test/u"), config.get("AppPrivacyOne"));
        assertEquals(Arrays.asList("《隐私协议》", "https://a.test/p"), config.get("AppPrivacyTwo"));
        for (String image : new String[]{"PageBackgroundPath", "LogoImgPath", "LogBtnBackgroundPath", "CheckedImgPath", "UncheckedImgPath"}) {
            String name = (String) config.get(image).get(0);
            // getIdentifier returns 0 when no drawable has that name, so each image setting must
            // name a real resource; the message shows which one is missing.
            assertNotEquals(name, 0, activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
        }
    }

    @Test
    public void accelerateLoginPageLogsBothOutcomes() {
        UmengLogin login = new UmengLogin(activity);
        // With the SIM set, the first call takes the success path; the second, with no SIM, takes
        // the failure path.
        login.accelerateLoginPage(3000);
        UMVerifyHelper.simNumber = null;
        login.accelerateLoginPage(3000);
        // Only the last two entries under the tag are checked, so any earlier log lines do not
        // matter.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UmengLogin");
        assertEquals("预取号成功: stand-in", logs.get(logs.size() - 2).msg);
        // The failure line ends with UMVerifyHelper's reason, "no SIM".
        assertEquals("预取号失败：, no SIM", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void quitLoginPageTakesPageDown() {
        UmengLogin login = new UmengLogin(activity);
        // The phone's page, raised by a login that nobody answers.
        UMVerifyHelper phone = UMVerifyHelper.getInstance(activity, new UMTokenResultListener() {
            public void onTokenSuccess(String result) {}
            public void onTokenFailed(String result) {}
        });
        // Without a secret, getLoginToken would fail before raising the page.
        phone.setAuthSDKInfo("secret");
        phone.getLoginToken(activity, 3000);
        // The page flag is static in UMVerifyHelper, so UmengLogin can lower a page that another
        // helper instance raised.
        assertTrue(UMVerifyHelper.isLoginPageUp());
        login.quitLoginPage();
        assertFalse(UMVerifyHelper.isLoginPageUp());
    }
}
