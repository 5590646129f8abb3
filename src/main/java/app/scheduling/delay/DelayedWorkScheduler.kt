package app.scheduling.delay

import java.util.concurrent.TimeUnit
import scheduler.RunnableScheduler
import work.WorkLauncher
import work.WorkToken

class DelayedWorkScheduler(
    private val runnableScheduler: RunnableScheduler,
    val listener: WorkLauncher,
) {
    /**
     * Every scheduled token waits 90 minutes, which is 5,400,000 milliseconds.
     */
    private val delayMillis = TimeUnit.MINUTES.toMillis(90)
    private val lock = Any()
    /**
     * Holds only tokens still pending, so cancel can find the exact Runnable instance to withdraw.
     */
    private val runnables = mutableMapOf<WorkToken, Runnable>()

    /**
     * Scheduling a token that is already pending replaces its map entry and withdraws the
     * earlier runnable, so only the newer runnable stays pending.
     */
    fun schedule(token: WorkToken) {
        val runnable = DelayedRunnable(this, token)

        val previous = synchronized(lock) {
            runnables.put(token, runnable)
        }

        if (previous != null) {
            runnableScheduler.cancel(previous)
        }

        // Registered after the map entry so a cancel arriving in between still finds the runnable.
        runnableScheduler.schedule(runnable, delayMillis)
    }

    /**
     * Unknown or already cancelled tokens are ignored.
     */
    fun cancel(token: WorkToken) {
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }

        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }
}
