/*
 * Starts MainActivity without the local server and prints the visible texts of its window and of
 * every showing dialog. It is a quick look at the first screen, not a check, and asserts nothing.
 */
package com.tools.countdown

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.countdown.ui.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The README's start: launches the app as the launcher does and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About two seconds of real time, idling the main looper every 20 ms, so delayed and
        // background work can land before printing.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("== ${activity.javaClass.simpleName} ==")
        println(texts(activity.window.decorView).joinToString(" | "))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("== dialog ==")
            println(texts(it.window!!.decorView).joinToString(" | "))
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // A text counts only when it is not blank and part of it lies on screen; dialogs are read
        // separately because their windows are not under the activity's decor view.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
