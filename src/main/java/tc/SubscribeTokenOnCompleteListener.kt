/*
 * Reacts to a finished FCM token fetch by scheduling daily subscribe work. A failed task is only
 * logged. On success, a launched coroutine on the main dispatcher checks that the token is
 * non-empty, then takes the first value of tokenDatabase.errorFlow for the awaited API token. When
 * no error is flagged, it enqueues a periodic FcmTokenSubscribeWorker request that carries the
 * token under fcmTokenKey. The request uses the same unique name that
 * FcmTokenService.unsubscribeToken cancels, and replaceExisting chooses the policy for an existing
 * schedule.
 */
package tc

import app.api.awaitToken
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.weltera.common.services.tokens.FcmTokenSubscribeWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SubscribeTokenOnCompleteListener(
    private val service: FcmTokenService,
    private val replaceExisting: Boolean,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.tag("FcmTokenService").e(task.exception)
            return
        }

        // A null result becomes empty, which the launched block then skips.
        val token = (task.result as String?).orEmpty()
        CoroutineScope(service.dispatchers.main).launch {
            if (token.isEmpty()) return@launch
            // first() reads a single emission, so the check uses the current error state and does
            // not keep observing.
            val tokenHasErrored = service.tokenDatabase.errorFlow(service.firebaseClient.awaitToken()).first()
            // Subscribing is scheduled as daily work that needs a network connection
            if (!tokenHasErrored) {
                val constraints = LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                    .let { Constraints(NetworkType.CONNECTED,false,false,false,false,-1,-1, it) }

                val input: Data = Data.Builder()
                    .putString("fcmTokenKey", token)
                    .build()
                val periodicWorkRequest =
                    PeriodicWorkRequest.Builder(FcmTokenSubscribeWorker::class.java, 1, TimeUnit.DAYS)
                        .setInputData(input)
                        .setConstraints(constraints)
                        .build()

                service.workManager.getFirebasePerformance().enqueueUniquePeriodicWork(
                    "tokenSubscribeWorkNamePeriodic",
                    if (replaceExisting) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
                    periodicWorkRequest
                )
            }
        }
    }
}
