/*
 * Forwards both of its flags unchanged to the external calendars service's setPeriodicUpdate when
 * executed, then returns null, so it produces no follow-up action.
 */
package com.weltera.domain.effects

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.komposable.architecture.Effect

class SyncCalendarsEffect(
    private val externalCalendarsService: ExternalCalendarsService,
    private val startAsSoonAsPossible: Boolean,
    private val runIfUpdatedRecently: Boolean
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        externalCalendarsService.setPeriodicUpdate(startAsSoonAsPossible, runIfUpdatedRecently)
        return null
    }
}
