/*
 * Resolves the monitor toolbar's status-bar view, back icon and title; ActivityMonitorBinding
 * passes the view found under R.id.toolbar, so these lookups search only inside that toolbar.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/layout_monitor_toolbar.xml. */
class LayoutMonitorToolbarBinding private constructor(private val rootView: View) : ViewBinding {
    val vStatusBar: View = rootView.findViewById(R.id.v_status_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so it can be called as LayoutMonitorToolbarBinding.bind and found by reflection
         * alike.
         */
        @JvmStatic
        fun bind(rootView: View) = LayoutMonitorToolbarBinding(rootView)
    }
}
