/*
 * Claims the daily guide reward from the server in viewModelScope, and shows a success toast once
 * the repository's callback runs.
 */
package com.tools.countdown.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserRepository
import unnamed.toast

class MainViewModel : BaseViewModel<UserRepository>() {
    /** The daily guide's reward, granted by the server once a day. */
    fun receiveGuideReward() {
        viewModelScope.launch {
            getRepository().claimReward("guide") { "领取成功".toast() }
        }
    }
}
