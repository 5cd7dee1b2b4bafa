/*
 * Drives one-tap phone-number login through the UMVerify SDK and reports the outcome as local
 * broadcasts. A single shared instance is created on first use; its constructor registers itself
 * as the SDK's token listener, styles the authorization page and starts an environment check. The
 * SDK answers the check and the login request through the same onTokenSuccess/onTokenFailed
 * callbacks. Those callbacks update a static availability state that getLoginToken reads to decide
 * between requesting a token and failing at once. Results leave as an
 * ST_ACTION_ONE_KEY_AUTH_SUCCESS broadcast carrying the token, or an ST_ACTION_ONE_KEY_AUTH_FAILED
 * broadcast.
 */
package com.game.sdk.lib.third.umeng;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.R;
import com.game.sdk.lib.bean.UserResponse;
import com.game.sdk.lib.third.GlobalSDKManager;
import com.game.sdk.lib.util.LoadingUtil;
import com.game.sdk.lib.util.LogUtil;
import com.game.sdk.lib.util.ProtocolType;
import com.game.sdk.lib.util.RealNameChecker;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UmengLogin implements UMTokenResultListener {
    private static final String TAG = "UmengLogin";
    /**
     * Field initializers run before the constructor body, so both agreement URLs are already read
     * when sdkInit reaches configAuthPage.
     */
    String USER_AGREEMENT_URL = ProtocolType.UserProtocol.getUrlFromJson(GameSDKHelper.getInstance().getAgreementJsonObject());
    String PRIVACY_AGREEMENT_URL = ProtocolType.Privacy.getUrlFromJson(GameSDKHelper.getInstance().getAgreementJsonObject());

    /**
     * Static environment state: 0 until any result arrives, 1 once the SDK reports terminal
     * support, 2 if a failure arrives while still 0.
     */
    private static int isLoginEnvAvailable;
    private static UmengLogin mUmengLogin;
    /**
     * Set by getLoginToken and cleared in onTokenFailed, so one login request produces at most one
     * failure broadcast from that path.
     */
    private boolean isTokenRequested;
    private Context mContext;

    private UserResponse userResponse;
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private RealNameChecker realNameChecker = new RealNameChecker();

    public UmengLogin(Context context) {
        this.mContext = context;
        sdkInit();
    }

    /**
     * Only the context of the first call is kept; later calls return the existing instance and
     * ignore their context.
     */
    public static UmengLogin getInstance(Context context) {
        if (mUmengLogin == null) {
            mUmengLogin = new UmengLogin(context);
        }
        return mUmengLogin;
    }

    public void sdkInit() {
        LogUtil.print(TAG, "初始化啦——————————");
        // The Umeng config must already be registered with GlobalSDKManager under its TAG, because
        // the one-tap key is read from it.
        UmengSDKConfig config = (UmengSDKConfig) GlobalSDKManager.getInstance().find(UmengSDKConfig.TAG);
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(mContext, this);
        //设置一键登录秘钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(config.getOneKeyLoginKey());
        mPhoneNumberAuthHelper.setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthListener(this);
        //配置授权页并检查一键登录环境
        configAuthPage();
    }

    //提高拉起速度的接口
    public void accelerateLoginPage(int taskTimeOut){
        // Prefetch results are only logged; they do not change the availability state or broadcast
        // anything.
        mPhoneNumberAuthHelper.accelerateLoginPage(taskTimeOut, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                LogUtil.print(TAG, "预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                LogUtil.print(TAG, "预取号失败：, " + ret);
            }
        });
    }

    //一键登录的页面配置
    private void configAuthPage() {
        // Registered custom XML and view configs are cleared first, so the page is built only from
        // the builder below.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();//清空xml
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();//清空view
        mPhoneNumberAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                // 设置协议栏协议内容
                .setAppPrivacyOne("《用户协议》", USER_AGREEMENT_URL)
                .setAppPrivacyTwo("《隐私协议》", PRIVACY_AGREEMENT_URL)
                .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.color_404040), ContextCompat.getColor(mContext, R.color.color_d9a45c))
                .setNumberColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setNumberSize(22)

                //privacyText设置协议头文本
                .setPrivacyBefore("已阅读并同意")
                .setPrivacyTextSize(11)

                .setSwitchAccText("其他登录方式")
                .setSwitchAccTextSize(12)
                .setSwitchOffsetY_B(20)
                .setSwitchAccHidden(false)//是否隐藏切换按钮
                .setSwitchAccTextColor(ContextCompat.getColor(mContext, R.color.color_777777))

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(16)
                .setLogBtnLayoutGravity(Gravity.CENTER)
                .setLogBtnTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setLogBtnHeight(34)
                .setLogBtnWidth(270)
                .setLogBtnBackgroundPath("st_ic_auth_login_submit")

                .setPrivacyState(false) //协议勾选框默认不勾选
                .setPrivacyState(false)
                .setCheckedImgPath("login_select_icon")
                .setUncheckedImgPath("login_normal_icon")
                .setLogBtnToastHidden(false) //是否隐藏Toast提示

                //状态栏设置
                .setStatusBarColor(Color.WHITE)
                .setLogBtnOffsetY_B(48)
                .setStatusBarHidden(true)  //是否隐藏状态栏
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(true)
                .setNavColor(Color.TRANSPARENT)
                .setNavText("")
                .setNavReturnHidden(true)

                //设置背景图片
                .setPageBackgroundPath("st_bg_auth_login") //设置背景资源文件名
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyOffsetY_B(98)
                .setSloganHidden(true)
                .setProtocolGravity(Gravity.CENTER)
                .setNumFieldOffsetY_B(150)
                .setLogoHeight(75)
                .setLogoWidth(60)
                .setDialogWidth(330)
                .setDialogHeight(291)
                .setLogoImgPath("st_ic_auth_login_logo")
                .setLogoOffsetY_B(188)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .create());
        // The check's result arrives asynchronously through onTokenSuccess or onTokenFailed and
        // sets isLoginEnvAvailable.
        mPhoneNumberAuthHelper.checkEnvAvailable(2);//检查当前环境是否可以发起一键登录
    }

    //关闭授权弹窗
    public void quitLoginPage() {
        mPhoneNumberAuthHelper.hideLoginLoading();
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    /**
     * After this, callbacks stop reaching this instance until getLoginToken attaches the listener
     * again.
     */
    private void release() {
        mPhoneNumberAuthHelper.setAuthListener(null);
        mPhoneNumberAuthHelper.setUIClickListener(null);
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        quitLoginPage();
    }

    private void cancelOneKeyLogin() {
        quitLoginPage();
        // The failure broadcast carries no extras; receivers learn only that one-tap login ended
        // without a token.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ST_ACTION_ONE_KEY_AUTH_FAILED"));
    }

    /**
     * 得到安全校验后的登录token
     */
    public void getLoginToken() {
        // Only a confirmed unsupported state (2) fails at once; state 0, where the check has not
        // yet answered, still goes on to request a token.
        if (isLoginEnvAvailable == 2) {
            //当前环境不支持一键登录，直接通知失败；没有回调会关闭onEvent显示的loading
            LoadingUtil.getInstance().dismiss();
            cancelOneKeyLogin();
        } else {
            // The listener is reattached here because release() after an earlier success detached
            // it.
            mPhoneNumberAuthHelper.setAuthListener(this);
            isTokenRequested = true;
            startRequestLoginToken();
        }
    }

    /**
     * 发起登录
     */
    private void startRequestLoginToken() {
        mPhoneNumberAuthHelper.getLoginToken(mContext, 3000);
    }

    /**
     * 判断是否支持一键登录
     */
    public static boolean isIsLoginEnvAvailable() {
        // State 0 and state 2 both give false, so an unanswered check reads as unsupported.
        LogUtil.print(TAG, "isIsLoginEnvAvailable-->" + (isLoginEnvAvailable == 1 ? "true" : "false"));
        return isLoginEnvAvailable == 1;
    }

    /**
     * 获取token成功回调，根据返回码分别处理
     */
    @Override
    public void onTokenSuccess(String result) {
        // Every callback dismisses the loading, including environment-check results that arrive
        // with no login in progress.
        LoadingUtil.getInstance().dismiss();
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(result);

            // The SDK code is mapped to a local code first: for example "600024" gives 1, which
            // records support and broadcasts nothing. Any unlisted code gives -1 and ends the
            // login with a failure broadcast. A null code makes the String switch throw, which the
            // catch below turns into a failure broadcast.
            String resultCode = tokenRet.getCode();
            int code;
            switch (resultCode) {
                case "600000":
                    //获取token成功
                    code = 2;
                    break;
                case "600001":
                    //唤起授权页成功
                    code = 0;
                    break;
                case "600024":
                    //终端支持认证
                    code = 1;
                    break;
                case "700003":
                    //未勾选协议
                    code = 3;
                    break;
                default:
                    code = -1;
                    break;
            }

            switch (code) {
                // The page is open, so this only logs and waits for the user's action.
                case 0:
                    LogUtil.print(TAG, "唤起授权页成功：   " + result);
                    break;
                case 1:
                    //终端支持认证
                    LogUtil.print(TAG, "终端支持认证：" + result);
                    isLoginEnvAvailable = 1;
                    break;
                case 2:
                    LogUtil.print(TAG, "获取token成功：" + result);
                    //此处为拿到验证token 需上传到服务器 进行二次验证
                    String token = tokenRet.getToken();
                    //清除UI监听
                    release();
                    Intent intent = new Intent("ST_ACTION_ONE_KEY_AUTH_SUCCESS");
                    intent.putExtra("ST_INTENT_ONE_KEY_AUTH_KEY", token);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    break;
                case 3:
                    // The page stays open, so the user can tick the agreement and tap login again.
                    Toast.makeText(mContext, "请先同意协议", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    cancelOneKeyLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure or any other exception ends the login the same way an unknown code
            // does.
            cancelOneKeyLogin();
        }
    }

    @Override
    public void onTokenFailed(String result) {
        LoadingUtil.getInstance().dismiss();
        LogUtil.print(TAG, "获取token失败：" + result);
        // A failure only downgrades an unknown state: once the check has reported support (1),
        // later token failures keep it at 1.
        if (isLoginEnvAvailable == 0) {
            isLoginEnvAvailable = 2;
        }
        // 环境检查失败本身不通知，发起过登录才通知一次失败
        if (isTokenRequested) {
            isTokenRequested = false;
            cancelOneKeyLogin();
        }
    }

}
