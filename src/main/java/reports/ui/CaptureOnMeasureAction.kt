/*
 * On each click, reports the click first, then sets the capture width before signalling, so
 * whatever reacts to the event reads the new options. A view not yet measured gives width 0.
 */
package reports.ui

import android.view.View
import app.reports2.ReportEvent

/**
 * The screenshot button's click: tells the store, then asks for a capture as wide as the screen's
 * view.
 */
class CaptureOnMeasureAction(
    private val captureState: CaptureState,
    private val view: View,
    private val sendReportsAction: (ReportEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        sendReportsAction(ReportEvent.ShareScreenshotClicked)
        captureState.captureOptions = ScreenCaptureOptions(width = view.measuredWidth)
        captureState.events.tryEmit(Unit)
    }
}
