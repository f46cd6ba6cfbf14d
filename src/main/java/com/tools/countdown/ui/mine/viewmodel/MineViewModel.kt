/*
 * Launches user-info, viewing-time and feedback requests on UserRepository in viewModelScope. Each
 * caller's callback goes straight to the repository, so a request still in flight is cancelled
 * along with the view model, and its callback then never runs.
 */
package com.tools.countdown.ui.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import kotlinx.coroutines.launch
import unnamed.UserRepository

class MineViewModel : BaseViewModel<UserRepository>() {

    fun getCenterInfo(onResult: (CenterInfoBean) -> Unit) {
        viewModelScope.launch { getRepository().getUserInfo(onResult) }
    }

    /** duration (left), daily_duration and total_duration (used), in seconds. */
    fun getCameraDuration(onResult: (CenterInfoBean) -> Unit) {
        viewModelScope.launch { getRepository().getDuration(onResult) }
    }

    fun feedback(content: String, onSent: () -> Unit) {
        viewModelScope.launch { getRepository().feedback(content, onSent) }
    }
}
