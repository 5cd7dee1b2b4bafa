/*
 * Runs an UmengSDKConfig with data reporting through GlobalSDKManager and checks what UMConfigure
 * ends up holding. The app key and channel given must reach UMConfigure, a missing channel must
 * fall back to "general", and a config built with no values must throw.
 */
package com.game.sdk.lib.third.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.sdk.lib.third.GlobalSDKManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengSDKConfigTest {
    /**
     * An application context is enough here, because these tests open no page or dialog.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void start(String... values) {
        GlobalSDKManager manager = GlobalSDKManager.getInstance();
        // Registering under a tag that is already there replaces the previous test's config, so
        // preInit and init run the new one.
        manager.register(new UmengSDKConfig(context, values).useDataReport());
        manager.preInit();
        manager.init();
    }

    @Test
    public void keyAndChannelReachUmeng() {
        start("5fba053295344c4132857a3a", "huawei");
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("5fba053295344c4132857a3a", UMUtils.getAppkey(context));
        assertEquals("huawei", UMUtils.getChannel(context));
    }

    @Test
    public void channelDefaultsToGeneral() {
        start("5ff66971ac009ee0700f7670");
        assertEquals("5ff66971ac009ee0700f7670", UMUtils.getAppkey(context));
        assertEquals("general", UMUtils.getChannel(context));
    }

    @Test
    public void noValuesAreRefused() {
        // The constructor itself must refuse an empty value list, before anything is registered.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new UmengSDKConfig(context));
        assertEquals("友盟参数错误，请检查后重试", e.getMessage());
    }
}
