package com.tools.countdown.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_sms_login.xml. */
class ActivitySmsLoginBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutToolbarBinding,
    val etPhone: EditText,
    val etCode: EditText,
    val tvSendCode: TextView,
    val tvLogin: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivitySmsLoginBinding(
            rootView,
            LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.et_phone)!!,
            rootView.findViewById(R.id.et_code)!!,
            rootView.findViewById(R.id.tv_send_code)!!,
            rootView.findViewById(R.id.tv_login)!!
        )
    }
}
