package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_about_us.xml. */
class ActivityAboutUsBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutToolbarBinding,
    val tvVersion: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityAboutUsBinding(
            rootView,
            LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.tv_version)!!
        )
    }
}
