/*
 * Saves one rating outcome to the repository on the IO dispatcher and always returns null, so no
 * follow-up action is dispatched. The nested dependencies class lets the handler build one effect
 * per outcome from shared storage and dispatcher.
 */
package app.rating

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ScheduleRepository
import kotlinx.coroutines.withContext
import rating.view.RatingInteraction

class SetUserRatingOutcomeEffect(
    private val outcome: RatingInteraction,
    private val userRatingStorage: ScheduleRepository,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<RatingAction> {

    override suspend fun execute(): RatingAction? {
        return withContext(dispatcherProvider.io) {
            userRatingStorage.saveSchedule(outcome)
            null
        }
    }

    class SetUserRatingOutcomeEffectDependencies(
        val userRatingStorage: ScheduleRepository,
        val dispatcherProvider: DispatcherProvider,
    )
}
