/*
 * Records one more calendar permission request in PermissionHelperStorage, off the caller's
 * thread.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.PermissionHelperStorage
import app.settings.SettingsAction
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Counts one more calendar permission request; returns no follow-up action.
 */
class CalendarPermissionRequestedEffect @Inject constructor(
    private val permissionHelperStorage: PermissionHelperStorage,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {
    /**
     * withContext runs the storage call on the io dispatcher and suspends the caller until it
     * finishes.
     */
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        permissionHelperStorage.countCalendarPermissionRequest()
        // Null dispatches no follow-up action.
        null
    }
}
