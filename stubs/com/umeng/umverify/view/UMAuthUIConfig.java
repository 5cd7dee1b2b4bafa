// Stand-in for Umeng's one-key login SDK (no registry here serves it): the login page's settings,
// kept by name (the setter's name without "set") so that they can be read back.
package com.umeng.umverify.view;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMAuthUIConfig {
    private final Map<String, List<Object>> values = new HashMap<>();

    /**
     * This lookup by setter name exists only in the stub and gives null for a setting never made.
     */
    public List<Object> get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        private Builder set(String name, Object... value) {
            config.values.put(name, Arrays.asList(value));
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) { return set("AppPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return set("AppPrivacyTwo", name, url); }
        public Builder setAppPrivacyColor(int base, int link) { return set("AppPrivacyColor", base, link); }
        public Builder setNumberColor(int color) { return set("NumberColor", color); }
        public Builder setNumberSize(int size) { return set("NumberSize", size); }
        public Builder setPrivacyBefore(String text) { return set("PrivacyBefore", text); }
        public Builder setPrivacyTextSize(int size) { return set("PrivacyTextSize", size); }
        public Builder setSwitchAccText(String text) { return set("SwitchAccText", text); }
        public Builder setSwitchAccTextSize(int size) { return set("SwitchAccTextSize", size); }
        public Builder setSwitchOffsetY_B(int offset) { return set("SwitchOffsetY_B", offset); }
        public Builder setSwitchAccHidden(boolean hidden) { return set("SwitchAccHidden", hidden); }
        public Builder setSwitchAccTextColor(int color) { return set("SwitchAccTextColor", color); }
        public Builder setLogBtnText(String text) { return set("LogBtnText", text); }
        public Builder setLogBtnTextSize(int size) { return set("LogBtnTextSize", size); }
        public Builder setLogBtnLayoutGravity(int gravity) { return set("LogBtnLayoutGravity", gravity); }
        public Builder setLogBtnTextColor(int color) { return set("LogBtnTextColor", color); }
        public Builder setLogBtnHeight(int height) { return set("LogBtnHeight", height); }
        public Builder setLogBtnWidth(int width) { return set("LogBtnWidth", width); }
        public Builder setLogBtnBackgroundPath(String path) { return set("LogBtnBackgroundPath", path); }
        public Builder setPrivacyState(boolean checked) { return set("PrivacyState", checked); }
        public Builder setCheckedImgPath(String path) { return set("CheckedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return set("UncheckedImgPath", path); }
        public Builder setLogBtnToastHidden(boolean hidden) { return set("LogBtnToastHidden", hidden); }
        public Builder setStatusBarColor(int color) { return set("StatusBarColor", color); }
        public Builder setLogBtnOffsetY_B(int offset) { return set("LogBtnOffsetY_B", offset); }
        public Builder setStatusBarHidden(boolean hidden) { return set("StatusBarHidden", hidden); }
        public Builder setStatusBarUIFlag(int flag) { return set("StatusBarUIFlag", flag); }
        public Builder setLightColor(boolean light) { return set("LightColor", light); }
        public Builder setNavColor(int color) { return set("NavColor", color); }
        public Builder setNavText(String text) { return set("NavText", text); }
        public Builder setNavReturnHidden(boolean hidden) { return set("NavReturnHidden", hidden); }
        public Builder setPageBackgroundPath(String path) { return set("PageBackgroundPath", path); }
        public Builder setVendorPrivacyPrefix(String prefix) { return set("VendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return set("VendorPrivacySuffix", suffix); }
        public Builder setProtocolLayoutGravity(int gravity) { return set("ProtocolLayoutGravity", gravity); }
        public Builder setPrivacyOffsetY_B(int offset) { return set("PrivacyOffsetY_B", offset); }
        public Builder setSloganHidden(boolean hidden) { return set("SloganHidden", hidden); }
        public Builder setProtocolGravity(int gravity) { return set("ProtocolGravity", gravity); }
        public Builder setNumFieldOffsetY_B(int offset) { return set("NumFieldOffsetY_B", offset); }
        public Builder setLogoHeight(int height) { return set("LogoHeight", height); }
        public Builder setLogoWidth(int width) { return set("LogoWidth", width); }
        public Builder setDialogWidth(int width) { return set("DialogWidth", width); }
        public Builder setDialogHeight(int height) { return set("DialogHeight", height); }
        public Builder setLogoImgPath(String path) { return set("LogoImgPath", path); }
        public Builder setLogoOffsetY_B(int offset) { return set("LogoOffsetY_B", offset); }
        public Builder setScreenOrientation(int orientation) { return set("ScreenOrientation", orientation); }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
