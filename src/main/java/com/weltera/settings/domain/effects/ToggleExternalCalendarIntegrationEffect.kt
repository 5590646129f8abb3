/*
 * Toggles whether one external calendar is selected, doing the repository write on the IO
 * dispatcher and then reporting ExternalCalendarSelectionSavedLocally. Each instance is bound to a
 * single calendar id. The singleton Factory supplies the shared repository and dispatcher, so
 * callers pass only the id.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.ExternalCalendar
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class ToggleExternalCalendarIntegrationEffect(
    private val externalCalendarId: ExternalCalendar.ServerId,
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {
    /**
     * withContext returns its last expression, so the action comes back only after
     * toggleCalendarSelection finishes. If that call throws, the exception propagates and no
     * action is returned.
     */
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        externalCalendarsRepository.toggleCalendarSelection(externalCalendarId)
        SettingsAction.ExternalCalendarSelectionSavedLocally
    }

    @Singleton
    class Factory @Inject constructor(
        private val externalCalendarsRepository: ExternalCalendarsRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(externalCalendarId: ExternalCalendar.ServerId) =
            ToggleExternalCalendarIntegrationEffect(
                externalCalendarId,
                externalCalendarsRepository,
                dispatcherProvider
            )
    }
}
