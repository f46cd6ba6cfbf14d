/*
 * Robolectric tests of the repositories and MonitorViewModel against the test server, with no
 * activity: SMS sign-in, camera ownership, and viewing-time accounting. signIn(p) requests a code,
 * reads it back from server and logs in. It returns the user its callback received without saving
 * it, so tests that need a session pass it to UserManager.saveUser themselves. Refusals show only
 * as toasts, so tests settle and then read the latest toast.
 */
package com.tools.countdown

import android.widget.TextView
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.ui.monitor.viewmodel.MonitorViewModel
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.MonitorRepository
import unnamed.UserManager
import unnamed.UserRepository

@RunWith(RobolectricTestRunner::class)
class NetworkTest : AppTestBase() {
    /**
     * "139" plus 8 digits from 10_000_000 up to 99_999_999 exclusive, 11 digits in all.
     */
    private fun phone() = "139" + Random.nextInt(10_000_000, 99_999_999)
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()
    private fun signIn(p: String): CenterInfoBean = runBlocking {
        var user: CenterInfoBean? = null
        server
        UserRepository().run { sendSms(p) {}; loginSms(p, server.smsCode(p)) { user = it } }
        // The !! fails the test if the login callback never ran.
        user!!
    }

    /** Signing in again finds the same user; a wrong code and a signed-out call are refused with the server's message. */
    @Test
    fun signIn() {
        server
        val p = phone()
        // Two logins with the same phone return the same user_id.
        assertEquals(signIn(p).user_id, signIn(p).user_id)
        var ok = false
        // With a wrong code the success callback never runs, and UserManager stays signed out.
        runBlocking { UserRepository().run { sendSms(p) {}; loginSms(p, "0") { ok = true } } }
        settle()
        assertEquals("验证码错误", toast())
        assertFalse(ok || UserManager.instance.isLogin())
        // Nothing was saved to UserManager, so this call counts as signed out and is refused with
        // 请先登录.
        runBlocking { MonitorRepository().getUserInfo { ok = true } }
        settle()
        assertEquals("请先登录", toast())
        assertFalse(ok)
    }

    /** An added camera lists for its owner only; a camera of no user is refused. */
    @Test
    fun cameras() {
        val cam = signIn(phone()).user_id
        UserManager.saveUser(signIn(phone()))
        var id = 0
        // The device belongs to the first user's id, while the signed-in second user adds it and
        // so lists it.
        runBlocking { MonitorRepository().addCamera("dev$cam", cam) { id = it.id } }
        val mine = MonitorViewModel().apply { getCameraList() }
        // cameraCount is set once the list has loaded, so it marks when getCameraList is done.
        settle { mine.cameraCount.value != null }
        assertEquals(listOf(id), mine.cameraItems.value!!.mapNotNull { it.cameraBean?.id })
        UserManager.saveUser(signIn(phone()))
        val other = MonitorViewModel().apply { getCameraList() }
        settle { other.cameraCount.value != null }
        // A third user with no cameras gets only the leading item and the add item.
        assertEquals(listOf(0, 2), other.cameraItems.value!!.map { it.itemType })
        runBlocking { MonitorRepository().addCamera("x", "1") { id = 0 } }
        settle()
        assertEquals("摄像头不存在", toast())
        // A camera user id of "1" is refused with 摄像头不存在, so the callback never resets id.
        assertFalse(id == 0)
    }

    /** Each report takes a minute down to 0 and no lower; a reward video gives 10 minutes. */
    @Test
    fun viewingTime() {
        UserManager.saveUser(signIn(phone()))
        // The duration is in seconds and is read from the saved user, which the repository
        // updates.
        val start = UserManager.getUser()!!.duration
        fun left() = UserManager.getUser()!!.duration
        runBlocking {
            val repo = MonitorRepository()
            repo.reportCameraDuration()
            assertEquals(start - 60, left())
            // If start is 600, one report leaves 540. Ten more reports follow: nine reach 0, and
            // the last leaves 0 rather than a negative value.
            repeat(start / 60) { repo.reportCameraDuration() }
            assertEquals(0, left())
            repo.claimReward {}
            // A reward adds 600 seconds, 10 minutes, to the emptied balance.
            assertEquals(600, left())
        }
    }
}
