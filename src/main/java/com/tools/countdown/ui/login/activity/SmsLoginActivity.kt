/*
 * Signs in with a phone number and an SMS code, reading both fields trimmed. The login callback
 * runs after LoginViewModel has passed the user to UserManager.login. Only then is RESULT_OK set
 * and the page closed, so the caller sees RESULT_OK only after a sign-in.
 */
package com.tools.countdown.ui.login.activity

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivitySmsLoginBinding
import com.tools.countdown.ui.login.viewmodel.LoginViewModel

/** Sign-in with phone number and SMS code; comes back with RESULT_OK when signed in. */
class SmsLoginActivity : BaseActivity<LoginViewModel, ActivitySmsLoginBinding>() {

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_sms_login

    override fun initDataObserver() {}

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "手机号登录"
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        // The number is not checked here; whatever the field holds, trimmed, goes to sendCode.
        mDataBinding.tvSendCode.setOnClickListener { viewModel.sendCode(phone()) }
        mDataBinding.tvLogin.setOnClickListener {
            viewModel.login(phone(), mDataBinding.etCode.text.toString().trim()) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun phone() = mDataBinding.etPhone.text.toString().trim()
}
