/*
 * Persists each API status level the recorder is given. record launches a coroutine in the store
 * scope on the IO dispatcher, maps the status to the domain ApiStatus through its string form, and
 * writes the result to the status store.
 */
package com.weltera.services

import com.weltera.api.ApiStatusLevelRecorder
import com.weltera.api.models.ApiApiStatus
import com.weltera.common.storage.ApiStatusStore
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.scope.StoreScopeProvider
import com.weltera.models.domain.ApiStatus
import kotlinx.coroutines.launch

class AppApiStatusLevelRecorder(
    private val apiStatusStore: ApiStatusStore,
    private val scopeProvider: StoreScopeProvider,
    private val dispatcherProvider: DispatcherProvider
) : ApiStatusLevelRecorder {
    override fun record(apiStatus: ApiApiStatus) {
        // launch returns at once, so record never blocks its caller and the store may not yet hold
        // the new status when record returns.
        scopeProvider.storeScope.launch(dispatcherProvider.io) {
            val status = ApiStatus.fromString(apiStatus.toString())
            apiStatusStore.set(status)
        }
    }
}
