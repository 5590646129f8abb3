/*
 * Switches to the IO dispatcher, increments the stored count of calendar permission requests, and
 * hands back the block's final null.
 */
package com.weltera.calendar.torverio.domain

import calendar.connect.TorveRioAction
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.PermissionHelperStorage
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Counts one more calendar permission request from the connect-calendars screen; returns no
 * follow-up action.
 */
class CalendarPermissionRequestedEffect @Inject constructor(
    private val permissionHelperStorage: PermissionHelperStorage,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TorveRioAction> {
    /**
     * withContext suspends execute until the count is written, so the call completes only after
     * the storage update.
     */
    override suspend fun execute(): TorveRioAction? = withContext(dispatcherProvider.io) {
        permissionHelperStorage.countCalendarPermissionRequest()
        null
    }
}
