package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_splash.xml. */
class ActivitySplashBinding private constructor(
    private val rootView: View,
    val progressBar: ProgressBar,
    val splashAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivitySplashBinding(
            rootView,
            rootView.findViewById(R.id.progress_bar)!!,
            rootView.findViewById(R.id.splash_ad_container)!!
        )
    }
}
