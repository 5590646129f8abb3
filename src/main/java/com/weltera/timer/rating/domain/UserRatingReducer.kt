/*
 * Reduces the rating prompt's taps. Impression taps store an outcome through an effect.
 * Call-to-action taps depend on the current display state: they hide the prompt, or raise
 * shouldAskForRating and store AppWasRated. The page reads shouldAskForRating, starts the store's
 * rating screen and dispatches RatingIntentFired to lower it again, so the flag is set only
 * between those two steps.
 */
package com.weltera.timer.rating.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.models.userfeedback.RatingViewOutcome
import javax.inject.Inject

/**
 * The rating prompt in the time entries log. Which prompt shows is loaded from the stored outcome
 * (LoadUserRatingViewStateSubscription); this reducer stores the outcome of each answer, hides a
 * prompt the user put off, and raises shouldAskForRating when the user agrees to rate the app.
 */
class UserRatingReducer @Inject constructor(
    private val setOutcomeEffect: SetUserRatingOutcomeEffect.Factory,
    private val setNoInteractionEffect: UpdateNoInteractionOutcomeEffect
) : Reducer<UserRatingState, UserRatingAction> {

    /**
     * Impression taps ignore the display state; call-to-action taps are read against it.
     */
    override fun reduce(state: Mutable<UserRatingState>, action: UserRatingAction): List<Effect<UserRatingAction>> =
        when (action) {
            // The impression prompt was shown: a no-interaction outcome is stored unless a recent
            // outcome exists, so an ignored prompt snoozes.
            UserRatingAction.ImpressionAsked -> effectOf(setNoInteractionEffect)
            // The display state is left as it is; the stored outcome decides the next prompt when
            // it is loaded.
            UserRatingAction.PositiveImpressionTapped -> effectOf(setOutcomeEffect.create(RatingViewOutcome.PositiveImpression))
            UserRatingAction.NegativeImpressionTapped -> effectOf(setOutcomeEffect.create(RatingViewOutcome.NegativeImpression))
            // The same tap means "rate" while AskingRating and a dismissal while AskingFeedback;
            // in any other state it does nothing.
            UserRatingAction.PositiveCallToActionTapped ->
                when (state().ratingViewDisplayState) {
                    // "Rate the app": the page fires the store's rating intent, and the app counts
                    // as rated.
                    RatingViewDisplayState.AskingRating -> {
                        // Raised before the outcome is stored, so the page can start the rating
                        // screen at once.
                        state.mutate { copy(shouldAskForRating = true) }
                        // AppWasRated is stored when the user agrees, whether or not the rating
                        // screen is later completed.
                        effectOf(setOutcomeEffect.create(RatingViewOutcome.AppWasRated))
                    }
                    // No outcome is stored here; the prompt is only set to Gone.
                    RatingViewDisplayState.AskingFeedback -> state.hidePrompt()
                    else -> noEffect()
                }
            // "Later", "Maybe later" and the thanks prompt's OK close the prompt without a new
            // outcome.
            UserRatingAction.NegativeCallToActionTapped ->
                when (state().ratingViewDisplayState) {
                    // Thanks is closed only by this tap: a positive tap in Thanks falls to the
                    // else branch and does nothing.
                    RatingViewDisplayState.AskingRating,
                    RatingViewDisplayState.AskingFeedback,
                    RatingViewDisplayState.Thanks -> state.hidePrompt()
                    else -> noEffect()
                }
            // The page has started the store's rating screen; it must not start it again.
            UserRatingAction.RatingIntentFired -> {
                // Without lowering the flag, a later state emission would still carry true and
                // could start the rating screen again.
                state.mutate { copy(shouldAskForRating = false) }
                noEffect()
            }
        }

    /**
     * Sets the prompt to Gone and returns no effect, so it can stand as a branch result.
     */
    private fun Mutable<UserRatingState>.hidePrompt(): List<Effect<UserRatingAction>> {
        mutate { copy(ratingViewDisplayState = RatingViewDisplayState.Gone) }
        return noEffect()
    }
}
