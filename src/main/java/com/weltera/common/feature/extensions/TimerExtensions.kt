/*
 * Starts a timer that runs the action at once and then every 1000 ms until the returned Timer is
 * cancelled.
 */
package com.weltera.common.feature.extensions

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

public inline fun runningDurationTimer(crossinline action: TimerTask.() -> Unit): Timer {
    val timer = timer(initialDelay = 0, period = 1000L) {
        action()
    }
    return timer
}
