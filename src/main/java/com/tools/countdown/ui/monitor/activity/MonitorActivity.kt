/*
 * Shows one camera's live video by joining a TRTC room as a viewer, with the camera passed in as a
 * Parcelable extra. `start` stores the bean under "DATA", `initView` reads it back, sets the
 * title, enters the room and wires the buttons. SDK callbacks come through `CloudListener`. When
 * the remote video appears, `showRemoteVideo` records the user and starts a repeating report loop
 * and a duration check. When it goes away, `stopRemoteVideo` cancels both. If the check finds no
 * duration left, `stopMonitor` leaves the room and tears down the shared SDK instance before
 * `AccessGuard` routes the user onward.
 */
package com.tools.countdown.ui.monitor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.BaseActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.monitorfy.realtime.R
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.databinding.ActivityMonitorBinding
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.monitor.viewmodel.MonitorViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccessGuard
import unnamed.Constants
import unnamed.LogUtil
import unnamed.TrtcConfig
import unnamed.ViewUtils

class MonitorActivity : BaseActivity<MonitorViewModel, ActivityMonitorBinding>() {

    private lateinit var cameraBean: CameraBean
    /**
     * Empty means no remote stream is shown; the snapshot and command 4 buttons check it, and
     * `applyRenderMode` targets it.
     */
    private var remoteUserId: String = ""
    /**
     * Set to null in `stopMonitor`, so later taps on the command or mute buttons do nothing
     * through the safe calls.
     */
    private var mTRTCCloud: TRTCCloud? = null
    private var mDeviceManager: TXDeviceManager? = null
    /**
     * Starts false, so the first tap on the mute row mutes all remote audio.
     */
    private var isAudioMute = false

    companion object {
        /**
         * The key "DATA" must match the one `initView` reads; a missing extra makes `initView`
         * throw in both API branches.
         */
        fun start(context: Context, data: CameraBean) {
            val intent = Intent(context, MonitorActivity::class.java)
            intent.putExtra("DATA", data)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_monitor
    }

    override fun initViewModel() {

    }

    override fun initDataObserver() {

    }


    override fun getStatusBarView(): View {
        return mBind.toolbar.vStatusBar
    }


    override fun initView() {
        // API 33 and up use the typed overload; older versions use the deprecated untyped call
        // plus a cast.
        cameraBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("DATA", CameraBean::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("DATA") as CameraBean
        }
        mBind.toolbar.tvTitle.text = cameraBean.name
        // `initTrtc` reads `cameraBean.room_id`, so it must run after `cameraBean` is assigned.
        initTrtc()
        initListener()
    }

    private fun initListener() {
        mBind.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBind.tvOfflineReason.setOnClickListener {
            startActivity(Intent(this, OfflineReasonActivity::class.java))
        }
        // Commands 1 to 3 send their own id as the text payload, with the same two flags (false,
        // true) as command 4, whether or not a remote user is present.
        mBind.btnCmd1.setOnClickListener {
            mTRTCCloud?.sendCustomCmdMsg(
                1,
                "1".toByteArray(),
                false,
                true
            )
        }
        mBind.btnCmd2.setOnClickListener {
            mTRTCCloud?.sendCustomCmdMsg(
                2,
                "2".toByteArray(),
                false,
                true
            )
        }
        mBind.btnCmd3.setOnClickListener {
            mTRTCCloud?.sendCustomCmdMsg(
                3,
                "3".toByteArray(),
                false,
                true
            )
        }
        mBind.llMute.setOnClickListener {
            changeAudioMute()
        }
        mBind.tvRename.setOnClickListener {
            // The callback receives the new name and shows it in the toolbar.
            viewModel.rename(this,cameraBean){
                mBind.toolbar.tvTitle.text = it
            }
        }
        mBind.tvDelete.setOnClickListener {
            viewModel.delete(this,cameraBean){
                finish()
            }
        }
        // Unlike commands 1 to 3, this one is sent only while a remote video user is known.
        mBind.btnCmd4.setOnClickListener {
            if (remoteUserId.isNotEmpty()) {
                mTRTCCloud?.sendCustomCmdMsg(
                    4,
                    "4".toByteArray(),
                    false,
                    true
                )
            }
        }
        mBind.ivToolToggle.setOnClickListener {
            // The activated flag is flipped first and then decides whether the tool panel is shown
            // or hidden.
            mBind.ivToolToggle.isActivated = !mBind.ivToolToggle.isActivated
            if (mBind.ivToolToggle.isActivated) {
                ViewUtils.show(mBind.clTool)
            } else {
                ViewUtils.hide(mBind.clTool)
            }
        }
        mBind.tvSnapshot.setOnClickListener {
            // Snapshots take a frame of the remote big stream, so they are skipped while no remote
            // user is set.
            if (remoteUserId.isNotEmpty()) {
                mTRTCCloud?.snapshotVideo(
                    remoteUserId,
                    TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                    TRTCCloudDef.TRTC_SNAPSHOT_SOURCE_TYPE_STREAM,
                    object : TRTCCloudListener.TRTCSnapshotListener {
                        override fun onSnapshotComplete(bitmap: Bitmap?) {
                            // A null bitmap means the snapshot failed, so only a toast is shown
                            // and nothing is saved.
                            if (bitmap == null) {
                                ToastUtils.showShort("截图失败")
                                return
                            }
                            viewModel.saveImage(this@MonitorActivity, bitmap)
                        }
                    })
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
        stopMonitor()
    }

    //计时任务
    private var countdownJob: Job? = null

    //开始计时
    private fun startCountdown() {
        // Each run waits `DEFAULT_CHECK_TIME` and then fetches user info. A nonzero duration calls
        // `startCountdown` again, which replaces `countdownJob`, so cancelling the latest job
        // stops the chain. For example, if the fetches return 5 and then 0, the session stops
        // after the second wait.
        countdownJob = lifecycleScope.launch {
            delay(Constants.DEFAULT_CHECK_TIME)
            viewModel.getUserInfo {
                if (it.duration == 0) {
                    stopMonitor()
                    showPackageOrLogin()
                } else {
                    startCountdown()
                }
            }
        }
    }

    //取消计时任务
    private fun cancelCountdown() {
        countdownJob?.cancel()
    }

    //上报任务
    private var reportJob: Job? = null


    private fun stopMonitor() {
        // The local preview and audio are stopped and the room is exited before the listener is
        // detached, so exit-time callbacks can still reach `CloudListener`.
        mTRTCCloud?.run {
            stopLocalAudio()
            stopLocalPreview()
            exitRoom()
            setListener(null)
        }
        // The field is cleared before the shared instance is destroyed, so no later safe call
        // reaches a destroyed object.
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
        ViewUtils.show(mBind.llCameraClosed)
        ViewUtils.hide(mBind.videoView)
        ViewUtils.hide(mBind.flVideo)
        // The UI is put back in the same camera-closed state that `stopRemoteVideo` produces, and
        // both timers are cancelled.
        clearVideoActive()
        cancelReport()
        cancelCountdown()
    }

    //取消上报
    private fun cancelReport() {
        reportJob?.cancel()
    }

    //开始上报
    private fun startReport() {
        // Runs until cancelled. The first report comes one `DEFAULT_REPORT_TIME` after video
        // appears, not immediately.
        reportJob = lifecycleScope.launch {
            while (true) {
                delay(Constants.DEFAULT_REPORT_TIME)
                viewModel.reportCameraDuration()
            }
        }
    }

    private fun initTrtc() {
        // `applicationContext` keeps the process-wide instance from referencing this Activity.
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        mTRTCCloud?.setListener(CloudListener(this))
        mDeviceManager = mTRTCCloud?.deviceManager
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = TrtcConfig.sdkAppId().toInt()
        params.userId = TrtcConfig.userId()
        params.roomId = cameraBean.room_id
        params.userSig = TrtcConfig.userSig()
        // No local camera or microphone is started here; the activity only renders remote video
        // after entering the room.
        mTRTCCloud?.stopLocalPreview()
        mTRTCCloud?.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
    }

    private fun changeAudioMute() {
        // The flag flips first, so the SDK mute state and the icon's activated state always match
        // it.
        isAudioMute = !isAudioMute
        mTRTCCloud?.muteAllRemoteAudio(isAudioMute)
        mBind.ivMute.isActivated = isAudioMute
    }

    /**
     * A nested class holding only a weak reference, so the SDK's listener does not keep a finished
     * activity alive; once the activity is collected, callbacks are dropped.
     */
    private class CloudListener(activity: MonitorActivity) : TRTCCloudListener() {
        private val activityRef: WeakReference<MonitorActivity> = WeakReference(activity)

        /**
         * The enter, exit and local-record callbacks only log.
         */
        override fun onEnterRoom(result: Long) {
            LogUtil.log("ws===sdk callback onEnterRoom result=$result")
        }

        override fun onExitRoom(reason: Int) {
            LogUtil.log("ws===sdk callback onExitRoom reason=$reason")
        }

        override fun onLocalRecordBegin(errCode: Int, storagePath: String) {
            super.onLocalRecordBegin(errCode, storagePath)
            LogUtil.log("ws===onLocalRecordBegin errCode=$errCode storagePath=$storagePath")
        }

        override fun onLocalRecording(duration: Long, storagePath: String) {
            super.onLocalRecording(duration, storagePath)
            LogUtil.log("ws===onLocalRecording duration=$duration storagePath=$storagePath")
        }

        override fun onLocalRecordComplete(errCode: Int, storagePath: String) {
            super.onLocalRecordComplete(errCode, storagePath)
            LogUtil.log("ws===onLocalRecordComplete errCode=$errCode storagePath=$storagePath")
        }

        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            // If the activity is gone, even the toast is skipped.
            val activity = activityRef.get() ?: return
            ToastUtils.showShort("监控异常：$errMsg[$errCode]")
            //进房失败
            if (errCode == -3301) {
                activity.stopMonitor()
            }
        }

        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            if (available) {
                activityRef.get()?.showRemoteVideo(userId)
            } else {
                activityRef.get()?.stopRemoteVideo(userId)
            }
        }

        override fun onRecvCustomCmdMsg(userId: String, cmdId: Int, seq: Int, message: ByteArray?) {
            super.onRecvCustomCmdMsg(userId, cmdId, seq, message)
            // A null payload is ignored; the bytes are decoded as UTF-8, Kotlin's default for
            // `String(ByteArray)`.
            message?.let {
                activityRef.get()?.applyRenderMode(cmdId,String(it))
            }
        }

    }

    private fun applyRenderMode(cmdId: Int, message: String) {
        // Only command 2 is handled. A message of "true" sets `fillMode` 1, and any other text,
        // for example "false", sets 0. Other command ids are ignored.
        when (cmdId) {
            2 -> {
                val params = TRTCCloudDef.TRTCRenderParams()
                params.fillMode = if (message == "true") 1 else 0
                mTRTCCloud?.setRemoteRenderParams(
                    remoteUserId,
                    TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                    params
                )
            }
        }
    }

    private fun showRemoteVideo(userId: String) {
        // Stored first so that snapshots, command 4 and render-mode changes target this user.
        remoteUserId = userId
        mTRTCCloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mBind.videoView)
        ViewUtils.invisible(mBind.llCameraClosed)
        ViewUtils.show(mBind.videoView)
        ViewUtils.show(mBind.flVideo)
        markVideoActive()
        // A repeated available callback replaces the running timers instead of doubling them.
        cancelReport()
        cancelCountdown()
        startReport()
        startCountdown()
    }

    private fun stopRemoteVideo(userId: String) {
        // Cleared first, so the snapshot and command 4 guards stop acting right away.
        remoteUserId = ""
        mTRTCCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        ViewUtils.show(mBind.llCameraClosed)
        ViewUtils.hide(mBind.videoView)
        ViewUtils.hide(mBind.flVideo)
        clearVideoActive()
        cancelReport()
        cancelCountdown()
    }

    private fun showPackageOrLogin() {
        // `AccessGuard` chooses between the login path, which calls `onLoginSuccess` afterwards,
        // and opening the duration package screen.
        AccessGuard.check(
            this,
            onLoginRequired = {
                toLogin(onSuccess = {
                    viewModel.onLoginSuccess()
                })
            },
            onPermissionRequired = {
                startActivity(Intent(this, DurationPackageActivity::class.java))
            }
        )
    }




    private fun markVideoActive() {
        // Command 4's button shows as activated only while remote video is displayed;
        // `clearVideoActive` resets it on both stop paths.
        mBind.btnCmd4.isActivated = true
    }

    private fun clearVideoActive() {
        mBind.btnCmd4.isActivated = false
    }

}
