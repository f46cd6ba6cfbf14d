// Stand-in for the mobile-gateway one-key sign-in SDK: the operator's auth page is an AlertDialog
// showing the masked SIM number (System property "sim.number"; "" means no SIM card).
package com.mobile.auth.gatewayauth;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String secret;
    private AuthUIConfig uiConfig;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private AlertDialog page;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    /**
     * timeoutMs is ignored and the page opens at once, whereas the SDK fails the request when that
     * timeout runs out.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        String number = System.getProperty("sim.number", "13800138000");
        if (number.isEmpty()) {
            deliver(false, "600008");
            return;
        }
        AuthUIConfig ui = uiConfig != null ? uiConfig : new AuthUIConfig();
        String masked = number.length() >= 7
                ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(masked)
                .setPositiveButton(ui.logBtnText != null ? ui.logBtnText : "本机号码一键登录",
                        (d, w) -> deliver(true, "gw:" + number));
        if (!ui.switchAccHidden) {
            builder.setNegativeButton(ui.switchAccText != null ? ui.switchAccText : "切换到其他方式",
                    (d, w) -> deliver(false, "700001"));
        }
        if (!registerViews.isEmpty()) {
            LinearLayout holder = new LinearLayout(context);
            holder.setOrientation(LinearLayout.VERTICAL);
            for (AuthRegisterViewConfig c : registerViews.values()) {
                View v = c.getView();
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                holder.addView(v);
            }
            builder.setView(holder);
        }
        quitLoginPage();
        page = builder.show();
    }

    public void quitLoginPage() {
        if (page != null) page.dismiss();
        page = null;
    }

    private void deliver(boolean success, String value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (success) l.onTokenSuccess(value);
            else l.onTokenFailed(value);
        });
    }
}
