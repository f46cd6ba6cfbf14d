/*
 * Resolves the main screen's pager, tab strip and mask frame from the inflated root; this layout
 * has no toolbar to nest.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_main.xml. */
class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)
    val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)
    val flMask: FrameLayout = rootView.findViewById(R.id.fl_mask)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityMainBinding(rootView)
    }
}
