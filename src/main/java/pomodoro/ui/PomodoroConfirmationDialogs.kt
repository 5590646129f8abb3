/*
 * Draws the pomodoro screen's confirmation UI from two view models: a dialog for a pending
 * pomodoro action, an alert host, and confirm/discard app-bar actions for a pending edit. Sender
 * functions and flows mapped from each store's state are remembered and collected as Compose state
 * starting at null, and the current values decide which pieces appear. showActionButtons is a
 * separate restartable group that can skip unchanged input. Each function registers a restart
 * object when it ends.
 */
package pomodoro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.actions.AlertActionSender
import app.alert.AlertState
import app.alert.ui.AlertDialogHost
import app.callbacks.ActionCallback
import app.components.ConfirmableEditAppBarActions
import app.dialog.ConfirmationDialog
import app.flow.asUiFlow
import app.timeentry.editing.EditAction
import app.timeentry.editing.EditStoreSender
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * changed is never inspected here; it is only handed to DialogsRecomposer so a restart reuses the
 * caller's flags.
 */
@Composable
fun showPomodoroConfirmationDialogs(
    store: PomodoroViewModel,
    editStore: EditPomodoroViewModel,
    composer: Composer,
    changed: Int,
) {
    var composer = composer
    // Opens the restart group closed at the bottom; every replaceable group below has a matching
    // end in the same order, and that pairing must be kept when branches are added.
    composer = composer.startRestartGroup(-694492235)

    composer.startReplaceableGroup(1863305035)
    val storeChanged = composer.changed(store)
    // rememberedValue yields Composer.Empty on first composition, so the sender is built then and
    // rebuilt only when the store differs; reuse keeps it equal for the changed checks further
    // down.
    var rememberedSend = composer.rememberedValue()
    if (storeChanged || rememberedSend == Composer.Empty) {
        rememberedSend = StoreSender(0, store)
        composer.updateRememberedValue(rememberedSend)
    }
    val send = rememberedSend as (PomodoroAction) -> Unit
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(1863308303)
    val storeChangedForEdit = composer.changed(store)
    var rememberedSendEdit = composer.rememberedValue()
    if (storeChangedForEdit || rememberedSendEdit == Composer.Empty) {
        rememberedSendEdit = EditStoreSender(1, editStore)
        composer.updateRememberedValue(rememberedSendEdit)
    }
    val sendEdit = rememberedSendEdit as (EditAction) -> Unit
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(1863310750)
    val storeChangedForAction = composer.changed(store)
    var confirmableActionFlow = composer.rememberedValue()
    // Read outside the remember block because the action flow and the alert flow both derive from
    // it.
    val stateStore = store.stateStore
    if (storeChangedForAction || confirmableActionFlow == Composer.Empty) {
        // Remembering the mapped flow keeps one Flow instance across recompositions;
        // collectAsState restarts collection for a new instance, so building it inline would
        // resubscribe on every pass.
        confirmableActionFlow = asUiFlow(stateStore.state.map { it.confirmableAction })
        composer.updateRememberedValue(confirmableActionFlow)
    }
    composer.endReplaceableGroup()
    val confirmableActionState =
        (confirmableActionFlow as Flow<PomodoroState.ConfirmableAction?>).collectAsState(initial = null)

    composer.startReplaceableGroup(1863316687)
    val storeChangedForAlert = composer.changed(store)
    var alertFlow = composer.rememberedValue()
    if (storeChangedForAlert || alertFlow == Composer.Empty) {
        alertFlow = asUiFlow(stateStore.state.map { it.alert })
        composer.updateRememberedValue(alertFlow)
    }
    composer.endReplaceableGroup()
    val alertState = (alertFlow as Flow<AlertState?>).collectAsState(initial = null)

    composer.startReplaceableGroup(1863323082)
    val editStoreChanged = composer.changed(editStore)
    var confirmableEditActionFlow = composer.rememberedValue()
    if (editStoreChanged || confirmableEditActionFlow == Composer.Empty) {
        confirmableEditActionFlow = asUiFlow(editStore.stateStore.state.map { it.confirmableEditAction })
        composer.updateRememberedValue(confirmableEditActionFlow)
    }
    composer.endReplaceableGroup()
    val confirmableEditActionState =
        (confirmableEditActionFlow as Flow<PomodoroState.ConfirmableEditAction?>).collectAsState(initial = null)

    val confirmableAction = confirmableActionState.value
    composer.startReplaceableGroup(1863330953)
    if (confirmableAction != null) {
        composer.startReplaceableGroup(1135496049)
        val title: String
        // Three actions are handled; each branch has its own group key, so switching actions
        // replaces the group's content, and the confirm text below follows the same three-way
        // choice.
        if (confirmableAction == PomodoroState.ConfirmableAction.ChangeWorkspaceAction) {
            composer.startReplaceableGroup(1300600045)
            title = stringResource(2132018621)
            composer.endReplaceableGroup()
        } else if (confirmableAction == PomodoroState.ConfirmableAction.SkipAction) {
            composer.startReplaceableGroup(1300603599)
            title = stringResource(2132017594)
            composer.endReplaceableGroup()
        } else {
            if (confirmableAction != PomodoroState.ConfirmableAction.ResetAction) {
                composer.startReplaceableGroup(1300598074)
                composer.endReplaceableGroup()
                // Any other ConfirmableAction ends composition with an exception instead of
                // showing an untitled dialog.
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceableGroup(1300607771)
            title = stringResource(2132018456)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1378867783)
        val confirmText: String
        if (confirmableAction == PomodoroState.ConfirmableAction.ChangeWorkspaceAction) {
            composer.startReplaceableGroup(1104848817)
            confirmText = stringResource(2132018620)
            composer.endReplaceableGroup()
        } else if (confirmableAction == PomodoroState.ConfirmableAction.SkipAction) {
            composer.startReplaceableGroup(1104852563)
            confirmText = stringResource(2132017593)
            composer.endReplaceableGroup()
        } else {
            if (confirmableAction != PomodoroState.ConfirmableAction.ResetAction) {
                composer.startReplaceableGroup(1104846819)
                composer.endReplaceableGroup()
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceableGroup(1104856888)
            confirmText = stringResource(2132018793)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // Upper-casing follows the device's default locale rules, e.g. a lowercase i becomes a
        // dotted capital İ under Turkish.
        val confirmLabel = confirmText.uppercase(Locale.getDefault())

        composer.startReplaceableGroup(1863338946)
        // Non-short-circuit or keeps both changed calls running; each consumes a slot, so skipping
        // the second when the first is true would shift every slot read afterwards.
        val confirmChanged = composer.changed(send) or composer.changed(confirmableAction)
        var rememberedOnConfirm = composer.rememberedValue()
        if (confirmChanged || rememberedOnConfirm == Composer.Empty) {
            rememberedOnConfirm = ConfirmActionCallback(send, confirmableAction)
            composer.updateRememberedValue(rememberedOnConfirm)
        }
        val onConfirm = rememberedOnConfirm as () -> Unit
        composer.endReplaceableGroup()

        val dismissLabel = stringResource(2132018398).uppercase(Locale.getDefault())

        composer.startReplaceableGroup(1863346065)
        val dismissChanged = composer.changed(send)
        var rememberedOnDismiss = composer.rememberedValue()
        if (dismissChanged || rememberedOnDismiss == Composer.Empty) {
            // Keyed only on send, so it survives changes of the confirmable action.
            rememberedOnDismiss = DismissActionCallback(send, 0)
            composer.updateRememberedValue(rememberedOnDismiss)
        }
        val onDismiss = rememberedOnDismiss as () -> Unit
        composer.endReplaceableGroup()

        ConfirmationDialog(title, null, confirmLabel, onConfirm, dismissLabel, onDismiss, null, composer, 0, 66)
    }
    composer.endReplaceableGroup()

    // AlertDialogHost is called even when alert is null, leaving that case to it.
    val alert = alertState.value
    composer.startReplaceableGroup(1863352923)
    val alertSendChanged = composer.changed(send)
    var rememberedAlertSend = composer.rememberedValue()
    if (alertSendChanged || rememberedAlertSend == Composer.Empty) {
        rememberedAlertSend = AlertActionSender(1, send)
        composer.updateRememberedValue(rememberedAlertSend)
    }
    val sendAlertAction = rememberedAlertSend as (Any) -> Unit
    composer.endReplaceableGroup()
    AlertDialogHost(alert, sendAlertAction, composer, 0)

    val confirmableEditAction = confirmableEditActionState.value
    composer.startReplaceableGroup(1863359663)
    val sendEditChanged = composer.changed(sendEdit)
    var rememberedEditSend = composer.rememberedValue()
    if (sendEditChanged || rememberedEditSend == Composer.Empty) {
        rememberedEditSend = EditActionSender(0, sendEdit)
        composer.updateRememberedValue(rememberedEditSend)
    }
    val sendEditAction = rememberedEditSend as (EditAction) -> Unit
    composer.endReplaceableGroup()
    // changed = 0 marks both arguments unknown, so showActionButtons compares action and send
    // itself.
    showActionButtons(
        action = confirmableEditAction,
        send = sendEditAction,
        render = composer,
        changed = 0,
    )

    // A scope is returned only when the runtime may restart this group; DialogsRecomposer then
    // re-runs it with the same stores and original changed flags.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(DialogsRecomposer(store, editStore, changed))
    }
}

/**
 * Shows confirm and discard app-bar actions only for the Discard edit action and nothing for null;
 * onDiscard sends EditAction.DiscardChangesTapped through SendActionThunk.
 */
@Composable
fun showActionButtons(
    action: PomodoroState.ConfirmableEditAction?,
    send: (EditAction) -> Unit,
    render: Composer,
    changed: Int,
) {
    var render = render

    render = render.startRestartGroup(604879724)

    var dirty: Int
    // Bits 1–3 (mask 0xe) describe action and bits 4–6 (mask 0x70) describe send; if the caller
    // left them zero, the remembered value is compared and 4 or 32 marks changed, 2 or 16
    // unchanged.
    if ((changed and 0xe) == 0) {
        dirty = (if (render.changed(action)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (render.changedInstance(send)) 32 else 16
    }

    // Skips only when both inputs are unchanged and bit 0 is clear: with changed = 0 and equal
    // inputs, dirty = 2 or 16 = 18, and 18 and 0x5b = 18; a changed action gives dirty 20, masked
    // to 16, so the body runs.
    if ((dirty and 0x5b) == 18 && render.skipping) {
        render.skipToGroupEnd()
    } else if (action == PomodoroState.ConfirmableEditAction.Discard) {
        render.startReplaceableGroup(958542584)
        // True only when send changed, so both callbacks are rebuilt from the new send; a changed
        // action alone keeps them.
        val sendChanged = (dirty and 0x70) == 32
        var rememberedOnConfirm = render.rememberedValue()
        if (sendChanged || rememberedOnConfirm == Composer.Empty) {
            rememberedOnConfirm = ActionCallback(1, send)
            render.updateRememberedValue(rememberedOnConfirm)
        }
        val onConfirm = rememberedOnConfirm as () -> Unit
        render.endReplaceableGroup()

        render.startReplaceableGroup(958545307)
        var rememberedOnDiscard = render.rememberedValue()
        if (sendChanged || rememberedOnDiscard == Composer.Empty) {
            rememberedOnDiscard = SendActionThunk(send as (Any) -> Unit, 0)
            render.updateRememberedValue(rememberedOnDiscard)
        }
        val onDiscard = rememberedOnDiscard as () -> Unit
        render.endReplaceableGroup()

        ConfirmableEditAppBarActions(onConfirm, onDiscard, render, 0)
    } else if (action != null) {
        throw NoWhenBranchMatchedException()
    }

    val endRestartGroup = render.endRestartGroup()
    if (endRestartGroup != null) {
        // Kind 0 makes DialogsUpdater call showActionButtons again with the same action, send and
        // original changed flags.
        endRestartGroup.updateScope(DialogsUpdater(action, send as (Any) -> Unit, changed, 0))
    }
}
