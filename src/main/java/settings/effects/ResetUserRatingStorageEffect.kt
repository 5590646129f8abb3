package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.PreferencesRepository
import app.sync.api.ScheduleRepository
import kotlinx.coroutines.withContext

class ResetUserRatingStorageEffect(
  private val usageStorage: PreferencesRepository,
  private val userRatingStorage: ScheduleRepository,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    // Both loads run on the IO dispatcher; no action results, so callers see no completion signal.
    withContext(dispatcherProvider.io) {
      usageStorage.loadPreferences()
      userRatingStorage.loadSchedule()
    }
    return null
  }
}
