// Stand-in for the payment service: answers unpaid unless a test has called setAnswerPaid(true).
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayStandIn {
    private static boolean answerPaid = false;

    public interface Callback {
        void onResult(boolean paid);
    }

    /**
     * Shows no payment screen and ignores all arguments but the callback.
     */
    public static void pay(Activity activity, String productId, String price, Callback cb) {
        boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(() -> cb.onResult(paid));
    }

    // Only tests call this.
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
