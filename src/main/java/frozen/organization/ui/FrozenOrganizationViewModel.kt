/*
 * Derives the frozen organization view state from the injected store's state. Store members are
 * delegated to that store, so actions sent to this view model go straight to it.
 */
package frozen.organization.ui

import androidx.lifecycle.ViewModel
import app.timeentry2.Organization
import dagger.hilt.android.lifecycle.HiltViewModel
import frozenorganization.OrganizationAction
import frozenorganization.OrganizationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import viewstate.ViewStateOwner
import javax.inject.Inject

@HiltViewModel
class FrozenOrganizationViewModel @Inject constructor(
    store: Store<OrganizationState, OrganizationAction>,
) : ViewModel(), ViewStateOwner<FrozenOrganizationViewState>, Store<OrganizationState, OrganizationAction> by store {

    /**
     * Starts as false until the store's state flow emits its first value.
     */
    override val initialViewState: FrozenOrganizationViewState = FrozenOrganizationViewState(false)

    /**
     * Each store state becomes a new view state, which is true only when the organization's
     * permissions contain ManageUsersPermission.
     */
    override val viewState: Flow<FrozenOrganizationViewState> = store.state.map { state ->
        val hasManageUserRights: Boolean =
            state.organization.permissions.contains(Organization.OrganizationPermission.ManageUsersPermission)
        FrozenOrganizationViewState(hasManageUserRights)
    }
}
