/*
 * Binds only the toolbar; no other view of this layout has a field.
 */
package com.tools.countdown.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_offline_reason.xml. */
class ActivityOfflineReasonBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityOfflineReasonBinding(rootView)
    }
}
