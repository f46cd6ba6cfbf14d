/*
 * Finishes one-key and WeChat sign-in by exchanging the gateway token or the WeChat code through
 * UserRepository. The user the repository returns goes straight to UserManager.login.
 */
package com.tools.countdown.ui.monitor.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserManager
import unnamed.UserRepository

class HomeViewModel : BaseViewModel<UserRepository>() {
    /** One-key sign-in with the gateway's token. */
    fun loginWithToken(token: String) {
        viewModelScope.launch { getRepository().loginToken(token, UserManager::login) }
    }

    fun loginWithWeChat(code: String) {
        viewModelScope.launch { getRepository().loginWechat(code, UserManager::login) }
    }
}
