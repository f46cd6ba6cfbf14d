// Stand-in for the ad network: every ad "plays" and closes at once; banners and feeds get no fill.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdSdk {
    public static int interstitialsShown;

    public static void showSplash(Activity activity, ViewGroup container, Runnable onClose) {
        post(onClose);
    }

    public static void showInterstitial(Activity activity, Runnable onClose) {
        interstitialsShown++;
        post(onClose);
    }

    public static void showRewardVideo(Activity activity, Runnable onReward, Runnable onClose) {
        post(onReward);
        post(onClose);
    }

    public static void showBanner(Activity activity, ViewGroup container) {
        // no fill: the container stays empty
    }

    public static void loadFeed(Activity activity, ViewGroup container) {
        // no fill: the container stays empty
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
