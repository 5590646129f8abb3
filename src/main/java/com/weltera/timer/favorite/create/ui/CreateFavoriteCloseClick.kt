/*
 * Adapts a create-favorite store into a no-argument callback that dispatches the close action
 * whenever it is invoked.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.komposable.architecture.Store
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

private class CreateFavoriteCloseClick(private val store: Store<CreateFavoriteState, CreateFavoriteAction>) :
    () -> Unit {

    /**
     * Nothing is returned; any reaction to closing comes from how the store handles the action.
     */
    override fun invoke() {
        store.dispatch(CreateFavoriteAction.Close)
    }
}
