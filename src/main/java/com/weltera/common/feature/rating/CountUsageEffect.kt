/*
 * Counts rating-related usage events as an effect that returns no action. A singleton factory
 * builds one effect per tracked event, and each effect fixes which storage counter it increments
 * when executed.
 */
package com.weltera.common.feature.rating

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.userfeedback.RatingViewCriterion
import com.weltera.models.userfeedback.RatingViewCriterion.Continue
import com.weltera.models.userfeedback.RatingViewCriterion.Start
import com.weltera.models.userfeedback.RatingViewCriterion.Stop
import com.weltera.repository.interfaces.UsageTrackingStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class CountUsageEffect<Action>(
    private val usageTrackingStorage: UsageTrackingStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val ratingViewCriterion: RatingViewCriterion,
) : Effect<Action> {

    override suspend fun execute(): Action? {
        // Storage writes run on the IO dispatcher so the calling coroutine's thread is not
        // blocked.
        withContext(dispatcherProvider.io) {
            // Criteria other than Stop, Start and Continue fall through to Unit, so such an effect
            // counts nothing.
            when (ratingViewCriterion) {
                Stop -> usageTrackingStorage.countTimeEntryStopped()
                Start -> usageTrackingStorage.countTimeEntryStarted()
                Continue -> usageTrackingStorage.countSuggestionContinued()
                else -> Unit
            }
        }
        // The effect only records usage, so it yields no action.
        return null
    }

    @Singleton
    class Factory<Action> @Inject constructor(
        private val usageTrackingStorage: UsageTrackingStorage,
        private val dispatcherProvider: DispatcherProvider,
    ) {

        /**
         * Each call returns a new effect, and nothing is counted until its execute runs.
         */
        fun trackTimeEntryStopped(): CountUsageEffect<Action> =
            CountUsageEffect(usageTrackingStorage, dispatcherProvider, Stop)

        fun trackTimeEntryStarted(): CountUsageEffect<Action> =
            CountUsageEffect(usageTrackingStorage, dispatcherProvider, Start)

        fun trackSuggestionContinued(): CountUsageEffect<Action> =
            CountUsageEffect(usageTrackingStorage, dispatcherProvider, Continue)
    }
}
