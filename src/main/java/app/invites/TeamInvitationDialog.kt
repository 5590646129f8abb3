/*
 * Renders the team invitation dialog. The public entry point unpacks the view state into the host,
 * which keeps the typed invitation as local state and wraps the form in a dialog and a loading
 * overlay. The content turns every keystroke into either an Email or an Invalid invitation, and
 * only an Email can be sent through the confirm button. Side effects run in coroutines:
 * onViewAppeared runs once, the closure callback runs when submission changes, and a toast shows
 * when the error changes.
 */
package app.invites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import app.alert.AlertDialogButtons
import app.effects2.Choice
import app.ui.components.DialogContainer
import app.ui.components.InputField
import app.ui.components.Labeled
import app.ui.components.LoadingOverlay
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import androidx.compose.material.Text
import app.timeentry2.Workspace
import domain.values.Invitation

@Composable
fun TeamInvitationDialog(
    viewState: TeamInvitationViewState,
    onWorkspaceSelected: (Workspace.LocalId) -> Unit,
    onInvite: (Invitation.Email) -> Unit,
    onDismiss: () -> Unit,
    onClosureReady: () -> Unit,
    onViewAppeared: () -> Unit
) {
    InvitationDialogHost(
        isLoading = viewState.isLoading,
        error = viewState.error,
        isEnabled = viewState.isEnabled,
        isSubmitted = viewState.isSubmitted,
        choices = viewState.choices,
        onWorkspaceSelected = onWorkspaceSelected,
        onInvite = onInvite,
        onDismiss = onDismiss,
        onClosureReady = onClosureReady
    )

    // Keyed on Unit, so this runs once when the dialog enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        onViewAppeared()
    }
}

@Composable
internal fun InvitationDialogHost(
    isLoading: Boolean,
    error: Exception?,
    isEnabled: Boolean,
    isSubmitted: Boolean,
    choices: List<Choice<Workspace>>,
    onWorkspaceSelected: (Workspace.LocalId) -> Unit,
    onInvite: (Invitation.Email) -> Unit,
    onDismiss: () -> Unit,
    onClosureReady: () -> Unit
) {
    // True when at least one workspace choice is selected; an empty list gives false.
    val hasSelection = choices.any { it.isSelected }
    // Text counts as an e-mail invitation only when it matches the e-mail pattern
    val (currentInvitation, setCurrentInvitation) = remember {
        // Remembered without keys, so the typed invitation survives recompositions and only
        // changes through setCurrentInvitation. The start value is classified by the same rule as
        // onValueChange.
        mutableStateOf<Invitation>(
            if (!"".isBlank() && Invitation.Email.pattern.matches("")) Invitation.Email("") else Invitation.Invalid("")
        )
    }
    // Rebuilt only when onDismiss changes, so the dialog container keeps the same lambda across
    // recompositions.
    val dismissDialog = remember(onDismiss) { { onDismiss() } }

    DialogContainer(onDismissRequest = dismissDialog) {
        LoadingOverlay(isLoading, false) {
            TeamInvitationDialogContent(
                choices = choices,
                // Input is enabled only with a selected workspace while neither flag is set
                isEnabled = hasSelection && !isEnabled && !isSubmitted,
                onWorkspaceSelected = onWorkspaceSelected,
                inviteState = currentInvitation,
                onInviteStateChange = setCurrentInvitation,
                onInvite = onInvite,
                onDismiss = onDismiss
            )
            // Keyed on isSubmitted, so the effect restarts each time the flag changes and calls
            // onClosureReady whenever it becomes true, including on first composition if it is
            // already true.
            LaunchedEffect(isSubmitted) {
                ClosureReadyEffect(isSubmitted = isSubmitted, onClosureReady = onClosureReady)
            }
        }

        // Read during composition because composition locals cannot be read inside the
        // LaunchedEffect coroutine.
        val context = LocalContext.current
        // Restarts only when error changes to an unequal value, so one error shows one toast
        // rather than one per recomposition. A change back to null shows nothing.
        LaunchedEffect(error) {
            ErrorToastEffect(error, context)
        }
    }
}

@Composable
internal fun TeamInvitationDialogContent(
    choices: List<Choice<Workspace>>,
    isEnabled: Boolean,
    onWorkspaceSelected: (Workspace.LocalId) -> Unit,
    inviteState: Invitation,
    onInviteStateChange: (Invitation) -> Unit,
    onInvite: (Invitation.Email) -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = SpacingTokens.dialogPadding,
                top = SpacingTokens.scaled(SpacingTokens.dialogPadding),
                end = SpacingTokens.dialogPadding,
                bottom = SpacingTokens.scaled(SpacingTokens.sectionGap)
            )
    ) {
        Text(
            text = stringResource(2132018175).uppercase(),
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(Modifier.height(SpacingTokens.scaled(SpacingTokens.sectionGap + SpacingTokens.titleGap)))

        // Keeps the raw text in both cases so the field shows what was typed. For example, three
        // spaces are blank and become Invalid without consulting the pattern.
        val onValueChange = remember(onInviteStateChange) {
            { text: String ->
                onInviteStateChange(
                    if (!text.isBlank() && Invitation.Email.pattern.matches(text)) Invitation.Email(text) else Invitation.Invalid(text)
                )
            }
        }
        // The keyboard's done action does nothing, so an invite can only be sent through the
        // confirm button.
        val onConfirm = remember { {} }
        // Single-line only while the text is a valid email, so invalid text may wrap.
        InputField.inputField(
            enabled = isEnabled,
            singleLine = inviteState is Invitation.Email,
            value = inviteState.value,
            placeholder = "name@domain.com",
            keyboardType = KeyboardType.Email,
            onInput = onValueChange,
            onDone = onConfirm
        )

        Spacer(Modifier.height(SpacingTokens.scaled(SpacingTokens.fieldGap)))

        val workspaceLabel = stringResource(2132018792)
        // Adapts the picker's Workspace callback to the id-based callback the caller supplies, and
        // is rebuilt only when that callback changes.
        val onChoiceSelected = remember(onWorkspaceSelected) {
            { workspace: Workspace -> onWorkspaceSelected(workspace.id) }
        }
        Labeled(
            choices = choices,
            label = workspaceLabel,
            placeholder = "",
            onWorkspaceSelected = onChoiceSelected
        )

        Spacer(Modifier.height(SpacingTokens.scaled(SpacingTokens.dialogPadding)))

        // The button is disabled unless the text is an Email, and the click handler checks the
        // type again so onInvite always receives an Email.
        AlertDialogButtons(
            confirmButtonText = stringResource(2132018174).uppercase(),
            isDestructive = false,
            onConfirmRequest = { if (inviteState is Invitation.Email) onInvite(inviteState) },
            isEnabled = isEnabled && inviteState is Invitation.Email,
            dismissButtonText = stringResource(2132017290).uppercase(),
            onDismissRequest = onDismiss
        )
    }
}
