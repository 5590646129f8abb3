/*
 * When the repository reports it is running, this asks the scheduler for an expedited, forced
 * periodic update on the IO dispatcher; otherwise it does nothing.
 */
package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import app.di2.ExternalCalendarsScheduler
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryRepository
import kotlinx.coroutines.withContext

class TriggerCalendarSyncIfNecessary(
  private val externalCalendarsService: ExternalCalendarsScheduler,
  private val externalCalendarsRepository: TimeEntryRepository,
  private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing> {

  /**
   * Typed Nothing?, so null is the only value it can return and it never produces an action.
   */
  override suspend fun execute(): Nothing? {
    withContext(dispatcherProvider.io) {
      if (externalCalendarsRepository.isRunning()) {
        externalCalendarsService.enqueuePeriodicUpdate(
          expeditedUpdate = true,
          forced = true
        )
      }
    }

    return null
  }
}
