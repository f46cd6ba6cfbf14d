/*
 * A static about page showing the app name and the installed version.
 */
package com.tools.countdown.ui.mine.activity

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity<BaseViewModel<*>, ActivityAboutUsBinding>() {

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initDataObserver() {}

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "关于我们"
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        // Reads this app's own package, so the text follows whatever version is installed.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        mDataBinding.tvVersion.text = "${getString(R.string.app_name)} v$version"
    }
}
