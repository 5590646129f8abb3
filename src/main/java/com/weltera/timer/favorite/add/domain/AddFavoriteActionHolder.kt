/*
 * Lets a wrapping action expose its add-favorite action as the ActionWrapper payload.
 */
package com.weltera.timer.favorite.add.domain

import loadable.ActionWrapper

interface AddFavoriteActionHolder : ActionWrapper<AddFavoriteAction> {
    val addFavoriteAction: AddFavoriteAction
    override val action: AddFavoriteAction
        get() = addFavoriteAction
}
