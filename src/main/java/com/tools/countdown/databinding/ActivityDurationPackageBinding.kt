/*
 * Resolves the duration-package screen's nested toolbar, package list and tvBuy text once, when
 * bind runs.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_duration_package.xml. */
class ActivityDurationPackageBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val rvPackage: RecyclerView = rootView.findViewById(R.id.rv_package)
    val tvBuy: TextView = rootView.findViewById(R.id.tv_buy)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityDurationPackageBinding(rootView)
    }
}
