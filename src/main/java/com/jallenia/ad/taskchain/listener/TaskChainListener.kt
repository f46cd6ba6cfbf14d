/*
 * The callbacks TaskChain makes for steps it does not run itself, and once its queue is used up.
 */
package com.jallenia.ad.taskchain.listener

import com.jallenia.ad.taskchain.TaskType

interface TaskChainListener {
    /** Runs [type]; the listener calls TaskChain.nextTask with it when done. */
    fun task(type: TaskType)

    /** After the last task. */
    fun taskComplete()
}
