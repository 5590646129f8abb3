/*
 * Records a feature usage event by saving its name through the settings repository on the IO
 * dispatcher, and returns no follow-up action.
 */
package app.effects

import app.action.AppAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.SettingsRepository
import kotlinx.coroutines.withContext

class TrackFeatureUsageEventEffect(
    private val featureUsageHistoryStorage: SettingsRepository,
    private val eventName: String,
    private val dispatcherProvider: DispatcherProvider
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        return withContext(dispatcherProvider.io) {
            featureUsageHistoryStorage.saveSetting(eventName)
            null
        }
    }

    /**
     * Bundles the storage and dispatcher this effect needs besides the event name.
     */
    class FeatureUsageDependencies(
        val featureUsageHistoryStorage: SettingsRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
