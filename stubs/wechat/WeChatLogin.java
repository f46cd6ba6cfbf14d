// Stand-in for the WeChat app's sign-in authorization: the user "approves" and a fresh auth code
// comes back on the main thread.
package wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;

public class WeChatLogin {
    public interface Callback {
        void onCode(String code);
    }

    /**
     * Opens no WeChat app and never fails; the context is ignored.
     */
    public static void authorize(Context context, Callback cb) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder code = new StringBuilder("wx");
        for (byte b : bytes) code.append(String.format("%02x", b));
        new Handler(Looper.getMainLooper()).post(() -> cb.onCode(code.toString()));
    }
}
