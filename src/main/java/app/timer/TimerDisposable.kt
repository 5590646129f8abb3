package app.timer

import G0.L_2
import java.util.Timer

class TimerDisposable(
    private val timer: Timer,
) : L_2 {
    /**
     * Cancel stops further runs; purge drops cancelled tasks from the queue.
     */
    override fun dispose() {
        timer.cancel()
        timer.purge()
    }
}
