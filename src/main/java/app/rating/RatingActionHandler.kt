/*
 * Turns each rating action into a list of effects, most often one SetUserRatingOutcomeEffect that
 * stores a single RatingInteraction. Each of these effects is built fresh from the storage and
 * dispatcher held in the shared dependencies object. For call-to-action taps, the stored outcome
 * depends on which view the store's current state says is on screen. Only a positive tap on the
 * rating prompt changes state, by setting shouldAskForRating. The rating intent is handed to the
 * pomodoro reducer instead of producing effects.
 */
package app.rating

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import app.redux.util.run
import app.timer.ui.PomodoroStateReducer
import app.timer.ui.TimerState
import rating.view.RatingInteraction
import rating.view.RatingViewDisplayState

class RatingActionHandler(
    private val setOutcomeEffect: SetUserRatingOutcomeEffect.SetUserRatingOutcomeEffectDependencies,
    private val noInteractionEffect: UpdateNoInteractionOutcomeEffect,
) : Reducer<UserRatingState, RatingAction> {

    override fun reduce(
        state: Store<UserRatingState, RatingAction>,
        action: RatingAction,
    ): List<Effect<RatingAction>> {
        return when (action) {
            RatingAction.ImpressionAsked -> {
                // Reuses the single injected no-interaction effect, which writes only when its own
                // time check passes.
                listOf(noInteractionEffect)
            }

            RatingAction.PositiveImpressionTapped -> {
                listOf(SetUserRatingOutcomeEffect(RatingInteraction.PositiveImpression,
                    setOutcomeEffect.userRatingStorage,
                    setOutcomeEffect.dispatcherProvider))
            }

            RatingAction.NegativeImpressionTapped -> {
                listOf(SetUserRatingOutcomeEffect(RatingInteraction.NegativeImpression,
                    setOutcomeEffect.userRatingStorage,
                    setOutcomeEffect.dispatcherProvider))
            }

            RatingAction.PositiveCallToActionTapped -> {
                // Example: on RatingCTA a positive tap sets shouldAskForRating to true and stores
                // AppWasRated. On any display state other than the two listed, the state stays as
                // it is and no effect is returned.
                when (state.currentState().ratingViewDisplayState) {
                    RatingViewDisplayState.InternalFeedbackCTA -> {
                        // Keeps the rating state as it is before the feedback-left outcome is saved.
                        state.mutate {
                            this
                        }
                        listOf(
                            SetUserRatingOutcomeEffect(RatingInteraction.FeedbackWasLeft,
                                setOutcomeEffect.userRatingStorage,
                                setOutcomeEffect.dispatcherProvider)
                        )
                    }
                    RatingViewDisplayState.RatingCTA -> {
                        // The mutation happens before the effect list is returned, so the flag is
                        // already set when the outcome is saved.
                        state.mutate {
                            copy(
                                shouldAskForRating = true,
                            )
                        }
                        listOf(SetUserRatingOutcomeEffect(RatingInteraction.AppWasRated,
                            setOutcomeEffect.userRatingStorage,
                            setOutcomeEffect.dispatcherProvider))
                    }
                    else -> {
                        listOf()
                    }
                }
            }

            RatingAction.NegativeCallToActionTapped -> {
                // Unlike the positive branch, a negative tap never mutates state. The thanks
                // screen is handled only here, where it stores ThanksReceived.
                when (state.currentState().ratingViewDisplayState) {
                    RatingViewDisplayState.InternalFeedbackCTA -> {
                        listOf(SetUserRatingOutcomeEffect(RatingInteraction.FeedbackWasNotLeft,
                            setOutcomeEffect.userRatingStorage,
                            setOutcomeEffect.dispatcherProvider))
                    }
                    RatingViewDisplayState.RatingCTA -> {
                        listOf(SetUserRatingOutcomeEffect(RatingInteraction.AppWasNotRated,
                            setOutcomeEffect.userRatingStorage,
                            setOutcomeEffect.dispatcherProvider))
                    }
                    RatingViewDisplayState.InternalFeedbackReceivedCTA -> {
                        listOf(SetUserRatingOutcomeEffect(RatingInteraction.ThanksReceived,
                            setOutcomeEffect.userRatingStorage,
                            setOutcomeEffect.dispatcherProvider))
                    }
                    else -> {
                        listOf()
                    }
                }
            }

            RatingAction.RatingIntentFired -> {
                // Passes PomodoroStateReducer with RatingIntentReceived to the imported run helper
                // on the store, ignores its result, and returns no effects.
                state.run { PomodoroStateReducer(PomodoroStateReducer.RatingIntentReceived) }
                listOf()
            }

            RatingAction.InAppReviewStarted -> {
                // Stores the same AppWasRated outcome as a positive tap on the rating prompt, but
                // leaves shouldAskForRating unchanged.
                listOf(SetUserRatingOutcomeEffect(RatingInteraction.AppWasRated,
                    setOutcomeEffect.userRatingStorage,
                    setOutcomeEffect.dispatcherProvider))
            }
        }
    }
}
