package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_main.xml. */
class ActivityMainBinding private constructor(
    private val rootView: View,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
    val flMask: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityMainBinding(
            rootView,
            rootView.findViewById(R.id.view_pager)!!,
            rootView.findViewById(R.id.tab_layout)!!,
            rootView.findViewById(R.id.fl_mask)!!
        )
    }
}
