package com.weltera.restriction.organization.ui

import am.FrozenOrganizationViewState
import androidx.lifecycle.ViewModel
import hh.HasViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import zl.FrozenOrganizationAction
import zl.FrozenOrganizationState

class FrozenOrganizationViewModel(private val store: Store<FrozenOrganizationState, FrozenOrganizationAction>) :
    ViewModel(),
    HasViewState<FrozenOrganizationViewState>,
    Store<FrozenOrganizationState, FrozenOrganizationAction> by store {

    /**
     * Shown as not frozen until the store's state first emits, so the frozen screen never flashes
     * on start.
     */
    override val initialState: FrozenOrganizationViewState = FrozenOrganizationViewState(false)

    /**
     * Only the organization's isFrozen flag reaches the view; other state changes just re-emit the
     * same value.
     */
    override val viewState: Flow<FrozenOrganizationViewState> =
        state.map { FrozenOrganizationViewState(it.organization.isFrozen) }
}
