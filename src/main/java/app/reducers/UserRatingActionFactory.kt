/*
 * Lifts a user rating action into the top-level Action's UserRating case, through one shared
 * instance.
 */
package app.reducers

import rating.UserRatingAction
import app.timer2.Action

class UserRatingActionFactory : (UserRatingAction) -> Action {
    override fun invoke(action: UserRatingAction): Action =
        Action.UserRating(action)
    companion object {
        val instance = UserRatingActionFactory()
    }
}
