package app.rating

/**
 * Maps each action to the event name sent to analytics; the when has no else branch, so a new
 * action forces a mapping here.
 */
fun RatingAction.toAnalyticsName(): String =
    when (this) {
        RatingAction.InAppReviewStarted -> "In-app review started"
        RatingAction.ImpressionAsked -> "User impression asked"
        RatingAction.PositiveImpressionTapped -> "User feedback positive impression tapped"
        RatingAction.NegativeImpressionTapped -> "User feedback negative impression tapped"
        // Each call-to-action tap reports its own name, so the two are distinguishable in
        // analytics.
        RatingAction.NegativeCallToActionTapped -> "User feedback negative cta tapped"
        RatingAction.PositiveCallToActionTapped -> "User feedback positive cta tapped"
        RatingAction.RatingIntentFired -> "Rating intent fired"
    }
