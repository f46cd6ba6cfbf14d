// Stand-in for the mobile-gateway one-key sign-in SDK's token callback.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String reason);
}
