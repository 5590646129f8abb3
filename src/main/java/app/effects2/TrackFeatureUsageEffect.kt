/*
 * Records use of a feature by passing the AppEvent to the preferences repository on the IO
 * dispatcher. The effect yields no follow-up action, and the factory binds the injected repository
 * and dispatcher so callers supply only the feature.
 */
package app.effects2

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.PreferencesRepository
import app.timeentry2.AppEvent
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class TrackFeatureUsageEffect(
    private val usageTrackingStorage: PreferencesRepository,
    private val feature: AppEvent,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Nothing?> {
    /**
     * The null result means execute produces no action once the update has finished.
     */
    override suspend fun execute(): Nothing? =
        withContext(dispatcherProvider.io) {
            usageTrackingStorage.updatePreference(feature)
            null
        }

    class TrackFeatureUsageEffectFactory @Inject constructor(
        private val usageTrackingStorage: PreferencesRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(feature: AppEvent) =
            TrackFeatureUsageEffect(
                usageTrackingStorage = usageTrackingStorage,
                feature = feature,
                dispatcherProvider = dispatcherProvider
            )
    }
}
