/*
 * Counts started activities across the app to tell when it goes to the background and when it
 * returns. The last stop outside a configuration change marks it gone; the next start from a zero
 * count then sets fromBack and, unless that screen is FrontActivity, opens FrontActivity over it.
 */
package com.jallenia.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tools.countdown.ui.main.activity.FrontActivity
import unnamed.SPUtil

/**
 * Tracks the app going to the background and coming back; a return shows FrontActivity, the warm
 * splash, over whatever screen comes back.
 */
object SQAdManager {
    private var started = 0
    private var wentBack = false
    private var fromBack = false

    fun init(app: Application) {
        started = 0
        wentBack = false
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // started++ tests the count before it rises, so only the first start after every
            // activity stopped (0 to 1) can trigger; a second screen starting (1 to 2) cannot.
            if (started++ == 0 && wentBack) {
                wentBack = false
                fromBack = true
                if (activity !is FrontActivity) activity.startActivity(Intent(activity, FrontActivity::class.java))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A rotation also stops and restarts the activity; isChangingConfigurations keeps that
            // from counting as leaving.
            if (--started == 0 && !activity.isChangingConfigurations) wentBack = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** True once after each return from the background. */
    fun isFromBack(): Boolean = fromBack.also { fromBack = false }

    fun isOnlySplashAd() = SPUtil.get("only_splash_ad", false) as Boolean
}
