/*
 * Runs a camera monitor screen that streams the device camera into a TRTC video-call room and lets
 * the user control it from on-screen buttons. initView reads the room credentials from
 * AccountStore and asks for any missing permissions, then enterRoomAndPreview starts the SDK. Most
 * button handlers go through runIfVip, which shows the purchase dialog instead when the access
 * state is 0. While the room is open, two lifecycleScope coroutines run: one re-checks the
 * remaining duration and one reports status on a fixed delay. RtcListener passes SDK callbacks
 * back to the fragment, and remote custom messages replay the same button clicks. releaseRtc is
 * the teardown used by the close button, the toggle button, errors, remote command "4", duration
 * expiry and onDestroy.
 */
package com.tools.countdown.ui.monitor.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.didichuxing.doraemonkit.util.ToastUtils
import com.monitorfy.realtime.R
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tools.countdown.databinding.ActivityCameraBinding
import com.tools.countdown.event.ChangeCameraEvent
import com.tools.countdown.event.RefreshAlbumEvent
import com.tools.countdown.event.ShowMaskEvent
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.monitor.viewmodel.CameraViewModel
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AccountStore
import unnamed.AppConstants
import unnamed.DialogHelper
import unnamed.PermissionHelper
import unnamed.hideView
import unnamed.showView

class CameraFragment : BaseLazyFragment<CameraViewModel, ActivityCameraBinding>() {

    /**
     * 状态上报任务
     */
    private var reportJob: Job? = null

    /**
     * 倒计时任务
     */
    private var countdownJob: Job? = null

    // 是否打开了闪光灯
    private var torchOn = false

    /**
     * The credentials are set in initView. They are lateinit, so a room entry before initView
     * would throw. sdkAppId is parsed with toInt at each entry, so a non-numeric value throws
     * there.
     */
    private lateinit var sdkAppId: String
    private lateinit var userId: String
    private lateinit var userSig: String
    private var roomId: Int = 0
    /**
     * A null rtcCloud means the room is closed; onToggleRoomClick and the button guards read it
     * that way.
     */
    private var rtcCloud: TRTCCloud? = null
    /**
     * Taken from rtcCloud when the room is entered and cleared in releaseRtc; a null value makes
     * the camera buttons show the "open the camera first" toast.
     */
    private var deviceManager: TXDeviceManager? = null
    /**
     * Flipped by each restart. It picks local fill mode 1 (true) or 0 (false) and is sent to
     * remote users as the text "true" or "false".
     */
    private var fillEnabled = false


    /**
     * Only the overall granted flag is used. On success the room is entered directly, without the
     * runIfVip check that onToggleRoomClick applies before its own entry.
     */
    private fun handlePermissionResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (granted) {
            onPermissionGranted()
        } else {
            ToastUtils.showShort("未允许需要的权限，无法打开监控")
        }
    }

    // ----------- 事件处理 -----------
    private fun onCloseClick(view: View) {
        // The SDK is released before ChangeCameraEvent(false) is posted, so subscribers only see
        // the event once the room is closed.
        releaseRtc()
        EventBus.getDefault().post(ChangeCameraEvent(false))
    }

    private fun onHelpClick(view: View) {
        DialogHelper.showHelpDialog(requireActivity())
    }

    private fun onSwitchCameraClick(view: View) {
        runIfVip {
            deviceManager?.let {
                // Passing the negation of isFrontCamera flips the current camera; front becomes
                // back and back becomes front.
                it.switchCamera(!it.isFrontCamera)
            } ?: run {
                ToastUtils.showShort("请开启摄像端后点击")
            }
        }
    }

    private fun onTorchToggle(view: View) {
        runIfVip {
            deviceManager?.let {
                // torchOn is flipped before the SDK call so that releaseRtc knows to switch the
                // torch off later.
                torchOn = !torchOn
                it.enableCameraTorch(torchOn)
                if (torchOn) setTorchIndicatorOn() else clearTorchIndicator()
            } ?: run {
                ToastUtils.showShort("请开启摄像端后点击")
            }
        }
    }

    private fun onRecordClick(view: View) {
        rtcCloud?.let {
            // The button's activated state is the only recording flag; releaseRtc reads it to
            // decide whether a recording must be stopped.
            binding.recordImage.isActivated = !binding.recordImage.isActivated
            if (binding.recordImage.isActivated) {
                val tmpDir = File(requireActivity().cacheDir, "video")
                if (!tmpDir.exists()) {
                    tmpDir.mkdirs()
                }
                // A millisecond timestamp in the name gives each recording its own file inside
                // cache/video. The outcome comes back through onLocalRecordBegin and
                // onLocalRecordComplete.
                val file = File(tmpDir, "r_${System.currentTimeMillis()}.mp4")
                val params = TRTCCloudDef.TRTCLocalRecordingParams()
                params.filePath = file.absolutePath
                rtcCloud?.startLocalRecording(params)
            } else {
                rtcCloud?.stopLocalRecording()
            }
        }
    }

    private fun sendFillModeCmd(remoteUserId: String) {
        // Sends the current fill flag as UTF-8 text under command id 2.
        rtcCloud?.sendCustomCmdMsg(2, fillEnabled.toString().toByteArray(), false, true)
    }

    private fun onAutoFocusClick(view: View) {
        runIfVip {
            if (deviceManager == null) {
                ToastUtils.showShort("请开启摄像端后点击")
                return@runIfVip
            }
            deviceManager?.let {
                it.enableCameraAutoFocus(true)
            }
        }
    }

    /**
     * Restarts the stream with fill mode toggled. It only runs while rtcCloud exists, so
     * fillEnabled stays unchanged when the room is closed.
     */
    private fun onRestartClick(view: View) {
        runIfVip {
            rtcCloud?.let {
                fillEnabled = !fillEnabled
                val params = TRTCCloudDef.TRTCParams()
                params.sdkAppId = sdkAppId.toInt()
                params.userId = userId
                params.roomId = roomId
                params.userSig = userSig
                val cloudVideoParam = TRTCCloudDef.TRTCVideoEncParam()
                cloudVideoParam.enableAdjustRes = false
                cloudVideoParam.videoResolution = 62
                cloudVideoParam.videoResolutionMode = 1
                val localRenderParams = TRTCCloudDef.TRTCRenderParams()
                // Example: if fillEnabled was false, the click makes it true, so the local render
                // uses fill mode 1 and the remote side is sent "true".
                localRenderParams.fillMode = if (fillEnabled) 1 else 0
                it.setLocalRenderParams(localRenderParams)
                it.setVideoEncoderParam(cloudVideoParam)
                // Keeps the camera facing that was active before; with no deviceManager it falls
                // back to false, the back camera.
                val front = deviceManager?.isFrontCamera ?: false
                it.startLocalPreview(front, binding.videoView)
                it.startLocalAudio(1)
                it.setVideoEncoderParam(cloudVideoParam)
                it.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
                // Sent after enterRoom so remote users learn the new fill state.
                it.sendCustomCmdMsg(2, fillEnabled.toString().toByteArray(), false, true)
            } ?: run {
                ToastUtils.showShort("请开启摄像端后点击")
            }
        }
    }

    /**
     * Acts as an open/close switch. If permissions are missing, the request is started and this
     * click ends; the grant callback then enters the room.
     */
    private fun onToggleRoomClick(view: View) {
        if (rtcCloud == null) {
            if (!ensurePermissions()) {
                return
            }
            runIfVip {
                enterRoomAndPreview()
            }
        } else {
            releaseRtc()
        }
    }

    private fun onMaskClick(view: View) {
        runIfVip {
            DialogHelper.showMaskDialog(requireActivity()) {
                EventBus.getDefault().post(ShowMaskEvent())
            }
        }
    }

    // -------------------------------

    private fun runIfVip(action: () -> Unit) {
        // Access state 0 means no access: the purchase dialog is shown and the action is skipped.
        // Any other value runs the action right away.
        if (AccountStore.getAccessState() == 0) {
            showPurchaseDialog()
        } else {
            action.invoke()
        }
    }

    /**
     * Returns true only when nothing is missing. The storage permissions are only checked below
     * Android 11 (API 30). Example: on API 33 with the camera granted but not the microphone, the
     * list is [RECORD_AUDIO], a request starts, and false is returned.
     */
    private fun ensurePermissions(): Boolean {
        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        if (permissions.isNotEmpty()) {
            PermissionHelper.requestPermissions(requireActivity(), permissions) { granted, grantedList, deniedList ->
                handlePermissionResult(granted, grantedList, deniedList)
            }
            return false
        }
        return true
    }

    private fun onPermissionGranted() {
        enterRoomAndPreview()
    }

    /**
     * The timers start before the SDK, so they are already running when the room opens. releaseRtc
     * cancels both of them.
     */
    private fun enterRoomAndPreview() {
        // 启动剩余时长检查
        startCountdown()
        // 启动状态上报定时任务
        startReportTimer()
        // 初始化 TRTC SDK
        rtcCloud = TRTCCloud.sharedInstance(requireContext())
        // The listener keeps the fragment only through a weak reference, so the shared SDK
        // instance does not hold a destroyed fragment.
        rtcCloud?.setListener(RtcListener(this))
        deviceManager = rtcCloud?.deviceManager
        // 进入房间
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = sdkAppId.toInt()
        params.userId = userId
        params.roomId = roomId
        params.userSig = userSig
        val cloudVideoParam = TRTCCloudDef.TRTCVideoEncParam()
        cloudVideoParam.enableAdjustRes = false
        cloudVideoParam.videoResolution = 62
        cloudVideoParam.videoResolutionMode = 1
        // The first preview always uses the back camera (false); switching starts from there.
        rtcCloud?.startLocalPreview(false, binding.videoView)
        rtcCloud?.startLocalAudio(1)
        rtcCloud?.setVideoEncoderParam(cloudVideoParam)
        rtcCloud?.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
    }

    /**
     * The preview image and the activated camera button together show that the room is open. This
     * runs from onEnterRoom.
     */
    private fun showPreview() {
        showView(binding.ivPreview)
        binding.cameraOpenImage.isActivated = true
    }

    /**
     * Runs from onExitRoom and from releaseRtc, so the button returns to its closed state either
     * way.
     */
    private fun hidePreview() {
        hideView(binding.ivPreview)
        binding.cameraOpenImage.isActivated = false
    }

    private fun setTorchIndicatorOn() {
        binding.flashlightImage.isActivated = true
    }

    private fun clearTorchIndicator() {
        binding.flashlightImage.isActivated = false
    }

    /**
     * Order matters: timers stop first so a pending check cannot reopen anything, the SDK stops a
     * recording, leaves the room and drops its listener, the torch is switched off while
     * deviceManager is still set, then the references are nulled and the shared instance
     * destroyed. Safe to call when nothing is running, since every SDK step is null-guarded.
     */
    private fun releaseRtc() {
        cancelCountdownJob()
        cancelReportJob()
        rtcCloud?.let {
            // A recording still running is stopped first. While the page is shown the listener
            // stays, so its completion is saved like one stopped with the record button.
            val recording = binding.recordImage.isActivated
            binding.recordImage.isActivated = false
            if (recording) it.stopLocalRecording()
            it.stopLocalAudio()
            it.stopLocalPreview()
            it.exitRoom()
            if (!recording || view == null) it.setListener(null)
        }
        deviceManager?.let {
            if (torchOn) {
                torchOn = false
                it.enableCameraTorch(false)
                clearTorchIndicator()
            }
        }
        rtcCloud = null
        deviceManager = null
        hidePreview()
        // After this, the next room entry gets the instance again through sharedInstance.
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Remote text commands replay the button clicks through performClick, so they pass the same
     * runIfVip and null checks as taps. "4" closes the room without posting ChangeCameraEvent. Any
     * other text is ignored.
     */
    private fun handleCustomCmd(message: String) {
        when (message) {
            "1" -> binding.frontImage.performClick()
            "2" -> binding.orientationImage.performClick()
            "3" -> binding.focusImage.performClick()
            "4" -> releaseRtc()
        }
    }

    /**
     * 开启倒计时任务
     */
    private fun startCountdown() {
        // Each run waits DEFAULT_CHECK_TIME and then fetches the account info. A duration of 0
        // tears down the room and offers a purchase; otherwise the method calls itself, which
        // replaces countdownJob with the new job.
        countdownJob = lifecycleScope.launch {
            delay(AppConstants.DEFAULT_CHECK_TIME)
            viewModel.getCenterInfo {
                if (it.duration == 0) {
                    releaseRtc()
                    showPurchaseDialog()
                    return@getCenterInfo
                }
                startCountdown()
            }
        }
    }

    /**
     * 取消倒计时任务
     */
    private fun cancelCountdownJob() {
        // Cancels only the most recent job. A null value means the countdown never started.
        if (countdownJob != null) {
            countdownJob?.cancel()
        }
    }

    /**
     * The first callback opens the duration purchase page. The second asks the host to obtain
     * duration and refreshes user info on success. The cast requires the host activity to be a
     * BaseActivity.
     */
    private fun showPurchaseDialog() {
        DialogHelper.showDurationDialog(requireActivity(), {
            startActivity(Intent(requireContext(), DurationPackageActivity::class.java))
        }, {
            (requireActivity() as BaseActivity<*, *>).obtainDuration(onSuccess = {
                // 刷新个人信息
                viewModel.refreshUserInfo()
            })
        })
    }

    /**
     * 启动状态上传的定时任务
     */
    private fun startReportTimer() {
        reportJob = lifecycleScope.launch {
            // The loop only ends when cancelled, either by cancelReportJob or by lifecycleScope;
            // delay is where the cancellation takes effect.
            while (true) {
                delay(AppConstants.DEFAULT_REPORT_TIME)
                viewModel.reportStatus()
            }
        }
    }

    /**
     * 取消定时任务
     */
    private fun cancelReportJob() {
        reportJob?.cancel()
    }

    /**
     * A result of 0 with a path saves the file through the view model, then shows a toast and
     * posts RefreshAlbumEvent so the album reloads. A result of 0 without a path is reported as a
     * failure, -3 is reported as "too short", and any other code is shown as is.
     */
    private fun notifyRecordComplete(result: Int, path: String?) {
        when (result) {
            0 -> {
                if (!path.isNullOrEmpty()) {
                    viewModel.saveVideo(requireContext(),path){
                        ToastUtils.showShort("录制成功")
                        EventBus.getDefault().post(RefreshAlbumEvent())
                    }
                } else {
                    ToastUtils.showShort("录制失败：未找到录制文件")
                }
            }
            -3 -> ToastUtils.showShort("录制失败：录制时间太短")
            else -> ToastUtils.showShort("录制失败：errorCode[$result]")
        }
    }

    /**
     * 0 means recording began; any other code is shown in the failure toast.
     */
    private fun showRecordStartResult(result: Int) {
        if (result == 0) {
            ToastUtils.showShort("已开始录制")
        } else {
            ToastUtils.showShort("录制失败：errorCode[$result]")
        }
    }

    /**
     * Each callback first fetches the fragment from the weak reference and returns silently once
     * it has been collected.
     */
    private class RtcListener(fragment: CameraFragment) : TRTCCloudListener() {

        private val fragmentRef = WeakReference(fragment)

        override fun onEnterRoom(result: Long) {
            val fragment = fragmentRef.get() ?: return
            fragment.showPreview()
        }

        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
            val fragment = fragmentRef.get() ?: return
            ToastUtils.showShort("监控异常：$errMsg[$errCode]")
            // Every error shows a toast, but only error code -3301 also tears down the room.
            if (errCode == -3301) {
                fragment.releaseRtc()
            }
        }

        override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray?) {
            super.onRecvCustomCmdMsg(userId, cmdID, seq, message)
            // The command id is not checked; any message text is decoded as UTF-8 and matched in
            // handleCustomCmd.
            if (null != message) {
                val fragment = fragmentRef.get() ?: return
                fragment.handleCustomCmd(String(message, Charsets.UTF_8))
            }
        }

        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
            if (!userId.isNullOrEmpty()) {
                val fragment = fragmentRef.get() ?: return
                // Each remote user who joins gets the current fill flag right away.
                fragment.sendFillModeCmd(userId)
            }
        }

        override fun onExitRoom(reason: Int) {
            val fragment = fragmentRef.get() ?: return
            fragment.hidePreview()
        }

        override fun onLocalRecordBegin(errCode: Int, storagePath: String?) {
            super.onLocalRecordBegin(errCode, storagePath)
            val fragment = fragmentRef.get() ?: return
            fragment.showRecordStartResult(errCode)
        }

        override fun onLocalRecording(duration: Long, storagePath: String?) {
            // Progress ticks are passed to the base class only; nothing is shown for them.
            super.onLocalRecording(duration, storagePath)
        }

        override fun onLocalRecordComplete(errCode: Int, storagePath: String?) {
            super.onLocalRecordComplete(errCode, storagePath)
            val fragment = fragmentRef.get() ?: return
            fragment.notifyRecordComplete(errCode, storagePath)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initView() {
        // Credentials must be loaded before ensurePermissions, because enterRoomAndPreview reads
        // them either here or later from the permission callback.
        roomId = AccountStore.getRoomId()
        userId = AccountStore.getUserId()
        sdkAppId = AccountStore.getSdkAppId()
        userSig = AccountStore.getUserSig()

        if (ensurePermissions()){
            enterRoomAndPreview()
        }

        // The click listeners are set up whether or not the room opened, so the toggle button can
        // retry after a denial.
        initListener()
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        // Leaving the screen always runs teardown, which stops the timers and destroys the SDK
        // instance even if the room was never opened.
        super.onDestroy()
        releaseRtc()
    }

    override fun lazyLoadData() {

    }

    private fun initListener() {
        binding.monitorLayout.setOnClickListener {
            onCloseClick(it)
        }

        binding.qrcodeImage.setOnClickListener {
            onHelpClick(it)
        }

        binding.frontImage.setOnClickListener {
            onSwitchCameraClick(it)
        }

        binding.recordImage.setOnClickListener {
            onRecordClick(it)
        }

        binding.orientationImage.setOnClickListener {
            onRestartClick(it)
        }

        binding.offScreenImage.setOnClickListener {
            onMaskClick(it)
        }

        binding.focusImage.setOnClickListener {
            onAutoFocusClick(it)
        }

        binding.flashlightImage.setOnClickListener {
            onTorchToggle(it)
        }

        binding.cameraOpenImage.setOnClickListener {
            onToggleRoomClick(it)
        }
    }
}
