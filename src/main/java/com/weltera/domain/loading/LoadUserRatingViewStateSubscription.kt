/*
 * Decides whether the in-app rating prompt is shown and which step it shows, then emits that
 * decision as a loading action. Four usage-tracking flows are merged into a UsageTracking
 * snapshot. That snapshot is combined with the stored configuration, the last outcome and the time
 * of that outcome, and every emission recomputes the display state. The view stays Gone unless a
 * criterion is configured, enough days have passed since the app was first opened, and the usage
 * counter matching the criterion is positive. After that, the last outcome and its age choose the
 * step. When loading is not started, Gone is emitted once.
 */
package com.weltera.domain.loading

import com.weltera.common.Constants
import app.util.absoluteDurationBetween
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.userfeedback.RatingViewConfiguration
import com.weltera.models.userfeedback.RatingViewCriterion
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.models.userfeedback.RatingViewOutcome
import com.weltera.repository.interfaces.UsageTrackingStorage
import com.weltera.repository.interfaces.UserRatingStorage
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

class LoadUserRatingViewStateSubscription(
    private val userRatingStorage: UserRatingStorage,
    private val usageTrackingStorage: UsageTrackingStorage,
    private val timeService: TimeService,
    val dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * Holds a snapshot of the usage counters and the first-open time. It is rebuilt whenever any
     * of the four tracking flows emits.
     */
    data class UsageTracking(
        val timeEntriesStarted: Int,
        val timeEntriesStopped: Int,
        val suggestionsContinued: Int,
        val appFirstOpenedTime: OffsetDateTime,
    )
    private fun selectRatingViewDisplayState(): Flow<LoadingAction> {
        /**
         * combine emits nothing until each of the four flows has produced a value, and after that
         * it re-emits on any change.
         */
        val usageTrackingFlow = combine(
            usageTrackingStorage.timeEntriesStarted(),
            usageTrackingStorage.timeEntriesStopped(),
            usageTrackingStorage.suggestionsContinued(),
            usageTrackingStorage.appFirstOpened()
        ) { timeEntriesStarted, timeEntriesStopped, suggestionsContinued, appFirstOpened ->
            UsageTracking(timeEntriesStarted, timeEntriesStopped, suggestionsContinued, appFirstOpened)
        }
        return combine(
            userRatingStorage.ratingViewConfiguration(),
            userRatingStorage.ratingViewOutcome(),
            userRatingStorage.ratingViewOutcomeTime(),
            usageTrackingFlow
        ) { storedConf, lastOutcome, lastOutcomeTime, usageTracking ->
            val conf = storedConf ?: RatingViewConfiguration.None
            // toDays truncates to whole days. For example, if the app was first opened 2 days and
            // 23 hours ago and dayCount is 3, the result is 2, which is below 3, so the state is
            // Gone.
            val shouldAppeareanceBeCheckedBeforeOutcome = absoluteDurationBetween(usageTracking.appFirstOpenedTime, timeService.now()).toDays() >= conf.dayCount
            val state = if (conf.criterion == RatingViewCriterion.None || !shouldAppeareanceBeCheckedBeforeOutcome)
                RatingViewDisplayState.Gone
            else
                pickDisplayState(conf.criterion, lastOutcome, lastOutcomeTime, usageTracking)
            LoadingAction.RatingViewDisplayStateLoaded(state)
        }.distinctUntilChanged() // Skips repeated states when any of the combined flows emits
    }

    private fun pickDisplayState(criterion: RatingViewCriterion, lastOutcome: RatingViewOutcome?, lastOutcomeTime: OffsetDateTime?, usage: UsageTracking): RatingViewDisplayState {
        val appearanceConditionIsValid = matchesCriterion(criterion, usage)
        return if (!appearanceConditionIsValid)
            RatingViewDisplayState.Gone
        else {
            // A missing outcome time counts as zero elapsed time, so it always falls inside the
            // display window below.
            val timeSinceLastOutcomeTime = lastOutcomeTime?.let { absoluteDurationBetween(it, timeService.now()) } ?: Duration.ZERO
            displayStateForOutcomeTime(timeSinceLastOutcomeTime, lastOutcome)
        }
    }

    private fun displayStateForOutcomeTime(timeSinceLastOutcomeTime: Duration, lastOutcome: RatingViewOutcome?): RatingViewDisplayState {
        // Inside the window, the last outcome selects the next step: no outcome asks for an
        // impression, a positive impression asks for a rating, and a negative impression asks for
        // feedback.
        return if (timeSinceLastOutcomeTime <= Constants.UserRating.outcomeMaxDisplayDuration) {
            when (lastOutcome) {
                null, RatingViewOutcome.NoInteraction -> RatingViewDisplayState.AskingImpression
                RatingViewOutcome.PositiveImpression -> RatingViewDisplayState.AskingRating
                RatingViewOutcome.NegativeImpression -> RatingViewDisplayState.AskingFeedback
                RatingViewOutcome.AppWasRated -> RatingViewDisplayState.Thanks
                // Any other outcome hides the view
                else -> RatingViewDisplayState.Gone
            }
        } else {
            // if the last interaction was a 'RatingViewOutcome.NoInteraction' but the requested snooze duration is reached, ask for impression again
            if (lastOutcome == RatingViewOutcome.NoInteraction && timeSinceLastOutcomeTime >= Constants.UserRating.noInteractionSnoozeDuration)
                RatingViewDisplayState.AskingImpression
            else
                RatingViewDisplayState.Gone
        }
    }

    /**
     * This is true only when the counter tied to the configured criterion is positive. For
     * example, Start with 0 started entries but 5 stopped entries gives false, and a criterion
     * value not listed here always gives false.
     */
    private fun matchesCriterion(criterion: RatingViewCriterion, usage: UsageTracking): Boolean =
        criterion == RatingViewCriterion.Stop && usage.timeEntriesStopped > 0 ||
                criterion == RatingViewCriterion.Start && usage.timeEntriesStarted > 0 ||
                criterion == RatingViewCriterion.Continue && usage.suggestionsContinued > 0

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> {
        return if (!shouldStartLoading)
            flowOf(LoadingAction.RatingViewDisplayStateLoaded(RatingViewDisplayState.Gone))
        else
            selectRatingViewDisplayState()
    }
}
