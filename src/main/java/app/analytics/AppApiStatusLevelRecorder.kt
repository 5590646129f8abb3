/*
 * Saves an API status derived from a reported error. record returns at once after launching a
 * coroutine on the scope from getDispatcher() with the IO dispatcher.
 */
package app.analytics

import app.api.ErrorListenerRegistry
import com.weltera.komposable.scope.DispatcherProvider
import app.dispatch.DispatcherSource
import app.storage.ApiStatusStore
import app.timeentry2.ApiStatus
import app.util.set
import kotlinx.coroutines.launch
import values.ErrorListener

class AppApiStatusLevelRecorder(
    private val apiClient: ApiStatusStore,
    private val scopeProvider: DispatcherSource,
    private val dispatcherProvider: DispatcherProvider,
) : ErrorListenerRegistry {
    override fun record(error: ErrorListener) {
        val s = error
        scopeProvider.getDispatcher().launch(dispatcherProvider.io) {
            // The error's string form is parsed into an ApiStatus and turned back into a string,
            // so the stored text is whatever ApiStatus.toString produces.
            val status = ApiStatus.parse(s.toString())
            val str = status.toString()
            // The value is written under the store's apiStatusKey, and each call replaces the
            // value stored by the one before.
            apiClient.dataStore.set(apiClient.apiStatusKey, str)
        }
    }
}
