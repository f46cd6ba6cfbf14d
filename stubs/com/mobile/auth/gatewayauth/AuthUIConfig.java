// Stand-in for the mobile-gateway one-key sign-in SDK's auth page settings; the builder stores
// every value it is given.
package com.mobile.auth.gatewayauth;

/**
 * Holds auth-page settings in package-private fields with no getters, so only code in this package
 * can read them. The nested Builder writes each setter's argument straight into one AuthUIConfig
 * created along with the builder, with no checks; the two-argument setters store name and URL, or
 * base and link color, together. create() returns that same instance, so setters called after
 * create() still change it. Fields never set keep Java defaults: null, 0 or false.
 */
public class AuthUIConfig {
    String appPrivacyOneName, appPrivacyOneUrl, appPrivacyTwoName, appPrivacyTwoUrl, uncheckedImgPath,
            checkedImgPath, navReturnImgPath, webNavReturnImgPath, logoImgPath, logBtnText,
            logBtnBackgroundPath, switchAccText, vendorPrivacyPrefix, vendorPrivacySuffix,
            pageBackgroundPath;
    int privacyBaseColor, privacyColor, logoWidth, logoHeight, switchOffsetY, checkBoxHeight,
            checkBoxWidth, logBtnWidth, logBtnHeight, logBtnOffsetY, statusBarColor, statusBarUIFlag,
            webNavTextSize, numberSize, numberColor, numFieldOffsetY;
    boolean navHidden, navReturnHidden, logoHidden, sloganHidden, switchAccHidden, privacyState,
            checkboxHidden, lightColor;

    public static class Builder {
        private final AuthUIConfig c = new AuthUIConfig();

        public Builder setAppPrivacyOne(String a, String b) {
            c.appPrivacyOneName = a;
            c.appPrivacyOneUrl = b;
            return this;
        }

        public Builder setAppPrivacyTwo(String a, String b) {
            c.appPrivacyTwoName = a;
            c.appPrivacyTwoUrl = b;
            return this;
        }

        public Builder setAppPrivacyColor(int a, int b) {
            c.privacyBaseColor = a;
            c.privacyColor = b;
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            c.uncheckedImgPath = v;
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            c.checkedImgPath = v;
            return this;
        }

        public Builder setNavHidden(boolean v) {
            c.navHidden = v;
            return this;
        }

        public Builder setNavReturnImgPath(String v) {
            c.navReturnImgPath = v;
            return this;
        }

        public Builder setNavReturnHidden(boolean v) {
            c.navReturnHidden = v;
            return this;
        }

        public Builder setWebNavReturnImgPath(String v) {
            c.webNavReturnImgPath = v;
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            c.logoHidden = v;
            return this;
        }

        public Builder setLogoImgPath(String v) {
            c.logoImgPath = v;
            return this;
        }

        public Builder setLogoWidth(int v) {
            c.logoWidth = v;
            return this;
        }

        public Builder setLogoHeight(int v) {
            c.logoHeight = v;
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            c.sloganHidden = v;
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            c.switchAccHidden = v;
            return this;
        }

        public Builder setSwitchOffsetY(int v) {
            c.switchOffsetY = v;
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            c.privacyState = v;
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            c.checkboxHidden = v;
            return this;
        }

        public Builder setCheckBoxHeight(int v) {
            c.checkBoxHeight = v;
            return this;
        }

        public Builder setCheckBoxWidth(int v) {
            c.checkBoxWidth = v;
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            c.logBtnWidth = v;
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            c.logBtnHeight = v;
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            c.logBtnOffsetY = v;
            return this;
        }

        public Builder setLightColor(boolean v) {
            c.lightColor = v;
            return this;
        }

        public Builder setLogBtnText(String v) {
            c.logBtnText = v;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v) {
            c.logBtnBackgroundPath = v;
            return this;
        }

        public Builder setSwitchAccText(String v) {
            c.switchAccText = v;
            return this;
        }

        public Builder setStatusBarColor(int v) {
            c.statusBarColor = v;
            return this;
        }

        public Builder setStatusBarUIFlag(int v) {
            c.statusBarUIFlag = v;
            return this;
        }

        public Builder setWebNavTextSize(int v) {
            c.webNavTextSize = v;
            return this;
        }

        public Builder setNumberSize(int v) {
            c.numberSize = v;
            return this;
        }

        public Builder setNumberColor(int v) {
            c.numberColor = v;
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            c.numFieldOffsetY = v;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            c.vendorPrivacyPrefix = v;
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            c.vendorPrivacySuffix = v;
            return this;
        }

        public Builder setPageBackgroundPath(String v) {
            c.pageBackgroundPath = v;
            return this;
        }

        public AuthUIConfig create() {
            return c;
        }
    }
}
