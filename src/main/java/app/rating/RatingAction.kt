/*
 * Declares every rating-flow event as a singleton object under one sealed parent, so a when over
 * RatingAction, as in the handler and the analytics mapping, can cover each case without an else
 * branch. Each object's toString returns exactly its own name.
 */
package app.rating

sealed class RatingAction {

    data object ImpressionAsked : RatingAction() {
        override fun toString(): String {
            return "ImpressionAsked"
        }
    }

    data object PositiveImpressionTapped : RatingAction() {
        override fun toString(): String {
            return "PositiveImpressionTapped"
        }
    }

    data object NegativeImpressionTapped : RatingAction() {
        override fun toString(): String {
            return "NegativeImpressionTapped"
        }
    }

    data object PositiveCallToActionTapped : RatingAction() {
        override fun toString(): String {
            return "PositiveCallToActionTapped"
        }
    }

    data object NegativeCallToActionTapped : RatingAction() {
        override fun toString(): String {
            return "NegativeCallToActionTapped"
        }
    }

    /**
     * The handler forwards this event to the pomodoro reducer and stores no outcome for it.
     */
    data object RatingIntentFired : RatingAction() {
        override fun toString(): String {
            return "RatingIntentFired"
        }
    }

    data object InAppReviewStarted : RatingAction() {
        override fun toString(): String {
            return "InAppReviewStarted"
        }
    }
}
