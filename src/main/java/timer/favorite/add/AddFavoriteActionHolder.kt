/*
 * Lets a wrapper expose its AddFavoriteAction, with unwrap returning the held action.
 */
package timer.favorite.add

import loadable.ActionWrapper

interface AddFavoriteActionHolder : ActionWrapper<AddFavoriteAction> {
    override val action: AddFavoriteAction
    override fun unwrap(): AddFavoriteAction {
        return action
    }
}
