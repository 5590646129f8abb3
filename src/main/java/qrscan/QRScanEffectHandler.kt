/*
 * Reduces scan-screen actions by changing RunningTimeEntryState in place and returning follow-up
 * effects. A read code goes from OnQRCodeRead, which records it and emits ProcessQRCode, to
 * ProcessQRCode. That step checks the link and resolves it against the entities in state, then
 * either stores a QRCodeError or pops the scanner and emits a wrapped StartTimeEntry.
 * ForceProcessQRCode builds the start from params that were already parsed. A request count kept
 * in state decides whether a permission tap asks for the camera or opens app settings.
 */
package qrscan

import android.net.Uri
import app.destination.Destination
import app.destination.QRCodeError
import app.effects2.CountPermissionRequestedEffect
import app.effects2.EntitiesHolder
import app.effects2.TimeEntryDeepLinkParser
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import app.redux.effectListOf
import com.weltera.komposable.extensions.effectOf
import app.redux.mapState
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.architecture.extensions.toEffect
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Permission
import app.timeentry2.TimeEntryType
import app.timeentry2.Workspace
import app.timeentry3.TimeEntryAction
import app.timeentry4.findRunning
import app.timer.ui.StartTimeEntryParams
import app.widgets.resolveWorkspaceId
import com.weltera.common.feature.exceptions.MissingEntityReferenceException
import com.weltera.common.feature.exceptions.MissingTagReferenceException

/**
 * timeService stamps start times, universalLinksAuthority is the host a scanned link must match,
 * and the factory supplies storage and a dispatcher provider to the permission counter effect.
 */
class QRScanEffectHandler(
    private val timeService: TimeService,
    private val universalLinksAuthority: String,
    private val permissionRequestedEffectFactory: CountPermissionRequestedEffect.Factory
) : Reducer<RunningTimeEntryState, ScanAction> {

    override fun reduce(state: Store<RunningTimeEntryState>, action: ScanAction): List<Effect<*>> {
        return when (action) {
            ScanAction.StartButtonTapped ->
                state.mapState {
                    // Starts a blank entry at the current time, in the workspace that
                    // resolveWorkspaceId picks, and the last argument is true only for a Pomodoro
                    // type.
                    val newTimeEntry = EditableTimeEntry(workspaceId = resolveWorkspaceId(user, workspaces))
                    val startParams = StartTimeEntryParams(
                        newTimeEntry.description.trim(),
                        timeService.now(),
                        false,
                        newTimeEntry.workspaceId,
                        null,
                        null,
                        newTimeEntry.tagIds,
                        newTimeEntry.sharedWith,
                        newTimeEntry.type == TimeEntryType.Pomodoro
                    )
                    effectOf(ScanAction.TimeEntryHandling(TimeEntryAction.StartTimeEntry(startParams)))
                }
            ScanAction.StopButtonTapped -> {
                // findRunning may return null, but the stop action is emitted anyway and then
                // carries null ids.
                val runningTimeEntry = state.getState().timeEntries.findRunning()
                effectListOf(
                    ScanAction.TimeEntryHandling(TimeEntryAction.StopRunningTimeEntry(runningTimeEntry?.ids)).toEffect()
                )
            }
            ScanAction.CardTapped -> {
                val editableTimeEntry = state.mapState {
                    EditableTimeEntry(workspaceId = resolveWorkspaceId(user, workspaces))
                }
                state.mutateWithoutEffects { copy(backStack = backStack + Destination.StartEdit(editableTimeEntry)) }
                emptyList()
            }
            is ScanAction.TimeEntryHandling -> emptyList()
            ScanAction.ScanQRCodeButtonTapped -> {
                state.mutateWithoutEffects { copy(backStack = backStack + Destination.QRScanner) }
                emptyList()
            }
            ScanAction.OnQRScannerCloseTapped -> {
                // List minus drops only the first QRScanner; the back stack is unchanged if the
                // scanner is absent.
                state.mutateWithoutEffects { copy(backStack = backStack - Destination.QRScanner) }
                emptyList()
            }
            is ScanAction.OnQRCodeRead -> {
                // Only the first code read while the scanner is on top gets processed.
                if (state.getState().scannedQrCode == null &&
                    state.getState().backStack.lastOrNull() == Destination.QRScanner
                ) {
                    // Storing the code before emitting ProcessQRCode blocks later reads, because
                    // scannedQrCode stays non-null until a rescan or a success clears it.
                    state.mutate { copy(scannedQrCode = action.qrCode) }
                    return effectOf(ScanAction.ProcessQRCode(action.qrCode))
                }
                emptyList()
            }
            ScanAction.OnReScanTapped -> {
                // Clearing both fields lets the next OnQRCodeRead pass its guard, but only while
                // the scanner is still on top.
                state.mutateWithoutEffects { copy(qrCodeError = null, scannedQrCode = null) }
                emptyList()
            }
            is ScanAction.ProcessQRCode -> {
                // Only https start-timer links on the universal links host are accepted.
                val queryParams = try {
                    val uri = Uri.parse(action.qrCode)
                    // The path test is a prefix match, so /timer/start and /timer/started both
                    // pass, while an http scheme or another host fails.
                    if (uri.scheme == "https" && uri.host == universalLinksAuthority &&
                        uri.path?.startsWith("/timer/start") == true
                    ) {
                        TimeEntryDeepLinkParser.parseQueryParams(uri)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                // A rejected link and a parse exception both end here as InvalidQRCode, and
                // scannedQrCode stays set, so further reads are ignored until OnReScanTapped.
                if (queryParams == null) {
                    state.mutate { copy(qrCodeError = QRCodeError.InvalidQRCode) }
                } else {
                    try {
                        val currentState = state.getState()
                        val startParams = TimeEntryDeepLinkParser.parseStartParams(
                            queryParams,
                            EntitiesHolder(
                                currentState.workspaces,
                                currentState.projects,
                                currentState.tasks,
                                currentState.tags
                            ),
                            timeService.now()
                        )
                        // The scanner is popped only if it is still on top, and the error and
                        // scanned code are reset before the start effect returns early.
                        state.mutate {
                            copy(
                                backStack = if (backStack.lastOrNull() == Destination.QRScanner) backStack.dropLast(1) else backStack,
                                qrCodeError = null,
                                scannedQrCode = null
                            )
                        }
                        return effectOf(
                            ScanAction.TimeEntryHandling(
                                TimeEntryAction.StartTimeEntry(startParams, isFromQRCode = true)
                            )
                        )
                    } catch (e: MissingTagReferenceException) {
                        // The error keeps queryParams, which have the same type that
                        // ForceProcessQRCode takes.
                        state.mutate { copy(qrCodeError = QRCodeError.MissingEntities(queryParams)) }
                    } catch (e: MissingEntityReferenceException) {
                        state.mutate {
                            copy(
                                qrCodeError = if (e.reference is Workspace.Reference) QRCodeError.MissingWorkspace
                                else QRCodeError.MissingEntities(queryParams)
                            )
                        }
                    } catch (e: Exception) {
                        // This catch comes last so the two specific exception types match first.
                        state.mutate { copy(qrCodeError = QRCodeError.InvalidQRCode) }
                    }
                }
                // Every failed path ends here with no effects, because only success returns early.
                emptyList()
            }
            is ScanAction.ForceProcessQRCode -> {
                val currentState = state.getState()
                // This call has no try around it, so an exception from it leaves reduce.
                val startParams = TimeEntryDeepLinkParser.buildStartParams(
                    action.timeEntryQueryParams,
                    EntitiesHolder(
                        currentState.workspaces,
                        currentState.projects,
                        currentState.tasks,
                        currentState.tags
                    ),
                    timeService.now(),
                    false
                )
                state.mutate {
                    copy(
                        backStack = if (backStack.lastOrNull() == Destination.QRScanner) backStack.dropLast(1) else backStack,
                        qrCodeError = null,
                        scannedQrCode = null
                    )
                }
                effectOf(
                    ScanAction.TimeEntryHandling(
                        TimeEntryAction.StartTimeEntry(startParams, isFromQRCode = true)
                    )
                )
            }
            ScanAction.OnRequestCameraPermissionTapped -> {
                state.mutateWithoutEffects {
                    // Example: with a count of 0 the tap requests the permission, and with a count
                    // of 1 or more it flags app settings instead.
                    if (cameraPermissionRequestCount > 0) copy(shouldOpenAppSettings = true)
                    else copy(shouldRequestCameraPermission = true)
                }
                emptyList()
            }
            ScanAction.AppSettingsOpened -> {
                state.mutateWithoutEffects { copy(shouldOpenAppSettings = false) }
                emptyList()
            }
            is ScanAction.CameraPermissionReceived -> {
                // Every result, granted or not, raises the count, which steers the next tap toward
                // settings.
                state.mutate {
                    copy(
                        cameraPermissionWasGranted = action.granted,
                        cameraPermissionRequestCount = cameraPermissionRequestCount + 1,
                        shouldRequestCameraPermission = false
                    )
                }
                // The effect is built for every result but returned only on denial.
                val permissionRequestedEffect = CountPermissionRequestedEffect(
                    permissionRequestedEffectFactory.storage,
                    permissionRequestedEffectFactory.dispatcherProvider,
                    Permission.Camera
                )
                // The request is only counted when the permission was denied.
                listOfNotNull(if (!action.granted) permissionRequestedEffect else null)
            }
        }
    }
}
