/*
 * Producer body for a flow of auth tokens. It sends the current token once, then re-sends it on
 * each shared preference change until the channel closes, and at that point it removes the
 * listener.
 */
package repository

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AuthTokenFlowProducer(
    private val repository: Repository,
) : suspend (ProducerScope<AuthToken>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<AuthToken>) {
        // Sending first gives collectors a value without waiting for any preference to change.
        scope.send(repository.authToken())
        // Re-emits the token whenever the shared preferences change
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            scope.trySend(repository.authToken())
        }
        // The listener fires for a change to any key in these preferences, so the same token may
        // be sent again unchanged.
        repository.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Suspends until the channel is closed or cancelled, then unregisters the listener so it
        // does not outlive the collector.
        scope.awaitClose {
            repository.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
