/*
 * Drives the two camera roles against room peers created by the test. watchCamera opens the viewer
 * page on the user's room and plays the camera with a second client. phoneAsCamera turns this
 * phone into the camera and plays the viewer. Each test records the custom messages its peer
 * receives in got and the peer's latest video availability in seen, and moves the main-looper
 * clock with pass to reach timed checks.
 */
package com.tools.countdown

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.core.view.isVisible
import com.google.zxing.client.android.Intents
import com.monitorfy.realtime.R
import com.tencent.trtc.*
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.monitor.activity.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Constants
import unnamed.DialogHelper

@RunWith(RobolectricTestRunner::class)
class CameraPageTest : MonitorTestBase() {
    /**
     * Texts of the custom messages the peer receives, in arrival order.
     */
    private val got = mutableListOf<String>()
    private var seen = false

    /**
     * Joins the given room as a separate client under the given user id, feeding got and seen from
     * its listener.
     */
    private fun party(room: Int, user: String) = TRTCCloud(app).apply {
        setListener(object : TRTCCloudListener() {
            override fun onRecvCustomCmdMsg(u: String?, id: Int, seq: Int, m: ByteArray?) { got += String(m!!) }
            override fun onUserVideoAvailable(u: String?, on: Boolean) { seen = on }
        })
        enterRoom(TRTCCloudDef.TRTCParams().also { it.roomId = room; it.userId = user }, 0)
    }

    /**
     * Moves the paused main-looper clock forward, running tasks that fall due within that time.
     */
    private fun pass(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Video once the camera publishes; commands (4 only with video), mute, snapshot, offline reason; at 0 time it stops, offers packages. */
    @Test
    fun watchCamera() {
        val me = signIn()
        val mon = launch(MonitorActivity::class.java, Intent(app, MonitorActivity::class.java).putExtra("DATA", CameraBean(1, "客厅", me.room_id)))
        val cam = party(me.room_id, "cam")
        cam.startLocalPreview(false, null)
        ok { mon.v(R.id.video_view).isVisible && mon.v(R.id.fl_video).isVisible && !mon.v(R.id.ll_camera_closed).isVisible }
        listOf(R.id.btn_cmd1, R.id.btn_cmd2, R.id.btn_cmd3, R.id.btn_cmd4).forEach { mon.tap(it) }
        // With the camera's video gone, the fourth command tap below must send nothing, so got
        // stays at four entries.
        cam.stopLocalPreview()
        settle()
        mon.tap(R.id.btn_cmd4)
        settle()
        assertEquals(listOf("1", "2", "3", "4"), got)
        cam.startLocalPreview(false, null)
        settle { mon.v(R.id.video_view).isVisible }
        mon.tap(R.id.ll_mute)
        assertTrue(mon.v(R.id.iv_mute).isActivated)
        mon.tap(R.id.tv_snapshot)
        ok { files().any { !it.isVideo } }
        mon.tap(R.id.tv_offline_reason)
        started(OfflineReasonActivity::class.java)
        drain()
        // One check interval after drain(), the page should drop the video and open the packages
        // screen.
        pass(Constants.DEFAULT_CHECK_TIME)
        ok { !mon.v(R.id.video_view).isVisible }
        started(DurationPackageActivity::class.java)
        cam.exitRoom()
    }

    /** The viewer sees this phone; its commands 1 (switch), 2 (fill-mode restart) and 4 (leave); a recording is saved, also one still running when the room closes; 0 time offers packages; close, and the list can scan and add again. */
    @Test
    fun phoneAsCamera() {
        val me = signIn()
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        val main = home()
        main.tap(R.id.tv_use_camera)
        val viewer = party(me.room_id, "viewer")
        ok { seen }
        val device = TRTCCloud.sharedInstance(app).deviceManager
        // The phone starts on the rear camera; command 1 must switch it to the front.
        assertFalse(device.isFrontCamera)
        viewer.sendCustomCmdMsg(1, "1".toByteArray(), false, true)
        ok { device.isFrontCamera }
        viewer.sendCustomCmdMsg(2, "2".toByteArray(), false, true)
        // Command 2 is answered with a message containing "true".
        ok { "true" in got }
        main.tap(R.id.record_image)
        settle()
        pass(1500)
        // The second tap stops the first recording, which must leave a video file.
        main.tap(R.id.record_image)
        ok { files().any { it.isVideo } }
        main.tap(R.id.record_image)
        pass(1500)
        // Command 4 arrives while the second recording is running; that recording must be saved
        // too, giving two videos, and the record button must be reset.
        viewer.sendCustomCmdMsg(4, "4".toByteArray(), false, true)
        ok { !seen }
        ok { files().count { it.isVideo } == 2 && !main.v(R.id.record_image).isActivated }
        drain()
        main.tap(R.id.front_image)
        // The title reads "not enough viewing time": with no time left, the front-camera button
        // shows this dialog instead of switching.
        assertEquals("观看时长不足", shadowOf(dialog()).title)
        main.tap(R.id.monitor_layout)
        ok { main.v(R.id.front_image) == null && main.v(R.id.tv_add_camera) != null }
        main.tap(R.id.tv_add_camera)
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(VideoCaptureActivity::class.java.name, scan.component!!.className)
        // Returning the camera QR text as the scan result must open the add-camera screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, DialogHelper.cameraQrContent()))
        started(AddCameraActivity::class.java)
        viewer.exitRoom()
    }
}
