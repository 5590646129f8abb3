/*
 * Entry composable for start-edit content that passes its four state slices and its callbacks
 * straight to showStartEditLayout.
 */
package app.startedit

import androidx.compose.runtime.Composable
import onboardingui.OnboardingStoreViewModel
import app.timeentry.TimeEntryEditAction
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
private fun StartEditContent(
    alertsViewState: StartEditState.AlertsState,
    editionViewState: StartEditState.TimeEntryEditionState,
    extraActionsViewState: StartEditState.ExtraActionsState,
    validationState: StartEditState.ValidationState,
    sendStartEditAction: (TimeEntryEditAction) -> Unit,
    onboardingStore: OnboardingStoreViewModel,
    expandBottomSheetCallback: () -> Unit,
    descriptionFocusFlow: MutableStateFlow<Boolean>,
    onSuggestionsAppeared: () -> Unit,
    isSyncOrOverlayModeActive: Boolean,
) {
    // Arguments are passed by position, so their order must follow showStartEditLayout. The state
    // slices have distinct types, but expandBottomSheetCallback and onSuggestionsAppeared share a
    // type and would still compile if swapped.
    showStartEditLayout(
        alertsViewState,
        editionViewState,
        extraActionsViewState,
        validationState,
        sendStartEditAction,
        onboardingStore,
        expandBottomSheetCallback,
        descriptionFocusFlow,
        onSuggestionsAppeared,
        isSyncOrOverlayModeActive,
    )
}
