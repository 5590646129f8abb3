/*
 * Adapts a lambda to TimerTask and passes the task in, so the lambda can cancel itself.
 */
package app.widgets

import java.util.TimerTask

/**
 * A TimerTask that hands itself to the given function on every run.
 */
class FunctionTimerTask(private val action: (TimerTask) -> Any?) : TimerTask() {
    override fun run() {
        action(this)
    }
}
