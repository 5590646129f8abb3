package app.permission

import activity.ResultLauncher
import controls.ValueEvent
import controls.ValueTarget
import java.util.concurrent.CancellationException
import work.JobListenableFuture

class PermissionEffectHandler(
    private val mode: Int,
    private val target: Any,
) : (Any?) -> Any? {

    /**
     * This constructor always selects mode 0.
     */
    constructor(permissionState: PermissionState, launcher: ResultLauncher) : this(0, permissionState)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val permissionState = target as PermissionState
                return PermissionDisposable(permissionState)
            }

            1 -> {
                val event = p1 as ValueEvent
                (target as ValueTarget).update(event.value)
                return Unit
            }

            else -> {
                // A null cause means normal completion, so the future must already be done.
                val cause = p1 as Throwable?
                val job = target as JobListenableFuture
                when {
                    cause == null -> {
                        require(job.future.isDone)
                    }

                    cause is CancellationException -> {
                        // Cancellation is passed on to the future, interrupting it.
                        job.future.cancel(true)
                    }

                    else -> {
                        // Reports the wrapped cause when there is one.
                        job.future.setException(cause.cause ?: cause)
                    }
                }
                return Unit
            }
        }
    }
}
