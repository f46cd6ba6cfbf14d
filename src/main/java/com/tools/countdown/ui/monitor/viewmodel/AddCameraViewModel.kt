package com.tools.countdown.ui.monitor.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.didichuxing.doraemonkit.util.ToastUtils
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.event.RefreshMonitorEvent
import com.tools.countdown.ui.monitor.activity.MonitorActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.DialogUtils
import unnamed.MonitorRepository

class AddCameraViewModel : BaseViewModel<MonitorRepository>() {
    /** The camera once it is added. */
    private var camera: CameraBean? = null

    fun getCenterInfo(onResult: (CenterInfoBean) -> Unit) {
        viewModelScope.launch { getRepository().getUserInfo(onResult) }
    }

    fun addCamera(deviceId: String, userId: String, onAdded: () -> Unit) {
        viewModelScope.launch {
            getRepository().addCamera(deviceId, userId) {
                camera = it
                EventBus.getDefault().post(RefreshMonitorEvent())
                onAdded()
            }
        }
    }

    fun viewMonitor(activity: FragmentActivity, onOpened: () -> Unit) {
        camera?.let { MonitorActivity.start(activity, it) }
        onOpened()
    }

    fun showRenameDialog(activity: FragmentActivity) {
        val bean = camera ?: return
        DialogUtils.showRenameDialog(activity, bean.name) { name ->
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入设备名")
                return@showRenameDialog
            }
            viewModelScope.launch {
                getRepository().rename(name, bean.id) {
                    ToastUtils.showShort("修改成功")
                    camera = bean.copy(name = name)
                    EventBus.getDefault().post(RefreshMonitorEvent())
                }
            }
        }
    }
}
