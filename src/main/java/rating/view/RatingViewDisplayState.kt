/*
 * Nine steps; exactly one is current at a time, since the state is a single enum value.
 */
package rating.view

/**
 * Which step of the rating prompt the timer list shows; Gone shows none.
 */
enum class RatingViewDisplayState {
    Gone,
    ShowInAppRating,
    AskingImpression,
    AskingRating,
    AskingFeedback,
    Thanks,
    RatingCTA,
    InternalFeedbackCTA,
    InternalFeedbackReceivedCTA,
}
