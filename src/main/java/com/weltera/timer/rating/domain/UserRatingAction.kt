/*
 * Closed set of user actions in the rating flow, so a `when` over them can be exhaustive without
 * an else branch.
 */
package com.weltera.timer.rating.domain

sealed class UserRatingAction {
    object ImpressionAsked : UserRatingAction()
    object PositiveImpressionTapped : UserRatingAction()
    object NegativeImpressionTapped : UserRatingAction()
    object PositiveCallToActionTapped : UserRatingAction()
    object NegativeCallToActionTapped : UserRatingAction()
    object RatingIntentFired : UserRatingAction()
}
