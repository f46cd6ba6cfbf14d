/*
 * Static screen for offline reasons, whose content comes entirely from its layout. initView sets
 * the toolbar title and makes the back button finish the activity, and there are no data
 * observers.
 */
package com.tools.countdown.ui.monitor.activity

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityOfflineReasonBinding

class OfflineReasonActivity : BaseActivity<BaseViewModel<*>, ActivityOfflineReasonBinding>(){
    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int = R.layout.activity_offline_reason

    override fun initDataObserver() {}

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "离线原因"
        mDataBinding.toolbar.backButton.setOnClickListener { onBackClick() }
    }

    /**
     * Only closes this screen, and nothing is returned to the caller.
     */
    private fun onBackClick() {
        finish()
    }
}
