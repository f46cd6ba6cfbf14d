/*
 * Checks through the album tab that saved snapshots and recordings appear and are listed newest
 * first. The test starts the local server, opens the main screen on the album tab, and waits for
 * the empty view. It then saves an image and a video, waiting after each for the list to grow.
 */
package com.tools.countdown

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.monitorfy.realtime.R
import com.tools.countdown.event.RefreshAlbumEvent
import com.tools.countdown.ui.album.fragment.AlbumFragment
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.monitor.viewmodel.CameraViewModel
import com.tools.countdown.ui.monitor.viewmodel.MonitorViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlbumTest : AppTestBase() {
    /** A snapshot shows in the album tab after RefreshAlbumEvent, and a later recording lists before it. */
    @Test
    fun albumListsNewestFirst() {
        // Reading the property starts the shared local server before the activity makes its
        // requests.
        server
        val activity = launch(MainActivity::class.java)
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        val album = activity.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().single().binding
        settle { album.tvEmpty.visibility == View.VISIBLE }
        val list = album.recyclerView
        MonitorViewModel().saveImage(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        settle { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, album.tvEmpty.visibility)
        // RefreshAlbumEvent is posted from the save's callback, so the album reloads after the
        // video is stored.
        CameraViewModel().saveVideo(activity, File(activity.cacheDir, "rec.mp4").path) { EventBus.getDefault().post(RefreshAlbumEvent()) }
        settle { list.adapter!!.itemCount == 2 }
        // Only the first two characters, the kind of item (recording or snapshot), are compared.
        val names = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.take(2) }
        assertEquals(listOf("录像", "截图"), names)
    }
}
