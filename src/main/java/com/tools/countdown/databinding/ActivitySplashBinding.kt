/*
 * Resolves the splash screen's progress bar and the frame named for the splash ad; there is no
 * toolbar.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_splash.xml. */
class ActivitySplashBinding private constructor(private val rootView: View) : ViewBinding {
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val splashAdContainer: FrameLayout = rootView.findViewById(R.id.splash_ad_container)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivitySplashBinding(rootView)
    }
}
