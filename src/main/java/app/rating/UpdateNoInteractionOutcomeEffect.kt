/*
 * On the IO dispatcher, takes only the first emission of the repository's cached last time and
 * compares it with the current time from the time service.
 */
package app.rating

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ScheduleRepository
import app.util.durationBetween
import app.util.Thresholds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import rating.view.RatingInteraction
import time.TimeService

// Records a no-interaction outcome when nothing was stored yet
// or the last stored time is older than the minimum interval
class UpdateNoInteractionOutcomeEffect(
    private val userRatingStorage: ScheduleRepository,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<RatingAction> {
    override suspend fun execute(): RatingAction? {
        return withContext(dispatcherProvider.io) {
            val lastInteractionTimeSinceEpoch = userRatingStorage.getScheduleCache().first()
            // Example: if nothing is stored, or the gap is longer than Thresholds.minimumInterval,
            // NoInteraction is saved. A gap exactly equal to the interval saves nothing.
            if (lastInteractionTimeSinceEpoch == null ||
                durationBetween(lastInteractionTimeSinceEpoch, timeService.nowDateTime()) > Thresholds.minimumInterval) {
                userRatingStorage.saveSchedule(RatingInteraction.NoInteraction)
            }
            // Always yields null, so this effect never triggers another action.
            return@withContext null
        }
    }
}
