/*
 * Stops a timer-driven effect: cancel ends future runs, and purge then drops the cancelled tasks.
 */
package app.timer

import androidx.compose.runtime.DisposableEffectResult
import java.util.Timer

class TimerDisposable(
    private val timer: Timer,
) : DisposableEffectResult {
    override fun dispose() {
        timer.cancel()
        timer.purge()
    }
}
