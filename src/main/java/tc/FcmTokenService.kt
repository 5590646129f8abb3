/*
 * Tears down push-token registration. unsubscribeToken first cancels the unique work named
 * tokenSubscribeWorkNamePeriodic, then runs Firebase token deletion and API unregistration as two
 * sibling coroutines. Under supervisorScope with LogExceptionHandler, a failure in one is logged
 * and does not cancel the other, and the call returns once both have finished.
 * unsubscribeRegisteredToken reads the last registered token from TokenStorage, overwrites it with
 * an empty string, and calls the API only when a token was stored.
 */
package tc

import app.api.ApiErrorStorage
import app.api.ApiTokenStorage
import com.weltera.komposable.scope.DispatcherProvider
import app.mapping.FirebasePerformanceProvider
import app.push.PushTokenService
import app.util.setPreference
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FcmTokenService(
    val tokenApi: PushTokenService,
    val storage: TokenStorage,
    val workManager: FirebasePerformanceProvider,
    val firebaseClient: ApiTokenStorage,
    val tokenDatabase: ApiErrorStorage,
    val dispatchers: DispatcherProvider
) {
    // The stored token is cleared before it is unregistered with the API
    suspend fun unsubscribeRegisteredToken() {
        val previousToken = storage.getPreviouslyRegisteredToken()
        storage.dataStore.setPreference(storage.previousTokenKey, "")

        // A missing key also reads back as empty, so when nothing was stored the API is not
        // called.
        if (previousToken.isEmpty()) return

        tokenApi.unregisterToken(previousToken)
    }

    suspend fun unsubscribeToken() {
        // Cancelling first keeps the periodic subscribe work from running again while the token is
        // being removed.
        workManager.getFirebasePerformance().cancelUniqueWork("tokenSubscribeWorkNamePeriodic")

        val handler = LogExceptionHandler()
        supervisorScope {
            launch(handler) {
                deleteFcmToken()
            }
            launch(handler) {
                unsubscribeRegisteredToken()
            }
        }
    }

    private suspend fun deleteFcmToken() {
        val instance = FirebaseMessaging.getInstance()

        val deleteTask: Task<Void> = instance.deleteToken()

        // await suspends until the Firebase Task completes and rethrows its failure, which then
        // reaches LogExceptionHandler.
        deleteTask.await()
    }

    /**
     * Keyed by CoroutineExceptionHandler, so each launch that is given it passes its uncaught
     * exception here instead of failing the scope.
     */
    class LogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Timber.tag("FcmTokenService").e(exception)
        }
    }
}
