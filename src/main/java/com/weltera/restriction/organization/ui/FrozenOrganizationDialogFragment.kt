/*
 * Shows the frozen-organization screen as a bottom sheet with Compose content, backed by a view
 * model store that Hilt supplies. Button taps, the page's dismiss callback and the sheet's own
 * cancel all become dispatched actions, so the store is the one place that decides navigation. The
 * admin flag is derived by mapping the store's view state.
 */
package com.weltera.restriction.organization.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.restriction.organization.domain.FrozenOrganizationAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class FrozenOrganizationDialogFragment : Hilt_FrozenOrganizationDialogFragment() {
    /**
     * viewModels() scopes the store to this fragment, so the same instance survives configuration
     * changes while the fragment lives.
     */
    private val store: FrozenOrganizationViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            // Cancelling is routed through the store so the back stack stays in sync
            override fun cancel() {
                // super.cancel() is never called, so cancelling does not close the sheet by
                // itself; only this dispatch runs.
                store.dispatch(FrozenOrganizationAction.DialogDismissed)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        return inflater.createComposeView {
            // Only users who may manage the organization's members get the manage members option.
            FrozenOrganizationPage(
                isAdminFlow = store.viewState.map { it.hasUserManagementRights },
                manageMembersAction = { store.dispatch(FrozenOrganizationAction.ManageMembers) },
                switchWorkspaceAction = { store.dispatch(FrozenOrganizationAction.SwitchWorkspace) },
                dismissAction = { store.dispatch(FrozenOrganizationAction.DialogDismissed) }
            )
        }
    }
}
