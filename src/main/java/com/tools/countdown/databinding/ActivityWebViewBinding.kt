/*
 * Resolves the toolbar and WebView that WebViewActivity drives; its status-bar view comes from the
 * nested toolbar binding.
 */
package com.tools.countdown.databinding

import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_web_view.xml. */
class ActivityWebViewBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val webView: WebView = rootView.findViewById(R.id.web_view)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityWebViewBinding(rootView)
    }
}
