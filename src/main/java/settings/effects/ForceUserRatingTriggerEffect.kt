/*
 * Calls each of three usage counters once, backdates the first-open time and then clears stored
 * rating data, all on the IO dispatcher, and yields no follow-up action.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import com.weltera.repository.interfaces.UsageTrackingStorage
import com.weltera.repository.interfaces.UserRatingStorage
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ForceUserRatingTriggerEffect @Inject constructor(
  private val usageStorage: UsageTrackingStorage,
  private val userRatingStorage: UserRatingStorage,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    withContext(dispatcherProvider.io) {
      usageStorage.countTimeEntryStarted()
      usageStorage.countTimeEntryStopped()
      usageStorage.countSuggestionContinued()
      // Backdates the app's first opening by 30 days from now.
      usageStorage.setAppFirstOpenedAt(OffsetDateTime.now().minusDays(30))

      // Runs last, after the usage writes; withContext suspends until this finishes, so execute
      // returns only afterwards.
      userRatingStorage.clear()
    }
    return null
  }
}
