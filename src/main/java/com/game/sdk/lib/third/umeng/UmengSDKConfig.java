/*
 * Holds the Umeng app key, channel and feature flags, and starts Umeng statistics and one-tap
 * login for the SDK. initKeys parses the constructor values: the first is the app key and is
 * required, the second is the channel. preInitSDK and initSDK pass these to UMConfigure and set
 * the base class's success flags. onEvent treats its argument as bit flags: bit 1 creates the
 * UmengLogin singleton, which configures the page and checks the environment, and bit 2 shows a
 * loading indicator and requests a token. Event 3 sets both bits and does both in that order.
 */
package com.game.sdk.lib.third.umeng;

import android.content.Context;

import com.game.sdk.lib.third.SDKConfig;
import com.game.sdk.lib.util.LoadingUtil;
import com.game.sdk.lib.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

//友盟统计与一键登录配置
public class UmengSDKConfig extends SDKConfig {

    public static final String TAG = "UmengSDKConfig";
    private String umengAppKey;
    /**
     * Set in initKeys, which runs in the super constructor before any field initializer here;
     * "general" when no second config value is supplied.
     */
    private String umengChannel;

    private String oneKeyLoginKey;//一键登录秘钥
    private boolean isUseOneKeyLogin;//是否使用一键登录
    private boolean isUseDataReport;//是否使用数据统计

    public UmengSDKConfig(Context context, String... values) {
        super(context , values);
    }

    /**
     * Returns this for chaining; the key stored here is what UmengLogin.sdkInit reads through
     * getOneKeyLoginKey.
     */
    public UmengSDKConfig useOneKeyLogin(String oneKeyLoginKey){
        isUseOneKeyLogin = true;
        this.oneKeyLoginKey = oneKeyLoginKey;
        return this;
    }

    public boolean isUseOneKeyLogin() {
        return isUseOneKeyLogin;
    }

    public UmengSDKConfig useDataReport(){
        isUseDataReport = true;
        return this;
    }

    public boolean isUseDataReport() {
        return isUseDataReport;
    }


    @Override
    protected void initKeys() {
        // With no values at all, construction fails with IllegalArgumentException, since initKeys
        // runs from the super constructor.
        if(configKeys.length > 0) {
            umengAppKey = configKeys[0];
        }else {
            throw new IllegalArgumentException("友盟参数错误，请检查后重试");
        }
        if(configKeys.length > 1) {
            umengChannel = configKeys[1];
        } else {
            umengChannel = "general";
        }
    }

    @Override
    protected void preInitSDK(Object... params) {
        LogUtil.print(TAG+" preInit ---> "+umengAppKey+"  "+umengChannel);
        UMConfigure.preInit(context, umengAppKey, umengChannel);
        isPreInitSuccess = true;
    }

    @Override
    protected void initSDK(Object... params) {
        LogUtil.print(TAG+" init ---> "+umengAppKey+"  "+umengChannel+"  isUseOneKeyLogin:"+isUseOneKeyLogin+"  isUseDataReport:"+isUseDataReport);
        // Initialization reuses the key and channel given to preInit, with the device type set to
        // phone.
        UMConfigure.init(context, umengAppKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持在子进程中统计自定义事件
        isInitSuccess = true;
    }

    @Override
    public String getConfigTag() {
        return TAG;
    }

    @Override
    protected void onEvent(int event, Object... params) {
        // For example, event 2 gives event&1 = 0 and event&2 = 2, so only the token branch runs;
        // getInstance there still creates the singleton if it is missing.
        LogUtil.print(TAG,"onEvent--->"+event+"   "+(event&1)+"   "+(event&2));
        if(1 == (event&1)) {
            UmengLogin.getInstance(context);
        }
        if(2 == (event&2)) {
            // The loading shown here is dismissed by UmengLogin, either in its token callbacks or
            // in its immediate failure branch.
            LoadingUtil.getInstance().showLoading();
            UmengLogin.getInstance(context).getLoginToken();
        }
    }

    public String getOneKeyLoginKey() {
        return oneKeyLoginKey;
    }

}
