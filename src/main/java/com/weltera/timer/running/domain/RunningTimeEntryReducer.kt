/*
 * Turns taps and scanned QR codes on the running-timer card into state changes and into
 * TimeEntryHandling actions, which carry shared time entry work such as starting or stopping an
 * entry. Start and stop only emit such an action. A card tap pushes an edit destination. A QR read
 * is accepted only when no code is in process and the scanner is on top. It is then re-dispatched
 * as ProcessQRCode, which parses the link, resolves it against the state's entities, and either
 * starts an entry or records an error. TimeEntryHandling actions produce no state change or effect
 * here.
 */
package com.weltera.timer.running.domain

import com.weltera.architecture.extensions.toEffect
import com.weltera.architecture.extensions.mapState
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import app.timeentry3.TimeEntryAction
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import app.timeentry2.EditableTimeEntry
import app.destination.Destination
import navigation.push
import com.weltera.repository.extensions.toStartDto
import javax.inject.Inject
import android.net.Uri
import app.destination.ReferenceState
import app.effects2.EntitiesHolder
import app.effects2.TimeEntryDeepLinkParser
import app.timeentry2.Workspace
import com.weltera.common.feature.exceptions.MissingEntityReferenceException
import com.weltera.common.feature.exceptions.MissingTagReferenceException
import com.weltera.domain.reducers.UniversalLinksAuthority

/**
 * universalLinksAuthority is the only host a QR start link may have, and timeService supplies the
 * start time for every entry built here.
 */
class RunningTimeEntryReducer @Inject constructor(
    private val timeService: TimeService,
    @UniversalLinksAuthority private val universalLinksAuthority: String
) : Reducer<RunningTimeEntryState, RunningTimeEntryAction> {
    override fun reduce(
        state: Mutable<RunningTimeEntryState>,
        action: RunningTimeEntryAction
    ): List<Effect<RunningTimeEntryAction>> {
        return when (action) {
            // The effect is read from the current state through mapState, so tapping start changes
            // no state itself.
            RunningTimeEntryAction.StartButtonTapped -> state.mapState { startRunningTimeEntryEffect(it) }
            // Stopping is only emitted here, with null passed to StopRunningTimeEntry; this
            // reducer changes nothing on stop.
            RunningTimeEntryAction.StopButtonTapped -> effectOf(RunningTimeEntryAction.TimeEntryHandling(TimeEntryAction.StopRunningTimeEntry(null)).toEffect())
            // With nothing running, the edit view opens on an empty running entry in the default
            // workspace, starting at the current time.
            RunningTimeEntryAction.CardTapped ->
                state.openEditView(state.mapState { runningTimeEntry(it) ?: EditableTimeEntry.emptyRunning(getDefaultWorkspace(it), timeService.now()) })
            is RunningTimeEntryAction.TimeEntryHandling -> noEffect()
            // List minus removes the first scanner entry wherever it sits; qrCodeInProcess and
            // qrCodeProcessingError are left as they are.
            RunningTimeEntryAction.OnQRScannerCloseTapped ->
                state.mutateWithoutEffects { copy(backStack = backStack - Destination.QRCodeScanner) }
            is RunningTimeEntryAction.OnQRCodeRead ->
                // Only the first code read while the scanner is on top gets processed; the code in
                // process blocks further reads until a start or a refusal clears it.
                if (state().qrCodeInProcess == null && state().backStack.lastOrNull() == Destination.QRCodeScanner) {
                    // The code is marked before ProcessQRCode is emitted, so a second read
                    // arriving before processing finishes is dropped.
                    state.mutate { copy(qrCodeInProcess = action.qrCode) }
                    effectOf(RunningTimeEntryAction.ProcessQRCode(action.qrCode).toEffect())
                } else noEffect()
            is RunningTimeEntryAction.ProcessQRCode -> processQRCode(state, action.qrCode)
        }
    }

    /**
     * A code that is an https start-timer link on the universal links host starts a time entry
     * with what the link names (workspace, project, task, tags, description, billable) and closes
     * the scanner when it is on top; any other code, or a link naming what the app does not have,
     * stays on the scanner as an error, and the scanner reads the next code.
     */
    private fun processQRCode(state: Mutable<RunningTimeEntryState>, qrCode: String): List<Effect<RunningTimeEntryAction>> {
        // A parse failure or any exception from the deep link parser falls back to null, just like
        // a link that does not match.
        val queryParams = try {
            val uri = Uri.parse(qrCode)
            // A code is rejected if its scheme is http, its host differs from
            // universalLinksAuthority, or its path is something like /timer/stop.
            if (uri.scheme == "https" && uri.host == universalLinksAuthority &&
                uri.path?.startsWith("/timer/start") == true
            ) {
                TimeEntryDeepLinkParser.parseDeepLink(uri)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        if (queryParams == null) {
            // A rejected code sets the error to Idle and clears the in-process code, so the open
            // scanner accepts the next read.
            return state.mutateWithoutEffects { copy(qrCodeProcessingError = ReferenceState.Idle, qrCodeInProcess = null) }
        }
        return try {
            val currentState = state()
            // Every project, task, tag and workspace the link names is resolved against the
            // state's current entities; failures are caught below.
            val startParams = TimeEntryDeepLinkParser.buildStrictTimeEntry(
                queryParams,
                EntitiesHolder(currentState.workspaces, currentState.projects, currentState.tasks, currentState.tags),
                timeService.now()
            )
            // The scanner is popped only if it is still on top, so a destination pushed over it
            // meanwhile stays in place.
            state.mutate {
                copy(
                    backStack = if (backStack.lastOrNull() == Destination.QRCodeScanner) backStack.dropLast(1) else backStack,
                    qrCodeProcessingError = null,
                    qrCodeInProcess = null
                )
            }
            effectOf(
                RunningTimeEntryAction.TimeEntryHandling(TimeEntryAction.StartTimeEntry(startParams, isDeepLink = true)).toEffect()
            )
        } catch (e: MissingTagReferenceException) {
            // A missing tag always keeps the params in MissingEntityReference, whatever the
            // workspace.
            state.mutateWithoutEffects { copy(qrCodeProcessingError = ReferenceState.MissingEntityReference(queryParams), qrCodeInProcess = null) }
        } catch (e: MissingEntityReferenceException) {
            // A missing workspace gets its own error; any other missing entity keeps the params.
            state.mutateWithoutEffects {
                copy(
                    qrCodeProcessingError = if (e.reference is Workspace.ServerId) ReferenceState.Unavailable
                    else ReferenceState.MissingEntityReference(queryParams),
                    qrCodeInProcess = null
                )
            }
        } catch (e: Exception) {
            // Any other failure is treated like an unreadable code.
            state.mutateWithoutEffects { copy(qrCodeProcessingError = ReferenceState.Idle, qrCodeInProcess = null) }
        }
    }

    private fun getDefaultWorkspace(state: RunningTimeEntryState) =
        state.user.getDefaultWorkspaceOrThrow(state.workspaces)

    /**
     * Builds a start DTO from an empty entry in the default workspace, starting now, and wraps it
     * in TimeEntryHandling as the single effect.
     */
    private fun startRunningTimeEntryEffect(state: RunningTimeEntryState) =
        TimeEntryAction.StartTimeEntry(EditableTimeEntry.empty(getDefaultWorkspace(state)).toStartDto(timeService.now()))
            .let(RunningTimeEntryAction::TimeEntryHandling)
            .let { effectOf<RunningTimeEntryAction>(it.toEffect()) }

    private fun Mutable<RunningTimeEntryState>.openEditView(timeEntry: EditableTimeEntry): List<Effect<RunningTimeEntryAction>> =
        mutateWithoutEffects { copy(backStack = backStack.push(Destination.StartEdit(timeEntry, false))) }

    /**
     * Null when no entry is running; otherwise the running entry is converted for the edit view.
     */
    private fun runningTimeEntry(state: RunningTimeEntryState) = state.timeEntries.runningTimeEntryOrNull()?.let { EditableTimeEntry.fromSingle(it) }
}
