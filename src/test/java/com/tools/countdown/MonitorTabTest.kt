/*
 * Robolectric tests for the monitor tab: the camera list and its extra items, renaming and
 * deleting from it, adding a camera from a scanned QR code, and the one-key sign-in page shown
 * while signed out. MonitorTestBase holds the shared helpers. signIn creates a new server user and
 * its cameras through the repositories, and home presets three SPUtil values before launching
 * MainActivity. cams() reads the cameras straight from the server API, so checks compare the UI
 * with what the server actually holds.
 */
package com.tools.countdown

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.client.android.Intents
import com.monitorfy.realtime.R
import com.tools.countdown.event.*
import com.tools.countdown.ui.login.activity.*
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.monitor.activity.*
import com.tools.countdown.ui.monitor.adapter.MonitorAdapter
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.*

abstract class MonitorTestBase : AppTestBase() {
    val app get() = RuntimeEnvironment.getApplication()
    // Pops the next intent started through the application, which catches activities not started
    // from an activity's own shadow. It fails if nothing was started.
    fun started(cls: Class<*>) = assertEquals(cls.name, shadowOf(app).nextStartedActivity.component!!.className)
    fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    // Settles until done holds, then asserts it, so a condition still false after settling fails
    // the test here.
    fun ok(done: () -> Boolean) = settle(done).also { assertTrue(done()) }
    fun Activity.v(id: Int) = findViewById<View>(id)
    fun Activity.tap(id: Int) = v(id).performClick()
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun files() = AppDatabase.getInstance().fileDao().getAll()
    // Asks the server API for the signed-in user's cameras, bypassing the UI, and keeps only their
    // names.
    fun cams() = runBlocking { apiService.getCameraList(params()).data.map { it.name } }
    // Each report takes a minute and stops at zero, so ten reports empty the 10 minutes a new user
    // starts with.
    fun drain() = runBlocking { repeat(10) { MonitorRepository().reportCameraDuration() } }

    /** A fresh user signed in through the server, with [n] cameras. */
    fun signIn(vip: Boolean = false, n: Int = 0) = runBlocking {
        val phone = "13" + Random.nextInt(100000000, 999999999)
        server
        // UserManager::saveUser is the login callback, so later repository calls run as this user.
        UserRepository().run { sendSms(phone) {}; loginSms(phone, server.smsCode(phone), UserManager::saveUser) }
        // After the server marks the user VIP, getUserInfo fetches the user again so the saved
        // copy has the flag too.
        if (vip) server.setVip(AccountStore.getUserId(), true).also { UserRepository().getUserInfo {} }
        // Camera device ids are d0, d1 and so on, all under the signed-in user's id.
        repeat(n) { MonitorRepository().addCamera("d$it", AccountStore.getUserId()) {} }
        UserManager.getUser()!!
    }

    fun home(): MainActivity {
        server
        SPUtil.put("is_accept_agreement", true)
        SPUtil.put("IS_OPEN_TUTORIAL_PAGE", true)
        SPUtil.put("IS_TOUCH_GUIDE_DIALOG", Date().formatDate())
        return launch(MainActivity::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
class MonitorTabTest : MonitorTestBase() {
    private fun list(a: Activity) = (a.findViewById<RecyclerView>(R.id.recycler_view).adapter as MonitorAdapter).data
    /**
     * In these tests, type 0 is the leading or ad item, 3 is a camera row, and 2 is the add item
     * shown for an empty list.
     */
    private fun types(a: Activity) = list(a).map { it.itemType }
    /**
     * Adapter position 1 is the first row after the leading item. It is null until laid out, hence
     * the !!.
     */
    private fun row(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
    private fun bus(e: Any) = EventBus.getDefault().post(e)

    /** Cameras with ad slots; reloads after a rename elsewhere and after login (VIP: slot after the third). */
    @Test
    fun cameraList() {
        signIn(n = 3)
        val main = home()
        // Three cameras give the leading item plus three camera rows, and the header reads
        // 我的摄像头(3).
        ok { types(main) == listOf(0, 3, 3, 3) }
        assertEquals("我的摄像头(3)", main.text(R.id.tv_count))
        runBlocking { MonitorRepository().rename("客厅", list(main)[1].cameraBean!!.id) {} }
        // A rename done on the server alone does not change the list. The RefreshMonitorEvent
        // makes the tab reload and show 客厅.
        bus(RefreshMonitorEvent())
        ok { row(main).findViewById<TextView>(R.id.tv_monitor_name).text == "客厅" }
        // A second user, a VIP with three cameras, signs in. After LoginEvent the list gains a
        // type-0 item after the third camera, five items in all.
        signIn(vip = true, n = 3)
        bus(LoginEvent())
        settle { types(main).size == 5 }
        assertEquals(listOf(0, 3, 3, 3, 0), types(main))
    }

    /** An empty name is refused; delete asks first, then the empty list's add item scans. */
    @Test
    fun renameDeleteFromList() {
        signIn(n = 1)
        val main = home()
        ok { types(main) == listOf(0, 3) }
        row(main).findViewById<View>(R.id.ll_rename).performClick()
        (shadowOf(dialog()).view as EditText).setText(" ")
        // A name of only a space counts as empty and is refused with 请输入设备名.
        dialog().getButton(BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("请输入设备名", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        row(main).findViewById<View>(R.id.ll_delete).performClick()
        assertEquals("确认要删除吗?", shadowOf(dialog()).message)
        // Delete first asks for confirmation, and the camera, under its default name, stays on the
        // server until confirmed.
        assertEquals(listOf("摄像头1"), cams())
        dialog().getButton(BUTTON_POSITIVE).performClick()
        // Deleting the only camera leaves the leading item and the add item.
        ok { types(main) == listOf(0, 2) }
        assertEquals(0, cams().size)
        row(main).findViewById<View>(R.id.tv_add).performClick()
        // The add item starts the scanner for a result.
        assertEquals(VideoCaptureActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    /** A scanned camera QR opens AddCameraActivity; a VIP with time adds it, then views it. */
    @Test
    fun scanAndAdd() {
        signIn()
        // The QR content is made while the first user is signed in. A second user, a VIP, then
        // signs in and scans it.
        val qr = DialogHelper.cameraQrContent()
        signIn(vip = true)
        val main = home()
        main.tap(R.id.tv_add_camera)
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(VideoCaptureActivity::class.java.name, scan.component!!.className)
        // Returns the scan as the scanner would, with the content under the ZXing RESULT extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
        // AddCameraActivity is started through the application, so the intent comes from the app's
        // shadow.
        val add = launch(AddCameraActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals(UserManager.getDeviceId(), add.text(R.id.device_id_text))
        add.tap(R.id.positive_layout)
        // A VIP with time adds at once. The buttons turn into naming and viewing, and the server
        // holds one camera.
        ok { add.text(R.id.positive_text) == "给摄像头命名" }
        assertEquals("查看监控", add.text(R.id.negative_text))
        assertEquals(1, cams().size)
        add.tap(R.id.negative_text)
        started(MonitorActivity::class.java)
    }

    /** A VIP with no time gets the packages; a non-VIP adds after a reward video. */
    @Test
    fun addBranches() {
        // Opens AddCameraActivity directly with extras, skipping the scan, for device "d" and the
        // given user id.
        fun page(id: String) = launch(AddCameraActivity::class.java, Intent(app, AddCameraActivity::class.java)
            .putExtra("CAMERA_DEVICE_ID", "d").putExtra("CAMERA_USER_ID", id))
        var add = page(signIn(vip = true).user_id)
        // The VIP's time is drained after the page opens, so adding sends the user to the packages
        // and adds no camera.
        drain()
        add.tap(R.id.positive_layout)
        settle { shadowOf(app).peekNextStartedActivity() != null }
        started(DurationPackageActivity::class.java)
        assertEquals(0, cams().size)
        add = page(signIn().user_id)
        assertTrue(add.v(R.id.iv_ad).isShown)
        // A non-VIP's add first plays a reward video. AdSdk in the stubs posts the reward at once,
        // so the camera is added and the ad icon hides.
        add.tap(R.id.positive_layout)
        ok { add.text(R.id.positive_text) == "给摄像头命名" }
        assertFalse(add.v(R.id.iv_ad).isShown)
        assertEquals(1, cams().size)
    }

    /** Signed out, the one-key page's switch opens SMS sign-in; its button and its WeChat view sign in. */
    @Test
    fun oneKeyPage() {
        home()
        // Signed out, launching shows the one-key page as a dialog, and its negative switch button
        // leads to SMS sign-in.
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        settle()
        started(SmsLoginActivity::class.java)
        home()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        // The positive button signs in with the number the stub reports when no sim.number
        // property is set.
        ok { UserManager.getUser()?.phone == "13800138000" }
        // Clearing the saved user signs out, so the next launch shows the page again.
        UserManager.saveUser(null)
        home()
        // The first touchable in the dialog's custom view is the registered WeChat view. Clicking
        // it signs in a user whose nickname starts with 微信用户.
        shadowOf(dialog()).view.touchables[0].performClick()
        ok { UserManager.getUser()?.nickname?.startsWith("微信用户") == true }
    }
}
