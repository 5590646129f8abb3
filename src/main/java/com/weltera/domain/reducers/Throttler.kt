/*
 * Delays an action per key by at least 200 ms and keeps runs of the same key more than 200 ms
 * apart. While a key's job is active, further calls for it are ignored, so the action passed first
 * is the one that runs.
 */
package com.weltera.domain.reducers

import com.weltera.komposable.scope.DispatcherProvider
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Throttler<T> @Inject constructor(
    dispatcherProvider: DispatcherProvider
) {
    private val scope = CoroutineScope(dispatcherProvider.main)
    private val lastCallTime = mutableMapOf<T, OffsetDateTime>()
    private val jobs = mutableMapOf<T, Job>()

    fun runOrThrottle(keySelector: () -> T, action: () -> Unit) {
        val key = keySelector()
        jobs.compute(key) { _, job ->
            if (job == null || !job.isActive) createDeferredJob(key, action)
            else job
        }
    }

    private fun createDeferredJob(key: T, action: () -> Unit) =
        scope.launch {
            delay(THROTTLE_TIME.toMillis())
            while (true) {
                val now = OffsetDateTime.now()
                // A null entry, meaning no earlier run, is not false and runs at once; otherwise
                // strictly more than 200 ms since the last run is required.
                if (lastCallTime[key]?.let { lastCallTime -> Duration.between(lastCallTime, now) > THROTTLE_TIME } != false) {
                    action()
                    lastCallTime[key] = now
                    break
                }
                delay(THROTTLE_TIME.toMillis())
            }
        }

    companion object {
        private val THROTTLE_TIME = Duration.ofMillis(200)
    }
}
