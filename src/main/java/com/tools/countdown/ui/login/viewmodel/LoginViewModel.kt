/*
 * Backs the sign-in and package pages with UserRepository calls launched in viewModelScope, so
 * they stop when this view model is cleared. The observing page shows whichever package list was
 * requested last, because getCombos overwrites combos.
 */
package com.tools.countdown.ui.login.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.bean.VipComboModel
import com.tools.countdown.event.PayFinishEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pay.PayStandIn
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.toast

/** SMS sign-in, and the VIP and duration packages with their purchase. */
class LoginViewModel : BaseViewModel<UserRepository>() {
    /**
     * Holds one list at a time; a later getCombos call with another type replaces it.
     */
    val combos = MutableLiveData<List<VipComboModel>>()

    fun sendCode(phone: String) {
        viewModelScope.launch { getRepository().sendSms(phone) { "验证码已发送".toast() } }
    }

    fun login(phone: String, code: String, onLogin: (CenterInfoBean) -> Unit) {
        viewModelScope.launch {
            getRepository().loginSms(phone, code) {
                // The user is stored before onLogin runs, so the caller already sees the signed-in
                // state.
                UserManager.login(it)
                onLogin(it)
            }
        }
    }

    /** type 1: VIP packages, 2: duration packages. */
    fun getCombos(type: Int) {
        viewModelScope.launch { getRepository().getComboList(type) { combos.value = it } }
    }

    fun buy(activity: Activity, combo: VipComboModel) {
        // A missing price is passed as an empty string. After a successful payment, PayFinishEvent
        // is posted for any subscriber.
        PayStandIn.pay(activity, combo.id.toString(), combo.price ?: "") { paid ->
            if (paid) {
                "支付成功".toast()
                EventBus.getDefault().post(PayFinishEvent())
            } else {
                "支付未完成".toast()
            }
        }
    }
}
