package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.PreferencesRepository
import app.sync.api.ScheduleRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.withContext

class ForceUserRatingTriggerEffect(
  private val usageStorage: PreferencesRepository,
  private val userRatingStorage: ScheduleRepository,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  /**
   * Runs all storage calls on the IO dispatcher and always returns null, so no follow-up action is
   * dispatched.
   */
  override suspend fun execute(): SettingsAction? {
    withContext(dispatcherProvider.io) {
      usageStorage.savePreferences()
      usageStorage.clearPreferences()
      usageStorage.resetPreferences()
      // Backdates the preference time by 30 days from now, after the reset so the reset cannot
      // overwrite it.
      usageStorage.setPreferenceTime(OffsetDateTime.now().minusDays(30))

      userRatingStorage.loadSchedule()
    }
    return null
  }
}
