/*
 * Builds a workspace row out of chips. workspaceSection places the workspace chip, an optional
 * client group and the privacy toggle inside one outer Chip, using the smaller composables below.
 * The EditableProjectState subtype decides which decorations appear and how big the icons and gaps
 * are. Clicks go to callbacks supplied by the caller, and none of these functions keep state of
 * their own.
 */
package app.project.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Brightness1
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ColorLens
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Work
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.timeentry2.Client
import app.timeentry2.Workspace

@Composable
fun clientItem(
    client: Client?,
    onClientClick: () -> Unit,
    onRemoveClientClick: () -> Unit,
) {
    // Uses the client's name, or a string resource label when there is no client.
    val label = client?.name ?: stringResource(id = R.string.project_screen_workspace_client_none)
    val icon = Icons.Default.AccountCircle
    // With no client, no remove handler is passed and enabled is false, so only an existing client
    // gets a removal callback.
    Chip(
        label = label,
        icon = icon,
        onClick = onClientClick,
        onRemoveClick = if (client != null) onRemoveClientClick else null,
        enabled = client != null,
    )
}

@Composable
fun visibilityToggle(
    isPrivate: Boolean,
    isEditable: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // When the toggle is not editable, the node is marked disabled for accessibility.
    // mergeDescendants stays false, so child semantics are not merged into it.
    val modifier = Modifier.semantics(mergeDescendants = false) { if (!isEditable) disabled() }

    val label = stringResource(id = R.string.private_toggle_label)
    val icon =
        if (isPrivate) {
            Icons.Filled.VisibilityOff
        } else {
            Icons.Filled.Visibility
        }
    // When the toggle is not editable, onCheckedChange is passed as null, so the chip gets no
    // toggle handler.
    Chip(
        label = label,
        modifier = modifier,
        icon = icon,
        onCheckedChange = if (isEditable) onToggle else null,
        enabled = isPrivate,
    )
}

@Composable
fun workspaceSection(
    workspaceColor: Color,
    client: Client?,
    workspace: Workspace,
    isPrivate: Boolean,
    isPrivacyEditable: Boolean,
    showClient: Boolean,
    editableProject: EditableProjectState,
    onClientClick: () -> Unit,
    onRemoveClientClick: () -> Unit,
    onWorkspaceClick: () -> Unit,
    onPrivateToggled: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // iconSize takes the raw sp value of the h6 font size, or of body1 in Add and Edit, and reuses
    // that number as dp. paddingSize is zero in View and half of iconSize otherwise, so a 16 sp
    // body1 gives 16.dp icons with 8.dp gaps.
    Chip(
        modifier = modifier,
        content = {
            val iconSize =
                if (editableProject !is EditableProjectState.Add &&
                    editableProject !is EditableProjectState.Edit
                ) {
                    // Every state other than Add or Edit uses the h6 size, View included.
                    MaterialTheme.typography.h6.fontSize.value
                } else {
                    MaterialTheme.typography.body1.fontSize.value
                }
            val paddingSize = if (editableProject is EditableProjectState.View) 0.dp else iconSize.dp.div(2)

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading work icon appears in every state except View.
                if (editableProject !is EditableProjectState.View) {
                    Icon(
                        imageVector = Icons.Filled.Work,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                        contentDescription = null,
                    )
                }

                // In View, paddingSize is 0.dp, so this spacer takes no room and the workspace
                // chip starts the row.
                Box(modifier = Modifier.size(paddingSize))
                workspaceItem(
                    workspace = workspace,
                    onClick = onWorkspaceClick,
                )

                // Arrow
                if (editableProject is EditableProjectState.Add ||
                    editableProject is EditableProjectState.Edit
                ) {
                    // Only Add and Edit show the chevron, with a spacer one icon wide on each
                    // side.
                    Box(modifier = Modifier.size(iconSize.dp))
                    Icon(
                        Icons.Filled.ChevronRight,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                        contentDescription = null,
                    )
                    Box(modifier = Modifier.size(iconSize.dp))
                }

                // Client
                if (showClient) {
                    // The client chip and its icons appear only when showClient is true and are
                    // skipped entirely otherwise.
                    Box(modifier = Modifier.size(paddingSize))

                    clientItem(
                        client = client,
                        onClientClick = {
                            onClientClick()
                        },
                        onRemoveClientClick = onRemoveClientClick,
                    )

                    Box(modifier = Modifier.size(iconSize.dp))
                    Icon(
                        Icons.Filled.ColorLens,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                        contentDescription = null,
                    )
                    // This dot is the only element tinted with workspaceColor; the other icons use
                    // onSurface at medium content alpha.
                    Icon(
                        Icons.Filled.Brightness1,
                        modifier = Modifier.size(iconSize.dp),
                        tint = workspaceColor,
                        contentDescription = null,
                    )

                    Box(modifier = Modifier.size(iconSize.dp))
                    Icon(
                        Icons.Filled.Person,
                        modifier = Modifier.size(iconSize.dp),
                        tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                        contentDescription = null,
                    )
                    Box(modifier = Modifier.size(paddingSize))
                }

                // The privacy toggle is always the last item in the row, whatever the state or
                // showClient.
                visibilityToggle(
                    isPrivate = isPrivate,
                    isEditable = isPrivacyEditable,
                    onToggle = onPrivateToggled,
                )
            }
        },
    )
}

/**
 * Shows the workspace name with a work icon. enabled is always true, clicks go straight to
 * onClick, and no remove handler is passed.
 */
@Composable
fun workspaceItem(
    workspace: Workspace,
    onClick: () -> Unit,
) {
    Chip(
        label = workspace.name,
        icon = Icons.Filled.Work,
        enabled = true,
        onClick = onClick,
    )
}
