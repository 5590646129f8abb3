/*
 * Hands new user preferences to the report repository on the IO dispatcher, then optionally maps
 * them to an action through the supplied callback.
 */
package app.effects2

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ReportRepository
import app.timeentry2.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class UpdateUserPreferencesEffect<Action>(
    private val settingsRepository: ReportRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val newUserPreferences: UserPreferences,
    private val onPreferencesUpdated: ((UserPreferences) -> Action)?
) : Effect<Action> {
    /**
     * When the callback is null, execute returns null and no action follows; otherwise the action
     * is built from the same preferences that were passed to fetchReport.
     */
    override suspend fun execute(): Action? =
        withContext(dispatcherProvider.io) {
            settingsRepository.fetchReport(newUserPreferences)
            onPreferencesUpdated?.invoke(newUserPreferences)
        }

    class UpdateUserPreferencesEffectFactory @Inject constructor(
        val settingsRepository: ReportRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
