// Stand-in for the mobile-gateway one-key sign-in SDK's config of an app view shown on the auth page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    private View view;
    private int rootViewId;

    public View getView() {
        return view;
    }

    public static class Builder {
        private final AuthRegisterViewConfig c = new AuthRegisterViewConfig();

        public Builder setView(View view) {
            c.view = view;
            return this;
        }

        public Builder setRootViewId(int id) {
            c.rootViewId = id;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return c;
        }
    }
}
