/*
 * Passes the enabled and permission flags to the external calendars scheduler so it can enqueue
 * its periodic update, and returns no follow-up action.
 */
package app.effects

import app.action.AppAction
import app.di2.ExternalCalendarsScheduler
import com.weltera.komposable.architecture.Effect

class ExternalCalendarsEffect(
    private val externalCalendarsService: ExternalCalendarsScheduler,
    private val enabled: Boolean,
    private val askPermission: Boolean,
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        externalCalendarsService.enqueuePeriodicUpdate(enabled, askPermission)
        return null
    }
}
