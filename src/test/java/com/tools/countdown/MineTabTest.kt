/*
 * Robolectric tests that drive the third tab of MainActivity and the pages its rows open, in three
 * states: signed out, signed in by SMS against the test server, and during a purchase. Each test
 * begins with mine(), which reads server, launches MainActivity and clicks tab 2. open() clicks a
 * row, checks which class the next started intent targets, and launches that same intent, so later
 * steps act on the real page. PayStandIn's paid answer is static state shared by all tests, and
 * only vipPurchase turns it on.
 */
package com.tools.countdown

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.monitorfy.realtime.R
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.login.activity.VipActivity
import com.tools.countdown.ui.login.adapter.VipAdapter
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.mine.activity.AboutUsActivity
import com.tools.countdown.ui.mine.activity.FeedBackActivity
import com.tools.countdown.ui.monitor.activity.OfflineReasonActivity
import com.tools.countdown.ui.monitor.activity.TutorialActivity
import com.jallenia.base.view.activity.WebViewActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import pay.PayStandIn
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class MineTabTest : AppTestBase() {
    private lateinit var main: MainActivity
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    // Reads the message TextView of the latest toast's view; it throws if no toast has been shown
    // yet.
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()
    // "13" plus nine random digits gives an 11-digit number, for example 13123456789, so each run
    // usually signs up a new server user.
    private fun phone() = "13" + (100000000..999999999).random()
    // Clicks the tab's own view rather than selecting it in code, so the TabLayout listeners run
    // as they would for a user, then settles.
    private fun tab(i: Int) = main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.view.performClick().also { settle() }
    private fun mine() { server; main = launch(MainActivity::class.java); tab(2) }
    private fun <A : Activity> open(id: Int, cls: Class<A>): A {
        main.findViewById<View>(id).performClick()
        val i = shadowOf(main).nextStartedActivity
        // nextStartedActivity removes the intent it returns, so each open() consumes exactly one
        // start. A row that starts nothing gives null, and the !! below fails.
        assertEquals(cls.name, i.component!!.className)
        return launch(cls, i)
    }
    // The settings row opens a list dialog. Item 0 toggles the feed-ad container and item 1 signs
    // out, as the tests below check.
    private fun setting(item: Int) { main.findViewById<View>(R.id.ll_settings).performClick(); shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item); settle() }
    // Fixed order (duration, daily, total), because the assertions compare whole lists.
    private fun times() = listOf(R.id.tv_duration, R.id.tv_daily_duration, R.id.tv_total_duration).map { main.text(it) }

    // Resets the shared paid answer after every test, so a paid setting from vipPurchase cannot
    // reach another test's buy click.
    @After
    fun unpaid() = PayStandIn.setAnswerPaid(false)

    /** Signed out: login prompts, the VIP login dialog, the rows' pages, and the feed-ad switch. */
    @Test
    fun signedOutTab() {
        mine()
        assertEquals("点击登录", main.text(R.id.tv_nickname))
        // All three times are zero. The first field ends in 分钟 and the other two in 分.
        assertEquals(listOf("00小时00分钟", "00小时00分", "00小时00分"), times())
        open(R.id.iv_head, SmsLoginActivity::class.java)
        main.findViewById<View>(R.id.ll_vip).performClick()
        // -1 is DialogInterface.BUTTON_POSITIVE. When signed out, the VIP row shows this dialog
        // instead of opening VipActivity, and confirming it starts SMS sign-in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick(); settle()
        assertEquals(SmsLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val d = open(R.id.ll_duration_package, DurationPackageActivity::class.java)
        val rv = d.findViewById<RecyclerView>(R.id.rv_package)
        // The package list fills asynchronously, so the test waits for all three items before
        // reading row 0.
        settle { rv.adapter!!.itemCount == 3 }
        assertEquals("10小时", rv.getChildAt(0).findViewById<TextView>(R.id.tv_top_title).text.toString())
        d.findViewById<View>(R.id.tv_buy).performClick(); settle()
        // unpaid() leaves PayStandIn answering unpaid, so buying ends on the "not completed"
        // toast.
        assertEquals("支付未完成", toast())
        // Each row loads AppConfig.baseUrl + "page/" + its key. For example, ll_help loads baseUrl
        // + "page/help".
        mapOf(R.id.ll_account_agreement to "account", R.id.ll_help to "help", R.id.ll_privacy_policy to "privacy", R.id.ll_user_agreement to "user").forEach { (id, page) ->
            val w = open(id, WebViewActivity::class.java)
            assertEquals(AppConfig.baseUrl + "page/" + page, shadowOf(w.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        // Only the end of the version text is checked. Whatever comes before v1.0.0 is free.
        assertTrue(open(R.id.ll_about_us, AboutUsActivity::class.java).text(R.id.tv_version).endsWith("v1.0.0"))
        val f = open(R.id.ll_feed_back, FeedBackActivity::class.java)
        // An empty submit only shows the "enter content" toast and must leave the page open.
        f.findViewById<View>(R.id.tv_submit).performClick(); settle { toast() == "请输入反馈内容" }
        assertFalse(f.isFinishing)
        f.findViewById<EditText>(R.id.et_content).setText("好用")
        // With text entered, submit finishes the page. The test settles until isFinishing turns
        // true rather than assuming this happens at once.
        f.findViewById<View>(R.id.tv_submit).performClick(); settle { f.isFinishing }
        assertTrue(f.isFinishing)
        val ad = main.findViewById<View>(R.id.ad_container)
        // Item 0 toggles: the first call hides the ad container and the second shows it again.
        setting(0)
        assertEquals(View.GONE, ad.visibility)
        setting(0)
        assertEquals(View.VISIBLE, ad.visibility)
    }

    /** SMS sign-in from the avatar, the times as hours and minutes, and sign-out; purchase switched off. */
    @Test
    fun signInAndOut() {
        // Set before launch: with purchasing disabled, the VIP, package and recharge entries are
        // all GONE.
        SPUtil.put("vip_purchase_enabled", false)
        mine()
        listOf(R.id.ll_vip, R.id.ll_duration_package, R.id.tv_recharge).forEach { assertEquals(View.GONE, main.findViewById<View>(it).visibility) }
        val s = open(R.id.iv_head, SmsLoginActivity::class.java)
        val p = phone()
        s.findViewById<EditText>(R.id.et_phone).setText(p)
        // server.smsCode(p) stays null until the server has issued a code for this number.
        s.findViewById<View>(R.id.tv_send_code).performClick(); settle { server.smsCode(p) != null }
        s.findViewById<EditText>(R.id.et_code).setText("x")
        // A wrong code is refused with a toast and leaves UserManager signed out.
        s.findViewById<View>(R.id.tv_login).performClick(); settle { toast() == "验证码错误" }
        assertFalse(UserManager.instance.isLogin())
        s.findViewById<EditText>(R.id.et_code).setText(server.smsCode(p))
        // The default nickname is 用户 plus the last four digits of the phone, so 13123456789 gives
        // 用户6789.
        s.findViewById<View>(R.id.tv_login).performClick(); val n = "用户" + p.takeLast(4)
        // A new user starts with 10 minutes. Waiting on both the nickname and the time makes sure
        // the refreshed user has reached the tab.
        settle { main.text(R.id.tv_nickname) == n && times()[0] == "00小时10分钟" }
        assertEquals(n, main.text(R.id.tv_nickname))
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertTrue(s.isFinishing)
        // Six rewards of 10 minutes on top of the starting 10 give 70 minutes, and one report
        // takes a minute. That leaves 69 minutes, shown as 01小时09分钟, with 1 minute in both the
        // daily and total fields.
        runBlocking { repeat(6) { MonitorRepository().claimReward {} }; MonitorRepository().reportCameraDuration() }
        // The test switches to tab 0 and back, then waits until the shown duration leaves its old
        // value.
        tab(0); tab(2); settle { main.text(R.id.tv_duration) != "00小时10分钟" }
        assertEquals(listOf("01小时09分钟", "00小时01分钟", "00小时01分钟"), times())
        // Item 1 signs out and restores the signed-out nickname and the zero times.
        setting(1)
        assertEquals("点击登录", main.text(R.id.tv_nickname))
        assertEquals(listOf("00小时00分钟", "00小时00分", "00小时00分"), times())
    }

    /** Signed in: VIP opens VipActivity with the packages; unpaid changes nothing, paid refreshes the user 5 s later. */
    @Test
    fun vipPurchase() {
        server
        val p = phone()
        // Signs in without UI before MainActivity launches: send a code, read it back from the
        // server, log in with it, and pass the user to UserManager.login.
        runBlocking { UserRepository().run { sendSms(p) {}; loginSms(p, server.smsCode(p)) { UserManager.login(it) } } }
        mine()
        val v = open(R.id.ll_vip, VipActivity::class.java)
        val rv = v.findViewById<RecyclerView>(R.id.rv_vip)
        settle { rv.adapter!!.itemCount == 3 }
        // Titles in adapter order: monthly, quarterly and yearly card.
        assertEquals(listOf("月卡", "季卡", "年卡"), (rv.adapter as VipAdapter).data.map { it.title })
        assertEquals(3, v.findViewById<RecyclerView>(R.id.rv_equity).adapter!!.itemCount)
        // The server marks the user VIP before either purchase, so only a refresh of the user can
        // reveal it. The unpaid click below must not cause such a refresh.
        server.setVip(UserManager.getUser()!!.user_id, true)
        v.findViewById<View>(R.id.tv_buy).performClick(); settle()
        assertEquals("支付未完成", toast())
        // Six seconds of looper time passes the 5 s refresh delay. The settle gives a refresh
        // every chance to happen, and the assertion proves none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        settle { UserManager.instance.isVip() }
        assertFalse(UserManager.instance.isVip())
        PayStandIn.setAnswerPaid(true)
        v.findViewById<View>(R.id.tv_buy).performClick(); settle()
        assertEquals("支付成功", toast())
        // After a paid purchase, the user refreshes 5 s later and picks up the VIP flag set on the
        // server above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle { UserManager.instance.isVip() }
        assertTrue(UserManager.instance.isVip())
    }

    /** The tutorial and offline-reason pages show their titles and back closes them. */
    @Test
    fun staticPages() = mapOf(TutorialActivity::class.java to "使用教程", OfflineReasonActivity::class.java to "离线原因").forEach { (c, t) ->
        val a = launch(c)
        // Each page shows its title in title_text, and back_button finishes it.
        assertEquals(t, a.text(R.id.title_text))
        a.findViewById<View>(R.id.back_button).performClick()
        assertTrue(a.isFinishing)
    }
}
