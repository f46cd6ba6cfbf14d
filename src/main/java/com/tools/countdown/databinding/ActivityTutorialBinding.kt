/*
 * Binds only the toolbar of the tutorial layout.
 */
package com.tools.countdown.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_tutorial.xml. */
class ActivityTutorialBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityTutorialBinding(rootView)
    }
}
