/*
 * Drives the add-camera page. addCamera sends the scanned ids to MonitorRepository, keeps the
 * returned camera, and posts RefreshMonitorEvent so the camera list fetches again. viewMonitor and
 * showRenameDialog both act on that kept camera, which stays null until addCamera's callback has
 * run.
 */
package com.tools.countdown.ui.monitor.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.event.RefreshMonitorEvent
import com.tools.countdown.ui.monitor.activity.MonitorActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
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
        // onOpened runs even when no camera has been kept, in which case nothing was opened.
        onOpened()
    }

    /** Renames the added camera through the camera list's own rename. */
    fun showRenameDialog(activity: FragmentActivity) {
        val bean = camera ?: return
        // ViewModelProvider(activity) returns the activity-scoped MonitorViewModel. The kept
        // camera is replaced by a copy with the new name, so a later viewMonitor opens it under
        // that name.
        ViewModelProvider(activity).get(MonitorViewModel::class.java).rename(activity, bean) {
            camera = bean.copy(name = it)
        }
    }
}
