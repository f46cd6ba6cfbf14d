/*
 * Supports the camera-side page. User info and status reporting go through MonitorRepository in
 * viewModelScope, and finished recordings are added to the album's file table.
 */
package com.tools.countdown.ui.monitor.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.db.entity.FileEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.MonitorRepository

class CameraViewModel : BaseViewModel<MonitorRepository>() {

    fun getCenterInfo(onResult: (CenterInfoBean) -> Unit) {
        viewModelScope.launch { getRepository().getUserInfo(onResult) }
    }

    /**
     * Requests user info and ignores the result with an empty callback.
     */
    fun refreshUserInfo() = getCenterInfo {}

    fun reportStatus() {
        viewModelScope.launch { getRepository().reportStatus() }
    }

    /** Saves a finished recording to the album's database, also when the page closes meanwhile. */
    fun saveVideo(context: Context, path: String, onSaved: () -> Unit) {
        // MainScope is not tied to this view model, so the insert and onSaved still run after the
        // page is cleared. The row gets the file name, an empty cover, isVideo true and the
        // current time, which puts it first in the album's newest-first list.
        MainScope().launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().fileDao()
                .insert(FileEntity(File(path).name, "", path, true, System.currentTimeMillis()))
            withContext(Dispatchers.Main) { onSaved() }
        }
    }
}
