/*
 * Suspends a coroutine until a Lifecycle reaches STARTED, and registers a temporary observer only
 * when the current state is below STARTED.
 */
package app.image

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

// Suspends until this lifecycle is at least STARTED.
suspend fun Lifecycle.awaitStarted() {
    val state = this.currentState
    // A lifecycle that is already STARTED or RESUMED returns at once and never adds an observer.
    if (state < Lifecycle.State.STARTED) {
        // Declared outside the suspend block so the finally clause can remove the observer after
        // either a resume or a cancellation.
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { callback ->
                val startObserver = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        callback.resume(Unit)
                    }
                }
                observer = startObserver
                addObserver(startObserver)
            }
        } finally {
            observer?.let { removeObserver(it) }
        }
    }
}
