/*
 * Backs a camera monitor screen by turning the server's camera list into CameraItem rows and
 * handling rename, delete, reward claim, user refresh, duration report and screenshot saving. Each
 * action runs in viewModelScope through the repository or apiService. On success it either reloads
 * the list with getCameraList, or hands the result to a caller callback and posts
 * RefreshMonitorEvent so other screens reload. Screenshots are written on the IO dispatcher,
 * recorded in the local file table, and announced with RefreshAlbumEvent on the main thread.
 */
package com.tools.countdown.ui.monitor.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import com.didichuxing.doraemonkit.util.ToastUtils
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.db.entity.FileEntity
import com.tools.countdown.event.RefreshAlbumEvent
import com.tools.countdown.event.RefreshMonitorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.AppDatabase
import unnamed.CameraItem
import unnamed.DialogUtils
import unnamed.MonitorRepository
import unnamed.UserManager
import unnamed.VipManager
import unnamed.apiService
import unnamed.onSuccess
import unnamed.otherwise
import unnamed.safeApiCall
import java.io.File
import java.io.FileOutputStream

class MonitorViewModel :
    BaseViewModel<MonitorRepository>() {

    /**
     * Row list observed by the UI, always replaced whole by showPlaceholders or getCameraList.
     */
    val cameraItems = MutableLiveData<List<CameraItem>>()
    /**
     * Count of cameras from the server, not counting the added type 0 rows.
     */
    val cameraCount = MutableLiveData<Int>()
        /**
         * Sets the same two rows getCameraList builds for an empty server list; it assigns value
         * directly, so it must run on the main thread.
         */
        fun showPlaceholders() {
        val list = mutableListOf(
            CameraItem(0, null),
            CameraItem(2, null)
        )
        cameraItems.value = list
    }
    fun seeVideoDuration() {

        viewModelScope.launch {
            // After a successful claim the user is fetched again so UserManager holds the new
            // account data.
            getRepository().claimReward{
                ToastUtils.showShort("领取成功")
                getUserInfo(){
                }
            }

        }

    }

    /**
     * Without onRenamed the list here is reloaded; with it, the caller updates itself and the
     * event lets other screens reload.
     */
    fun rename(activity: FragmentActivity, bean: CameraBean, onRenamed: ((String) -> Unit)? = null) {
        DialogUtils.showRenameDialog(activity, bean.name) {
            // An empty name is rejected before any request is sent.
            if (it.isEmpty()) {
                ToastUtils.showShort("请输入设备名")
                return@showRenameDialog
            }
            viewModelScope.launch {
                getRepository().rename(it, bean.id) {
                    ToastUtils.showShort("修改成功")
                    if (onRenamed == null) {
                        getCameraList()
                    } else {
                        onRenamed.invoke(it)
                        EventBus.getDefault().post(RefreshMonitorEvent())   // 刷新摄像头列表
                    }
                }
            }
        }
    }

    fun delete(activity: FragmentActivity, bean: CameraBean, onDeleted: (() -> Unit)? = null) {
        DialogUtils.showConfirmDialog(activity, "确认要删除吗?", title = "温馨提示") {
            viewModelScope.launch {
                getRepository().delete(bean.id) {
                    ToastUtils.showShort("删除成功")
                    if (onDeleted == null) {
                        getCameraList()
                    } else {
                        onDeleted.invoke()
                        EventBus.getDefault().post(RefreshMonitorEvent())   // 刷新摄像头列表
                    }
                }
            }
        }
    }

    /**
     * The stored user is overwritten before the caller's callback runs.
     */
    fun getUserInfo(onResult: (CenterInfoBean) -> Unit) {
        viewModelScope.launch {
            getRepository().getUserInfo {
                UserManager.saveUser(it)
                onResult.invoke(it)
            }
        }
    }

    fun saveImage(context: Context, bitmap: Bitmap) {
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val dir = File(context.cacheDir, "image")
                if (!dir.exists()) dir.mkdirs()
                // Two shots in the same millisecond would get one name, and the stream below would
                // overwrite the first.
                val filename = "sv_${System.currentTimeMillis()}.png"
                val file = File(dir, filename)
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }

                // 向本地数据库插入这条数据
                val f = FileEntity(
                    file.name,
                    "",
                    file.absolutePath,
                    false,
                    System.currentTimeMillis()
                )
                // Still on the IO dispatcher, so the insert stays off the main thread.
                val dao = AppDatabase.getInstance().getDatabase().fileDao()
                dao.insert(f)

                // The block runs on IO, so the toast and event are switched to the main thread.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("截图成功")
                    EventBus.getDefault().post(RefreshAlbumEvent())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("截图失败")
                }
            }
        }
    }

    /** After a sign-in the stored user, and so the time check, starts from the server again. */
    fun onLoginSuccess() {
        getUserInfo {}
    }

    fun reportCameraDuration() {
        viewModelScope.launch {
            getRepository().reportCameraDuration()
        }
    }

    /**
     * On failure otherwise() handles the result, and both LiveData values keep their last
     * contents.
     */
    fun getCameraList() {
        viewModelScope.launch {
            val result = safeApiCall {
                apiService.getCameraList(HashMap<String, Any>().apply {
                    this["deviceId"] = UserManager.getDeviceId()
                })
            }
            result.onSuccess {
                val list = mutableListOf<CameraItem>()
                if (it.data.isEmpty()) {
                    list.add(CameraItem(0, null))
                    list.add(CameraItem(2, null))
                } else {
                    list.add(CameraItem(0, null))

                    // For example, a VIP user with five cameras gets the rows 0, c0, c1, c2, 0,
                    // c3, c4, 0, because an extra row follows index 2, adPos becomes 4, and then
                    // it becomes 6. Without VIP no extra row is added and adPos stays at 2.
                    var adPos = 2
                    it.data.forEachIndexed { index, cameraBean ->
                        list.add(CameraItem(3, cameraBean))
                        if (index == adPos && VipManager.getInstance().isVip) {
                            list.add(CameraItem(0, null))
                            adPos += 2
                        }
                    }
                }
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                cameraCount.value = it.data.size
                cameraItems.value = list
            }.otherwise()
        }
    }

}
