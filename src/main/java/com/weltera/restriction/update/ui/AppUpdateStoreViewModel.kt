package com.weltera.restriction.update.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import updatedomain.AppUpdateDomainAction
import updatedomain.DomainState
import updateview.AppUpdateViewState
import viewstate.HasViewState

/**
 * Exposes the app update part of the domain as a view state and forwards every Store call
 * unchanged to the wrapped store.
 */
class AppUpdateStoreViewModel(private val store: Store<DomainState, AppUpdateDomainAction>) : ViewModel(),
                                                                                            HasViewState<AppUpdateViewState>,
                                                                                            Store<DomainState, AppUpdateDomainAction> {
    /**
     * distinctUntilChanged drops repeated equal view states, so domain changes that leave
     * appUpdate untouched do not re-render.
     */
    private val viewState = store.state.map { AppUpdateViewState(it.appUpdate) }.distinctUntilChanged()
    /**
     * Built once and reused, so every caller of initialViewState gets the same instance until the
     * store emits.
     */
    private val initialState = AppUpdateViewState(null)
    override fun initialViewState() = initialState

    override fun observeViewState() = viewState

    override val state: Flow<DomainState>
        get() = store.state
    override fun dispatchAll(actions: List<AppUpdateDomainAction>) = store.dispatchAll(actions)
    override fun dispatch(action: AppUpdateDomainAction) = store.dispatch(action)

    /**
     * Pure delegation, so scoped stores see the same state and dispatch path as this view model.
     */
    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (DomainState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AppUpdateDomainAction
    ) =
        store.scopedView(mapToLocalState, mapToGlobalAction)

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (DomainState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AppUpdateDomainAction
    ) =
        store.view(mapToLocalState, mapToGlobalAction)
}
