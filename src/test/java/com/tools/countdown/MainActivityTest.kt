/*
 * Checks the main screen against the local server: tab names and colours, the first-launch chain
 * of ads, dialogs and receivers, and the guide reward. It also covers per-tab interstitials,
 * double-back exit, the privacy mask, the return-from-background splash and TaskChain's own
 * ordering. Ad counts are compared with AdSdk.interstitialsShown as read during the test, because
 * the counter keeps growing across tests. Tests that skip the first-launch chain store the
 * agreement flag before launching.
 */
package com.tools.countdown

import ads.AdSdk
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jallenia.ad.taskchain.TaskChain
import com.jallenia.ad.taskchain.TaskType
import com.jallenia.ad.taskchain.listener.TaskChainListener
import com.monitorfy.realtime.R
import com.tools.countdown.service.BatteryReceiver
import com.tools.countdown.ui.album.fragment.AlbumFragment
import com.tools.countdown.ui.main.activity.FrontActivity
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.monitor.activity.TutorialActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AccountStore
import unnamed.SPUtil
import unnamed.UserManager
import unnamed.UserRepository

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Picks the newest shown AlertDialog whose title contains the text, so a dialog shown again is
     * taken in its latest instance.
     */
    private fun dialog(title: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { title in "${shadowOf(it).title}" }
    private fun battery() = shadowOf(app).registeredReceivers.any { it.broadcastReceiver is BatteryReceiver }
    /**
     * Builds the token from the nanosecond clock, padded to nine digits, so each call gives a
     * different token; saveUser stores the answer without posting a login event.
     */
    private fun signIn() = runBlocking {
        UserRepository().loginToken("gw:13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')) { UserManager.saveUser(it) }
    }

    @Test
    fun launchShowsThreeTabs() {
        server
        val activity = launch(MainActivity::class.java)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).text.toString() }
        assertEquals(listOf("监控", "我的相册", "我的"), names)
    }

    /** Signed out: interstitial, guide, interstitial, agreement (saved), battery receiver, tutorial; no tab interstitial before agreeing. */
    @Test
    fun firstLaunchRunsTheChainInOrder() {
        server
        val ads = AdSdk.interstitialsShown
        val a = launch(MainActivity::class.java)
        assertEquals(ads + 1, AdSdk.interstitialsShown)
        // Declining the daily-bonus guide moves the chain on to the second interstitial.
        dialog("每日福利").getButton(BUTTON_NEGATIVE).performClick(); settle()
        assertEquals(ads + 2, AdSdk.interstitialsShown)
        // Before the agreement is accepted, a tab tap shows no interstitial, and the battery
        // receiver is not registered yet.
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick(); settle()
        assertEquals(ads + 2, AdSdk.interstitialsShown)
        assertFalse(battery())
        // Accepting stores is_accept_agreement, registers the battery receiver and ends the chain
        // with the tutorial.
        dialog("用户协议").getButton(BUTTON_POSITIVE).performClick(); settle()
        assertTrue(SPUtil.get("is_accept_agreement", false) as Boolean)
        assertTrue(battery())
        assertEquals(TutorialActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Signed in: taking the guide plays the reward video and the server grants the guide reward. */
    @Test
    fun signedInGuideGrantsReward() {
        server
        signIn()
        val before = UserManager.getUser()!!.duration
        launch(MainActivity::class.java)
        dialog("每日福利").getButton(BUTTON_POSITIVE).performClick()
        // Waits for the server's reward to reach the stored user; the guide reward must add
        // exactly 1800 to duration.
        settle { UserManager.getUser()!!.duration > before }
        assertEquals(before + 1800, UserManager.getUser()!!.duration)
    }

    /** A tab tap shows its page and restyles; after the agreement one interstitial per tab, none for VIP. */
    @Test
    fun tabsRestyleAndShowOneInterstitialEach() {
        server
        // Storing the agreement flag first skips the first-launch chain, so only tab interstitials
        // are counted.
        SPUtil.put("is_accept_agreement", true)
        val a = launch(MainActivity::class.java)
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        val colors = { (0..2).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).currentTextColor } }
        val (on, off) = Color.parseColor("#FF2557F5") to Color.parseColor("#FF999999")
        assertEquals(listOf(on, off, off), colors())
        val ads = AdSdk.interstitialsShown
        tabs.getTabAt(1)!!.view.performClick(); settle()
        assertEquals(1, a.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(a.supportFragmentManager.fragments.first { it is AlbumFragment }.isResumed)
        assertEquals(listOf(off, on, off), colors())
        assertEquals(ads + 1, AdSdk.interstitialsShown)
        // Neither tab 0, the starting page, nor a second visit to tab 1 may add an interstitial.
        tabs.getTabAt(0)!!.view.performClick(); settle()
        tabs.getTabAt(1)!!.view.performClick(); settle()
        assertEquals(ads + 1, AdSdk.interstitialsShown)
        // Makes the user VIP on the server and refreshes the stored copy, so tab 2 must then show
        // no interstitial.
        signIn(); server.setVip(AccountStore.getUserId(), true); runBlocking { UserRepository().getUserInfo {} }
        tabs.getTabAt(2)!!.view.performClick(); settle()
        assertEquals(ads + 1, AdSdk.interstitialsShown)
    }

    /** One back shows the toast, a second within 2 s leaves, one after 2 s does not. */
    @Test
    fun backTwiceLeaves() {
        server
        val a = launch(MainActivity::class.java)
        // Under Robolectric, SystemClock.sleep moves the simulated clock forward instead of
        // waiting.
        SystemClock.sleep(2100)
        a.onBackPressed(); settle()
        assertEquals("再按一次退出应用", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        SystemClock.sleep(2100)
        // After 2.1 s the earlier back no longer counts, so this press only arms exit again, and
        // the immediate next one finishes.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** The camera page's mask button shows the mask; one touch keeps it, two within 500 ms hide it. */
    @Test
    fun maskShowsAndHidesOnDoubleTouch() {
        server
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val a = launch(MainActivity::class.java)
        a.findViewById<View>(R.id.tv_use_camera).performClick(); settle()
        a.findViewById<View>(R.id.off_screen_image).performClick(); settle()
        dialog("防偷窥").getButton(BUTTON_POSITIVE).performClick(); settle()
        val mask = a.findViewById<View>(R.id.fl_mask)
        assertTrue(mask.isShown)
        // Both touches carry time 0 and no clock moves between them, so the second falls inside
        // the 500 ms window.
        val down = { mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)) }
        down()
        assertTrue(mask.isShown)
        down()
        assertFalse(mask.isShown)
    }

    /** A return from the background starts FrontActivity once (not on a later rotation; ignores back, closes with the splash ad) and re-arms the tab interstitial. */
    @Test
    fun returnShowsWarmSplash() {
        server
        SPUtil.put("is_accept_agreement", true)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val ads = AdSdk.interstitialsShown
        // Pausing, stopping and restarting the controller acts out a return from the background.
        c.pause().stop().restart().resume()
        assertEquals(ads + 1, AdSdk.interstitialsShown)
        assertEquals(FrontActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)
        // A recreate, as on rotation, must not start the splash again.
        c.recreate()
        assertNull(shadowOf(c.get()).nextStartedActivity)
        val f = Robolectric.buildActivity(FrontActivity::class.java).create().start().resume()
        // Back is ignored on the splash; it finishes only after settle lets its ad close.
        f.get().onBackPressed()
        assertFalse(f.get().isFinishing)
        settle()
        assertTrue(f.get().isFinishing)
        // These controllers were built directly rather than through launch, so the test ends both
        // activities itself.
        f.destroy(); c.pause().stop().destroy()
    }

    /** TaskChain runs interstitials itself, ignores nextTask for a task not running, and completes once. */
    @Test
    fun taskChainKeepsOrderAndCompletesOnce() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<Any>()
        TaskChain.setTask(a, listOf(TaskType.INTERSTITIAL_1, TaskType.PRIVACY, TaskType.CUSTOM_2), object : TaskChainListener {
            override fun task(type: TaskType) { seen += type }
            override fun taskComplete() { seen += "done" }
        })
        TaskChain.startTask(a)
        // The interstitial is run by TaskChain itself and is not reported to the listener; a
        // nextTask for PRIVACY while it runs is ignored.
        TaskChain.nextTask(a, TaskType.PRIVACY)
        assertEquals(listOf<Any>(), seen)
        settle()
        // After settle the interstitial has ended and PRIVACY was reported; CUSTOM_2 is not
        // running yet, so this call changes nothing.
        TaskChain.nextTask(a, TaskType.CUSTOM_2)
        assertEquals(listOf<Any>(TaskType.PRIVACY), seen)
        TaskChain.nextTask(a, TaskType.PRIVACY)
        TaskChain.nextTask(a, TaskType.CUSTOM_2)
        // A second nextTask for the finished last task must not report completion again.
        TaskChain.nextTask(a, TaskType.CUSTOM_2)
        assertEquals(listOf(TaskType.PRIVACY, TaskType.CUSTOM_2, "done"), seen)
    }
}
