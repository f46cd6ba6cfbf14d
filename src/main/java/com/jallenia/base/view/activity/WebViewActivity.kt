/*
 * Shows one web page under the shared toolbar, using the plain BaseViewModel because it keeps no
 * data of its own.
 */
package com.jallenia.base.view.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityWebViewBinding

/** Opens the page given in the "url" extra; the title follows the page's. */
class WebViewActivity : BaseActivity<BaseViewModel<*>, ActivityWebViewBinding>() {

    /**
     * Returning the toolbar's status-bar view makes BaseActivity apply the immersion bar to it.
     */
    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initDataObserver() {}

    override fun initView() {
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        mDataBinding.webView.webViewClient = WebViewClient()
        mDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title clears the text.
                mDataBinding.toolbar.titleText.text = title
            }
        }
        mDataBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
