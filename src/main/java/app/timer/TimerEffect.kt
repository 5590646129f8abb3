/*
 * Schedules action, wrapped in FunctionTimerTask, on a new java.util.Timer at fixed rate from
 * delay 0; a periodMillis of zero or less makes scheduleAtFixedRate throw.
 */
package app.timer

import androidx.compose.runtime.DisposableEffectScope
import app.widgets.FunctionTimerTask
import java.util.Timer

class TimerEffect(
    private val periodMillis: Long,
    private val action: (Any) -> Any,
) : (DisposableEffectScope) -> TimerDisposable {
    override fun invoke(scope: DisposableEffectScope): TimerDisposable {
        val timer = Timer(false)
        val task = FunctionTimerTask(action)
        timer.scheduleAtFixedRate(task, 0L, periodMillis)
        return TimerDisposable(timer)
    }
}
