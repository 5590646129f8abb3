/*
 * On the IO dispatcher, switches on the external calendars service's periodic updates when the
 * repository reports calendars that are not yet synced.
 */
package com.weltera.settings.domain.effects

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class TriggerCalendarSyncIfNecessary @Inject constructor(
    private val externalCalendarsService: ExternalCalendarsService,
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing> {
    /**
     * Because the effect is typed Effect<Nothing>, the block can only yield null and never
     * dispatches an action. When every calendar is already synced, nothing is changed.
     */
    override suspend fun execute() = withContext(dispatcherProvider.io) {
        if (externalCalendarsRepository.hasUnsyncedCalendars()) {
            externalCalendarsService.setPeriodicUpdate(true)
        }
        null
    }
}
