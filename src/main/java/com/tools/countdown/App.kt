/*
 * Runs once per process before any activity: stored settings, then the database, then the
 * lifecycle tracking, which must be registered before the first activity starts.
 */
package com.tools.countdown

import android.app.Application
import com.jallenia.ad.SQAdManager
import unnamed.AppDatabase
import unnamed.SPUtil

/** Sets up stored settings, the database and foreground tracking before any screen runs. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SPUtil.init(this)
        AppDatabase.init(this)
        SQAdManager.init(this)
    }
}
