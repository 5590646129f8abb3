package app.scheduling.delay

import work.WorkToken

/**
 * Runs once when the delay for its token ends, handing the token back to the scheduler's launcher.
 */
class DelayedRunnable(
    private val scheduler: DelayedWorkScheduler,
    private val token: WorkToken
) : Runnable {
    override fun run() {
        // 3 is the reason code handed to the launcher when the delay expires
        scheduler.listener.launch(token, 3)
    }
}
