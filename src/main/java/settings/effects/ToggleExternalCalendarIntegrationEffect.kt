/*
 * Toggles one external calendar's integration. The factory binds a calendar server id to the
 * shared repository and dispatcher. execute then passes that id to the repository's updateEntry on
 * the IO dispatcher and reports ExternalCalendarIntegrationToggled once the update returns.
 */
package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.TimeEntryRepository
import app.timeentry2.ExternalCalendar
import kotlinx.coroutines.withContext

class ToggleExternalCalendarIntegrationEffect(
  private val externalCalendarId: ExternalCalendar.ServerId,
  private val externalCalendarsRepository: TimeEntryRepository,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    withContext(dispatcherProvider.io) {
      externalCalendarsRepository.updateEntry(externalCalendarId)
    }
    // Reached only after updateEntry returns; if it throws, the exception leaves execute and no
    // action is sent.
    return SettingsAction.ExternalCalendarIntegrationToggled
  }

  // Builds the effect for a given calendar using the shared dependencies.
  class ToggleExternalCalendarIntegrationEffectFactory(
    val externalCalendarsRepository: TimeEntryRepository,
    val dispatcherProvider: DispatcherProvider
  ) {
    fun create(
      externalCalendarId: ExternalCalendar.ServerId
    ): ToggleExternalCalendarIntegrationEffect =
      ToggleExternalCalendarIntegrationEffect(
        externalCalendarId,
        externalCalendarsRepository,
        dispatcherProvider
      )
  }
}
