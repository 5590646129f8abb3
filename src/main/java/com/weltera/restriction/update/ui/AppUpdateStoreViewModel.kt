/*
 * Exposes an app-update Store to the UI as a Hilt-injected ViewModel that is also a Store itself.
 * The view state comes from the injected store's state flow and keeps only appUpdateInfo. Every
 * Store member forwards unchanged to that same injected instance, so dispatching through this
 * ViewModel or directly through the store reaches the same state.
 */
package com.weltera.restriction.update.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.restriction.update.domain.AppUpdateState
import viewstate.HasViewState

@HiltViewModel
class AppUpdateStoreViewModel @Inject constructor(private val store: Store<AppUpdateState, AppUpdateAction>) : ViewModel(),
                                                                                            HasViewState<AppUpdateViewState>,
                                                                                            Store<AppUpdateState, AppUpdateAction> {
    /**
     * Each state emission is reduced to appUpdateInfo, and distinctUntilChanged drops a new view
     * state that equals the previous one, so changes elsewhere in AppUpdateState do not re-emit.
     */
    override val viewState = store.state.map { AppUpdateViewState(it.appUpdateInfo) }.distinctUntilChanged()
    /**
     * Holds null info until the first mapped emission arrives.
     */
    override val initialViewState = AppUpdateViewState(null)

    override val state: Flow<AppUpdateState>
        get() = store.state
    override fun dispatchAll(actions: List<AppUpdateAction>) = store.dispatchAll(actions)
    override fun dispatch(action: AppUpdateAction) = store.dispatch(action)

    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (AppUpdateState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AppUpdateAction
    ) =
        store.scopedView(mapToLocalState, mapToGlobalAction)

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (AppUpdateState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AppUpdateAction
    ) =
        store.view(mapToLocalState, mapToGlobalAction)

    override fun <LocalState, LocalAction> optionalView(
        mapToLocalState: (AppUpdateState) -> LocalState?,
        mapToGlobalAction: (LocalAction) -> AppUpdateAction?
    ) =
        store.optionalView(mapToLocalState, mapToGlobalAction)
}
