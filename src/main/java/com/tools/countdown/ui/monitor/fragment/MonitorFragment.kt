/*
 * Shows the user's cameras and the actions around them, and serves as the adapter's
 * OnMonitorListener so row taps come back here. The list lives in MonitorViewModel: lazyLoadData
 * shows placeholders and then fetches, and a RefreshMonitorEvent or LoginEvent fetches again.
 * cameraItems and cameraCount are observed on the view lifecycle. Adding a camera scans a QR code,
 * checks its JSON for deviceId and userId, and then opens AddCameraActivity. Turning this phone
 * into a camera posts ChangeCameraEvent(true), but only for a signed-in user.
 */
package com.tools.countdown.ui.monitor.fragment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.monitorfy.realtime.R
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.databinding.FragmentMonitorBinding
import com.tools.countdown.event.ChangeCameraEvent
import com.tools.countdown.event.LoginEvent
import com.tools.countdown.event.RefreshMonitorEvent
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.monitor.activity.AddCameraActivity
import com.tools.countdown.ui.monitor.activity.MonitorActivity
import com.tools.countdown.ui.monitor.activity.VideoCaptureActivity
import com.tools.countdown.ui.monitor.adapter.MonitorAdapter
import com.tools.countdown.ui.monitor.viewmodel.MonitorViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.OnMonitorListener
import unnamed.UserManager
import unnamed.toast

/** The camera list: add by scanning a camera's QR code, watch, rename, delete. */
class MonitorFragment : BaseLazyFragment<MonitorViewModel, FragmentMonitorBinding>(), OnMonitorListener {

    /**
     * Created in initView with the view model and this fragment as listener; the observer's ?.
     * skips any list that arrives while it is still null.
     */
    private var adapter: MonitorAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_monitor

    override fun initView() {
        adapter = MonitorAdapter(viewModel, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvAddCamera.setOnClickListener { onAddMonitor() }
        binding.tvUseCamera.setOnClickListener {
            // A signed-out user gets the login prompt instead, which opens SMS sign-in, and the
            // camera page is not shown.
            if (UserManager.instance.isLogin()) {
                EventBus.getDefault().post(ChangeCameraEvent(true))
            } else {
                DialogHelper.showLoginDialog(requireContext()) {
                    startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
                }
            }
        }
        // Viewing time is credited only from onReward; the trailing lambda is empty.
        binding.tvSeeVideo.setOnClickListener {
            (requireActivity() as BaseActivity<*, *>).showRewardVideoAd(onReward = { viewModel.seeVideoDuration() }) {}
        }
    }

    override fun initDataObserver() {
        viewModel.cameraItems.observe(viewLifecycleOwner) { adapter?.setList(it) }
        viewModel.cameraCount.observe(viewLifecycleOwner) { binding.tvCount.text = "我的摄像头($it)" }
    }

    override fun lazyLoadData() {
        // Placeholders fill the list first, so it is not blank while getCameraList is in flight.
        viewModel.showPlaceholders()
        viewModel.getCameraList()
    }

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMonitorEvent(event: RefreshMonitorEvent) = viewModel.getCameraList()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) = viewModel.getCameraList()

    /** Registered on the activity for each scan: this fragment object is destroyed and put back when the camera page shows. */
    override fun onAddMonitor() {
        lateinit var scanLauncher: ActivityResultLauncher<ScanOptions>
        // lateinit lets the callback unregister the launcher it belongs to. A cancelled scan still
        // calls back, with null contents, so every scan frees the "scan" key before the next one
        // registers it.
        scanLauncher = requireActivity().activityResultRegistry.register("scan", ScanContract()) {
            scanLauncher.unregister()
            onScanned(it.contents)
        }
        // VideoCaptureActivity serves as the scanner screen, with the beep turned off.
        scanLauncher.launch(ScanOptions().setCaptureActivity(VideoCaptureActivity::class.java).setBeepEnabled(false))
    }

    /**
     * Watching opens the monitor page. Rename and delete are handed to the view model together
     * with the activity.
     */
    override fun onMonitorClick(bean: CameraBean) = MonitorActivity.start(requireContext(), bean)

    override fun onRenameMonitor(bean: CameraBean) = viewModel.rename(requireActivity(), bean)

    override fun onDeleteMonitor(bean: CameraBean) = viewModel.delete(requireActivity(), bean)

    /** The camera phone's QR code (DialogHelper.cameraQrContent) holds its device id and user id. */
    private fun onScanned(contents: String?) {
        // A cancelled scan gives null contents and ends here without a toast.
        contents ?: return
        // Text that is not JSON makes fromJson throw, and runCatching turns that into null. A
        // non-string value such as a number fails the as? String cast. Both cases reach the
        // not-a-camera toast, as does {"deviceId":"d1","userId":""}, whose userId is empty.
        val map = runCatching { Gson().fromJson(contents, Map::class.java) }.getOrNull()
        val deviceId = map?.get("deviceId") as? String
        val userId = map?.get("userId") as? String
        if (deviceId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            "不是摄像头的二维码".toast()
        } else {
            AddCameraActivity.start(requireContext(), deviceId, userId)
        }
    }
}
