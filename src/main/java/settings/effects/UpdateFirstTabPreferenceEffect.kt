/*
 * An effect that stores the chosen first tab on the IO dispatcher and reports it back as
 * SettingsAction.FirstTabUpdated. Its Factory holds the repository and dispatcher, so callers pass
 * only the tab.
 */
package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.ReportRepository
import kotlinx.coroutines.withContext

class UpdateFirstTabPreferenceEffect(
    private val settingsRepository: ReportRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val firstTab: app.destination.Destination?
) : Effect<SettingsAction> {

    override suspend fun execute(): SettingsAction = withContext(dispatcherProvider.io) {
        // A null tab calls setReportVisible(false) instead of saving, and the returned action
        // still carries null.
        if (firstTab == null) {
            settingsRepository.setReportVisible(false)
        } else {
            settingsRepository.saveReport(firstTab)
        }
        SettingsAction.FirstTabUpdated(firstTab)
    }

    class Factory(
        private val settingsRepository: ReportRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(firstTab: app.destination.Destination?): UpdateFirstTabPreferenceEffect {
            return UpdateFirstTabPreferenceEffect(settingsRepository, dispatcherProvider, firstTab)
        }
    }
}
