/*
 * Works out which rating prompt to show from the settings, the user's last rating interaction and
 * a usage snapshot, using the subscription's clock and app settings. First a gate checks the
 * prompt mode, the days since the snapshot date and the matching usage count. Then in-app review,
 * the short interval or the long interval decides the state. The result is wrapped in
 * DataState.RatingViewDisplayStateLoaded.
 */
package app.loading.subscriptions

import app.loading.subscriptions.LoadUserRatingViewStateSubscription.UsageSnapshot
import app.rating.RatingIntervals
import app.state.DataState
import app.time.absoluteDurationBetween
import java.time.Duration
import java.time.OffsetDateTime
import rating.view.RatingInteraction
import rating.view.RatingPromptMode
import rating.view.RatingViewConfiguration
import rating.view.RatingViewDisplayState

class RatingViewDisplayStateContinuation(
    private val subscription: LoadUserRatingViewStateSubscription,
) {
    suspend operator fun invoke(
        ratingSettings: RatingViewConfiguration,
        interaction: RatingInteraction,
        interactionTime: OffsetDateTime?,
        usageSnapshot: UsageSnapshot,
    ): DataState.RatingViewDisplayStateLoaded {
        val timePassedSinceFirstDate = absoluteDurationBetween(
            usageSnapshot.date,
            subscription.clock.now()
        )

        // toDays truncates, so 6 days and 23 hours count as 6 and fail a dayCount of 7.
        val days = timePassedSinceFirstDate.toDays()

        // For example, with criterion Stop, dayCount 7, a snapshot 10 days old and stopCount 2,
        // the gate passes; with stopCount 0, or with any other criterion whose count is 0, the
        // result is Gone.
        val ratingViewDisplayState = if (
            (ratingSettings.criterion != RatingPromptMode.None)
            && (days >= ratingSettings.dayCount)
            && (
                ratingSettings.criterion == RatingPromptMode.Stop && usageSnapshot.stopCount > 0
                    || ratingSettings.criterion == RatingPromptMode.Start && usageSnapshot.startCount > 0
                    || ratingSettings.criterion == RatingPromptMode.Continue && usageSnapshot.continueCount > 0
                )
        ) {
            // A missing interaction time counts as zero elapsed time, so it is compared against
            // the intervals as if the interaction had just happened.
            val timePassedSinceLastInteraction = if (interactionTime != null) {
                absoluteDurationBetween(
                    interactionTime,
                    subscription.clock.now()
                )
            } else Duration.ZERO
            // When in-app review is on, the interval rules are skipped: only a user with no
            // interaction yet gets ShowInAppRating.
            if (subscription.appSettings.get().state.value.inAppReviewEnabled) {
                when (interaction) {
                    RatingInteraction.NoInteraction -> RatingViewDisplayState.ShowInAppRating
                    else -> RatingViewDisplayState.Gone
                }
            }
            else if (timePassedSinceLastInteraction <= RatingIntervals.shortInterval()) {
                when (interaction) {
                    RatingInteraction.NoInteraction -> RatingViewDisplayState.AskingImpression
                    RatingInteraction.SaidLike -> RatingViewDisplayState.AskingRating
                    RatingInteraction.SaidDislike -> RatingViewDisplayState.AskingFeedback
                    RatingInteraction.GaveFeedback -> RatingViewDisplayState.Thanks
                    RatingInteraction.SaidNever -> RatingViewDisplayState.Gone
                }
            } else {
                when {
                    // Past the short interval, only a user who never interacted is asked again,
                    // and only once the long interval has passed; a time between the two intervals
                    // gives Gone.
                    interaction == RatingInteraction.NoInteraction && timePassedSinceLastInteraction >= RatingIntervals.longInterval() -> {
                        RatingViewDisplayState.AskingImpression
                    }

                    else -> RatingViewDisplayState.Gone
                }
            }
        } else {
            RatingViewDisplayState.Gone
        }

        return DataState.RatingViewDisplayStateLoaded(
            ratingViewDisplayState = ratingViewDisplayState
        )
    }
}
