/*
 * Keeps one shared queue and a cursor: setTask loads them and the listener, startTask rewinds the
 * cursor to before the first task and runs it, and each finished task reports back through
 * nextTask.
 */
package com.jallenia.ad.taskchain

import android.app.Activity
import ads.AdSdk
import com.jallenia.ad.taskchain.listener.TaskChainListener

/**
 * Runs queued tasks one after another: interstitials itself, the rest through the listener, then
 * taskComplete. nextTask moves on only from the task that is running, so a late or repeated call
 * cannot skip one.
 */
object TaskChain {
    private val tasks = mutableListOf<TaskType>()
    private var index = -1
    private var listener: TaskChainListener? = null

    fun setTask(activity: Activity, list: List<TaskType>, listener: TaskChainListener) {
        tasks.clear()
        tasks.addAll(list)
        index = -1
        this.listener = listener
    }

    fun startTask(activity: Activity) {
        index = -1
        runNext(activity)
    }

    fun nextTask(activity: Activity, type: TaskType) {
        // getOrNull turns index -1 or an index past the end into null, so a call before startTask
        // or after the last task does nothing.
        if (tasks.getOrNull(index) == type) runNext(activity)
    }

    private fun runNext(activity: Activity) {
        // The index moves first, then the lookup; past the end, including at once for an empty
        // list, taskComplete runs instead.
        val type = tasks.getOrNull(++index) ?: return run { listener?.taskComplete() }
        // The kind comes from the enum name: INTERSTITIAL_1 to 3 are shown here, while PRIVACY and
        // CUSTOM_1 to 3 go to the listener.
        if (type.name.startsWith("INTERSTITIAL")) {
            AdSdk.showInterstitial(activity) { nextTask(activity, type) }
        } else {
            listener?.task(type)
        }
    }
}
