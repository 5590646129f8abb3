package com.weltera.restriction.organization.ui

import androidx.lifecycle.ViewModel
import app.timeentry2.Organization
import dagger.hilt.android.lifecycle.HiltViewModel
import frozen.organization.ui.FrozenOrganizationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import com.weltera.restriction.organization.domain.FrozenOrganizationAction
import com.weltera.restriction.organization.domain.FrozenOrganizationState
import viewstate.HasViewState
import javax.inject.Inject

@HiltViewModel
class FrozenOrganizationViewModel @Inject constructor(private val store: Store<FrozenOrganizationState, FrozenOrganizationAction>) :
    ViewModel(),
    HasViewState<FrozenOrganizationViewState>,
    Store<FrozenOrganizationState, FrozenOrganizationAction> by store {

    /**
     * No user management rights until the store's state first emits, so the member text and the
     * switch action show first.
     */
    override val initialViewState: FrozenOrganizationViewState = FrozenOrganizationViewState(false)

    /**
     * Only whether the organization grants managing its users reaches the view; other state
     * changes just re-emit the same value.
     */
    override val viewState: Flow<FrozenOrganizationViewState> =
        state.map {
            FrozenOrganizationViewState(it.organization.permissions.contains(Organization.OrganizationPermission.ManageUsers))
        }
}
