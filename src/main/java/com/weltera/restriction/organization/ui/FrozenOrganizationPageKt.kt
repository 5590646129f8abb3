/*
 * Shows a bottom card for a frozen workspace whose message and main button depend on whether the
 * user is an admin. Admins get a manage-members button, and everyone else gets a
 * switch-organizations button. The dismiss button always calls dismissAction.
 */
package com.weltera.restriction.organization.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.weltera.common.feature.compose.common.BottomCard
import com.weltera.common.feature.compose.extensions.collectAsStateWhenStarted
import com.weltera.common.ui.TitledMessageWithActions
import com.weltera.restriction.R

import kotlinx.coroutines.flow.Flow

@Composable
fun FrozenOrganizationPage(
    isAdminFlow: Flow<Boolean>,
    manageMembersAction: () -> Unit,
    switchWorkspaceAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // Starts as false, so a non-admin layout is shown until the flow emits. If the flow later
    // emits true, the card recomposes with the admin text and action.
    val isAdmin by isAdminFlow.collectAsStateWhenStarted(false)

    // Each branch below assigns all three vals exactly once. Adding a branch that skips one will
    // not compile.
    val message: String
    val primaryButtonText: String
    val primaryButtonAction: () -> Unit

    if (isAdmin) {
        message = stringResource(R.string.admin_frozen_workspace_message)
        primaryButtonText = stringResource(R.string.manage_members)
        primaryButtonAction = manageMembersAction
    } else {
        message = stringResource(R.string.member_frozen_workspace_message)
        primaryButtonText = stringResource(R.string.switch_organizations)
        primaryButtonAction = switchWorkspaceAction
    }

    BottomCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The arguments are positional: title, message, primary button text and action, then the
        // dismiss text and action.
        TitledMessageWithActions(
            stringResource(R.string.uh_oh),
            message,
            primaryButtonText,
            primaryButtonAction,
            stringResource(R.string.dismiss),
            dismissAction,
        )
    }
}
