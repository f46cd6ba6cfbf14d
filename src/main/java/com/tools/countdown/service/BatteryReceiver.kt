/*
 * Logs the battery level from each broadcast it receives, and logs -1 when the intent carries no
 * EXTRA_LEVEL.
 */
package com.tools.countdown.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import unnamed.LogUtil

/** Follows the battery level while the app runs. */
class BatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.log("battery ${intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)}%")
    }
}
