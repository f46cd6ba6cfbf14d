/*
 * Resolves the about screen's views once, in the constructor; the toolbar's children come through
 * a nested LayoutToolbarBinding.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_about_us.xml. */
class ActivityAboutUsBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val tvVersion: TextView = rootView.findViewById(R.id.tv_version)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityAboutUsBinding(rootView)
    }
}
