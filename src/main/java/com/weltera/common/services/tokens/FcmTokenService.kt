/*
 * Schedules a daily, network-gated background job that passes the messaging token to
 * FcmTokenSubscribeWorker, and undoes that setup on request. The token comes either from Firebase
 * or from the caller. Unsubscribing cancels the job, deletes the Firebase token and sends the last
 * stored token to the push API. Both paths rely on the unique work name held in the companion
 * object.
 */
package com.weltera.common.services.tokens

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.weltera.api.clients.pushServices.PushServicesApiClient
import com.weltera.common.providers.WorkManagerProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FcmTokenService @Inject constructor(
    private val pushServicesApiClient: PushServicesApiClient,
    private val tokenStorage: TokenStorage,
    private val workManagerProvider: WorkManagerProvider
) {

    /**
     * Fetches the current token asynchronously and hands it to the overload below. A failed fetch
     * is only logged, and a null result becomes an empty string, which that overload ignores.
     */
    fun subscribeToken(executeImmediately: Boolean) {
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("FcmTokenService").e(task.exception)
            } else {
                subscribeToken(task.result ?: "", executeImmediately)
            }
        }
    }

    fun subscribeToken(fcmToken: String, executeImmediately: Boolean) {
        // An empty token returns early, so no work is enqueued for it.
        if (fcmToken == "") return

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
            .put("fcmTokenKey", fcmToken)
            .build()

        // The job repeats once per day and runs only while a network connection is available.
        val request = PeriodicWorkRequestBuilder<FcmTokenSubscribeWorker>(1, TimeUnit.DAYS)
            .setInputData(data)
            .setConstraints(constraints)
            .build()

        // Replacing restarts the periodic work right away; keeping leaves an existing schedule untouched
        workManagerProvider.workManager.enqueueUniquePeriodicWork(
            tokenSubscribeWorkNamePeriodic,
            if (executeImmediately) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    suspend fun unsubscribeToken() {
        // Cancels the periodic job first, so it stops before the token is deleted.
        workManagerProvider.workManager.cancelUniqueWork(tokenSubscribeWorkNamePeriodic)

        val handler = CoroutineExceptionHandler { _, error ->
            Timber.tag("FcmTokenService").e(error)
        }

        // Each child failure goes to the handler and is logged without cancelling the other child.
        // The function returns only after both children finish.
        supervisorScope {
            launch(handler) { Firebase.messaging.deleteToken().await() }
            launch(handler) { unsubscribeRegisteredToken() }
        }
    }

    internal suspend fun unsubscribeRegisteredToken() {
        val previousToken = tokenStorage.getPreviouslyRegisteredToken()
        // The stored token is cleared before the API call, so a failing unsubscribe request is not
        // repeated with the same token on a later call.
        tokenStorage.setPreviouslyRegisteredToken("")

        if (previousToken == "") return

        pushServicesApiClient.unsubscribe(previousToken)
    }

    companion object {
        internal val tokenSubscribeWorkNamePeriodic = "tokenSubscribeWorkNamePeriodic"
    }
}
