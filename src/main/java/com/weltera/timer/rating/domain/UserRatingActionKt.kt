/*
 * Maps each rating action to a fixed, readable label for debug output. The `when` is used as a
 * value and has no else branch, so adding a subclass without a label fails to compile.
 */
@file:JvmName("UserRatingActionKt")

package com.weltera.timer.rating.domain

fun UserRatingAction.formatForDebug(): String {
    return when (this) {
        UserRatingAction.ImpressionAsked -> "User impression asked"
        UserRatingAction.PositiveImpressionTapped -> "User feedback positive impression tapped"
        UserRatingAction.NegativeImpressionTapped -> "User feedback negative impression tapped"
        UserRatingAction.PositiveCallToActionTapped -> "User feedback positive cta tapped"
        UserRatingAction.NegativeCallToActionTapped -> "User feedback negative cta tapped"
        UserRatingAction.RatingIntentFired -> "Rating intent fired"
    }
}
