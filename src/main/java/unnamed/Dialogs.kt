/*
 * Builds the app's plain AlertDialogs, each handing the user's choice to a callback instead of
 * acting on it. It holds the camera QR code whose JSON MonitorFragment parses when scanning, the
 * rename and confirm prompts, the non-cancelable daily reward offer, and the settings list that
 * posts ad-switch and sign-out events. Negative buttons with a null listener close the dialog
 * without any callback.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.LoginEvent
import com.tools.countdown.event.RemoveAdStartFeed
import org.greenrobot.eventbus.EventBus

object DialogHelper {
    fun showMaskDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle("防偷窥").setMessage("开启后屏幕将被遮挡，快速点击两次关闭遮罩")
            .setPositiveButton("开启") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    fun showLoginDialog(context: Context, onLogin: () -> Unit) {
        AlertDialog.Builder(context).setTitle("提示").setMessage("请先登录")
            .setPositiveButton("去登录") { _, _ -> onLogin() }.setNegativeButton("取消", null).show()
    }

    fun showDurationDialog(activity: Activity, onBuy: () -> Unit, onWatch: () -> Unit) {
        // Either button closes the dialog; dismissing it with back or an outside tap runs neither
        // callback.
        AlertDialog.Builder(activity).setTitle("观看时长不足").setMessage("可用时长已用完，请购买时长或观看视频领取时长")
            .setPositiveButton("购买时长") { _, _ -> onBuy() }.setNegativeButton("看视频领时长") { _, _ -> onWatch() }.show()
    }

    /** This phone's camera QR code, which the viewer scans to add it. */
    fun showHelpDialog(activity: Activity) {
        // The QR bitmap is 600 by 600 pixels, encoded from cameraQrContent at the moment the
        // dialog opens.
        val qr = BarcodeEncoder().encodeBitmap(cameraQrContent(), BarcodeFormat.QR_CODE, 600, 600)
        AlertDialog.Builder(activity).setTitle("用另一部手机扫码添加本摄像头")
            .setView(ImageView(activity).apply { setImageBitmap(qr) }).setPositiveButton("知道了", null).show()
    }

    /**
     * The keys deviceId and userId must match what MonitorFragment.onScanned reads; that side
     * rejects the code when either value is missing or empty.
     */
    fun cameraQrContent(): String =
        Gson().toJson(mapOf("deviceId" to UserManager.getDeviceId(), "userId" to AccountStore.getUserId()))
}

object DialogUtils {
    fun showRenameDialog(activity: Activity, name: String, onName: (String) -> Unit) {
        // The field starts with the current name. The result is trimmed, so an entry of only
        // spaces comes back empty.
        val input = EditText(activity).apply { setText(name) }
        AlertDialog.Builder(activity).setTitle("给摄像头命名").setView(input)
            .setPositiveButton("确定") { _, _ -> onName(input.text.toString().trim()) }.setNegativeButton("取消", null).show()
    }

    /**
     * title comes before the callback, so callers can keep the default title and still pass
     * onConfirm as a trailing lambda.
     */
    fun showConfirmDialog(activity: Activity, message: String, title: String = "提示", onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }
}

object GuideDialogHelper {
    /** The daily reward offer: onAct when taken, onDismiss when closed. */
    fun showGuideDialog(activity: Activity, onAct: () -> Unit, onDismiss: () -> Unit) {
        // Not cancelable: back and outside taps do nothing, so the dialog only closes through a
        // button, and exactly one of onAct or onDismiss runs.
        AlertDialog.Builder(activity).setTitle("每日福利").setMessage("看一段视频，领取30分钟观看时长")
            .setCancelable(false)
            .setPositiveButton("立即领取") { _, _ -> onAct() }.setNegativeButton("关闭") { _, _ -> onDismiss() }.show()
    }
}

object LoginDialogHelper {
    fun showLoginDialog(activity: Activity, onLogin: () -> Unit) = DialogHelper.showLoginDialog(activity, onLogin)
}

object SettingHelper {
    /** The settings page: the feed-ad switch and sign-out. */
    fun openSetting(activity: Activity) {
        val adOn = !ConfigManager.isAdRemoved()
        // Index 0 is always the ad switch, labelled from the stored state. The sign-out entry at
        // index 1 exists only when signed in, so any other index means sign-out.
        val items = mutableListOf(if (adOn) "关闭推荐广告" else "开启推荐广告")
        if (UserManager.instance.isLogin()) items += "退出登录"
        AlertDialog.Builder(activity).setTitle("设置").setItems(items.toTypedArray()) { _, which ->
            if (which == 0) {
                // Only the event is posted here; which event depends on the stored switch read
                // when the dialog opened.
                EventBus.getDefault().post(if (adOn) RemoveAdStartFeed() else AddAdStartFeed())
            } else {
                // Clearing the user and then posting LoginEvent lets subscribers such as
                // MonitorFragment reload for the signed-out state.
                UserManager.saveUser(null)
                EventBus.getDefault().post(LoginEvent())
                "已退出登录".toast()
            }
        }.show()
    }
}
