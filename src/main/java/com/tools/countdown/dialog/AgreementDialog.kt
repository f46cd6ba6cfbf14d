/*
 * Builds an AlertDialog showing the user agreement and privacy policy links taken from
 * ConfigManager. Agreeing runs the callback set through setOnAgreeListener; refusing finishes the
 * activity passed to the constructor.
 */
package com.tools.countdown.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.ConfigManager

/** The privacy agreement; it cannot be dismissed without a choice, and refusing leaves the app. */
class AgreementDialog(private val activity: Activity) : DialogFragment() {
    private var onAgree: (() -> Unit)? = null

    /**
     * With no listener set, agreeing only closes the dialog.
     */
    fun setOnAgreeListener(listener: () -> Unit) {
        onAgree = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and touches outside are ignored, so one of the two buttons is the only way
        // out.
        isCancelable = false
        return AlertDialog.Builder(activity).setTitle("用户协议与隐私政策")
            .setMessage("请阅读并同意《用户协议》(${ConfigManager.getUserAgreementUrl()})和《隐私政策》(${ConfigManager.getPrivacyPolicyUrl()})后使用本应用。")
            .setPositiveButton("同意") { _, _ -> onAgree?.invoke() }
            .setNegativeButton("不同意") { _, _ -> activity.finish() }
            .create()
    }
}
