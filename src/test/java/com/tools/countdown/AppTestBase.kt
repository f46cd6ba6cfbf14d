/*
 * Shared test scaffolding. launch records each activity controller for teardown, and settle pumps
 * the main looper until a condition holds. The companion starts the local server once per JVM and
 * publishes its address as the server.url property.
 */
package com.tools.countdown

import android.app.Activity
import android.os.Looper
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AppServer

/** Runs the server replacement on this machine once, and ends the activities a test starts. */
abstract class AppTestBase {
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity to resumed, and the trailing settle lets posted work run before
     * the test looks.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: android.content.Intent? = null): A =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get().also { settle() }

    /** Lets the main looper and the server answer until [done] holds (or 5 s pass). */
    fun settle(done: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 5_000
        // The loop runs at least once, so done is tested after one idle even past the deadline; on
        // timeout it just returns and the test's next assertion fails.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline)
    }

    @After
    fun endActivities() = controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    companion object {
        val server: AppServer by lazy {
            // Port 0 lets the system pick a free port.
            AppServer.start(0).also { System.setProperty("server.url", "http://localhost:${it.port()}/") }
        }
    }
}
