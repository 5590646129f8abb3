/*
 * Exposes the favorites store as a Hilt view model, forwarding every store call to the injected
 * store and adding a flow of the back stack's first action.
 */
package com.weltera.timer.favorite.list.domain

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store

@HiltViewModel
class FavoritesStoreViewModel @Inject constructor(
    private val store: Store<FavoritesState, FavoritesAction>
) : Store<FavoritesState, FavoritesAction> by store, ViewModel() {

    /**
     * Emits the back stack's first entry, or null when it is empty, only when that entry's class
     * changes, so a new action of the same class is not re-emitted.
     */
    val actionClasses = store.state
        .map { it.backStack }
        .map { it.firstOrNull() }
        .distinctUntilChangedBy { it?.let { action -> action::class } }
}
