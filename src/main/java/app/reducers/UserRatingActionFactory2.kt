/*
 * Wraps a user-rating action in the timer's Action.UserRating case.
 */
package app.reducers

import app.rating.UserRatingAction
import app.timer2.Action

object UserRatingActionFactory2 : (UserRatingAction) -> Action {

    override fun invoke(action: UserRatingAction): Action = Action.UserRating(action)
}
