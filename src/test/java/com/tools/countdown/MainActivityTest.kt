package com.tools.countdown

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.monitorfy.realtime.R
import com.tools.countdown.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {

    @Test
    fun launchShowsThreeTabs() {
        server
        val activity = launch(MainActivity::class.java)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).text.toString() }
        assertEquals(listOf("监控", "我的相册", "我的"), names)
    }
}
