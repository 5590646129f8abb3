package app.ui.components

import app.qrscan.ScanViewModel
import app.scanevents.ScanEvent

/**
 * 0 and 1 run the captured callback, anything else sends the re-scan event to the captured view model.
 */
class ActionFunction(private val kind: Int, private val target: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 behave the same; target must be a no-argument function or the cast
            // fails.
            0 -> (target as () -> Unit).invoke()
            1 -> (target as () -> Unit).invoke()
            else -> (target as ScanViewModel).send(ScanEvent.OnReScanTapped)
        }
    }
}
