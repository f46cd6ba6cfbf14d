/*
 * Resolves the sign-in screen's toolbar, phone and code inputs, and the send-code and login texts
 * once, when bind runs.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_sms_login.xml. */
class ActivitySmsLoginBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val etPhone: EditText = rootView.findViewById(R.id.et_phone)
    val etCode: EditText = rootView.findViewById(R.id.et_code)
    val tvSendCode: TextView = rootView.findViewById(R.id.tv_send_code)
    val tvLogin: TextView = rootView.findViewById(R.id.tv_login)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivitySmsLoginBinding(rootView)
    }
}
