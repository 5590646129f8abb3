package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Common surface for the measurement calls; every method suspends until the platform reports a
 * result or an error.
 */
internal sealed class MeasurementApi {
    /**
     * Registers an attribution source.
     *
     * @param routingOriginUri base uri used to find the configuration for the registration.
     * @param event The input event if the source was originated from one, null otherwise.
     */
    abstract suspend fun registerSource(routingOriginUri: Uri, event: InputEvent?)

    /**
     * Registers a trigger.
     *
     * @param uri   The uri of the app backend. It is used to find the configuration for the
     *              registration.
     */
    abstract suspend fun registerTrigger(uri: Uri)

    /**
     * Return the state of the measurement API.
     *
     * @see MeasurementManager.MEASUREMENT_API_STATE_DISABLED
     * @see MeasurementManager.MEASUREMENT_API_STATE_ENABLED
     */
    abstract suspend fun getApiStatus(): Int

    class MeasurementManagerApi(context: Context) : MeasurementApi() {

        /**
         * Resolved once at construction; the calls below dereference it without checks.
         */
        private val measurementManager: MeasurementManager =
            context.getSystemService(
                MeasurementManager::class.java
            )

        /**
         * Registers a trigger through the [MeasurementManager].
         */
        override suspend fun registerTrigger(uri: Uri) {
            // Runnable::run delivers the callback on the binder thread that reports it, so no
            // extra executor hop happens before the coroutine resumes.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerTrigger(
                    uri,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        /**
         * Registers a source through the [MeasurementManager].
         */
        override suspend fun registerSource(uri: Uri, event: InputEvent?) {
            // A null event registers the source as an event rather than as an input-driven click.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerSource(
                    uri,
                    event,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        /**
         * The receiver's result resumes the coroutine directly; an error from the manager is
         * rethrown to the caller.
         */
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { c ->
            measurementManager.getMeasurementApiStatus(
                Runnable::run,
                c.asOutcomeReceiver()
            )
        }

        // Always fails with a NullPointerException.
        suspend fun registerWebSource(request: WebSourceRequest) {
            // The block throws before any callback is installed, so the coroutine fails at once
            // instead of suspending.
            suspendCancellableCoroutine<Any> {
                WebSourceRequests.prepare()
                throw NullPointerException()
            }
        }

        // Always fails with a NullPointerException.
        suspend fun registerAppSource(request: EmptyHolder) {
            // prepare() runs first, then the throw ends the call; nothing is ever passed to the
            // manager.
            suspendCancellableCoroutine<Any> {
                AppSourceRequests.prepare()
                throw NullPointerException()
            }
        }

        // Always fails with a NullPointerException.
        suspend fun registerAppTrigger(request: AppTriggerRequest) {
            // Same shape as the other two: prepare() then an immediate NullPointerException.
            suspendCancellableCoroutine<Any> {
                AppTriggerRequests.prepare()
                throw NullPointerException()
            }
        }
    }
}
