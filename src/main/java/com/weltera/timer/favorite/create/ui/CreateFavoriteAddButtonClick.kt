/*
 * Adapts a create-favorite store into a no-argument callback, so any click handler expecting a
 * plain function can trigger adding.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.komposable.architecture.Store
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

private class CreateFavoriteAddButtonClick(private val store: Store<CreateFavoriteState, CreateFavoriteAction>) :
    () -> Unit {

    /**
     * Each call dispatches one action, so repeated clicks dispatch repeatedly.
     */
    override fun invoke() {
        store.dispatch(CreateFavoriteAction.AddButtonTapped)
    }
}
