/*
 * Defines the closed set of actions that QRScanEffectHandler handles, covering UI taps, camera
 * results and steps the handler emits for itself.
 */
package qrscan

import app.timeentry3.TimeEntryActionSource
import app.timeentry3.TimeEntryAction
import app.destination.TimeEntryQueryParams
import onboarding.OnboardingMarker

sealed class ScanAction {
    data object ScanQRCodeButtonTapped : ScanAction()
    /**
     * Emitted by the handler after OnQRCodeRead accepts a code.
     */
    data class ProcessQRCode(val qrCode: String) : ScanAction()
    data class OnQRCodeRead(val qrCode: String) : ScanAction()
    data object OnRequestCameraPermissionTapped : ScanAction()
    data class CameraPermissionReceived(val granted: Boolean) : ScanAction()
    data object AppSettingsOpened : ScanAction()
    /**
     * Starts a timer from params that were already parsed, without the link checks.
     */
    data class ForceProcessQRCode(val timeEntryQueryParams: TimeEntryQueryParams) : ScanAction()
    data object StartButtonTapped : ScanAction()
    /**
     * StopButtonTapped and CardTapped also carry OnboardingMarker.
     */
    data object StopButtonTapped : ScanAction(), OnboardingMarker
    data object OnQRScannerCloseTapped : ScanAction()
    data object OnReScanTapped : ScanAction()
    data object CardTapped : ScanAction(), OnboardingMarker
    /**
     * Exposes the wrapped action through TimeEntryActionSource.currentAction.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : ScanAction(),
        TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}
