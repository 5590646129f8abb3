/*
 * Zero-argument close handler whose mode picks the target: 0 calls a required function, 1 calls a
 * function that may be null and does nothing when it is, and any other mode dispatches
 * OnQRScannerCloseTapped to a RunningTimeEntryViewModel.
 */
package app.project.ui

import qrscan.ScanAction
import timer.ui.RunningTimeEntryViewModel

class CloseCallback(
        private val mode: Int,
        private val target: Any?,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> @Suppress("UNCHECKED_CAST") (target as () -> Unit)()
            1 -> (target as (() -> Unit)?)?.invoke()
            else -> (target as RunningTimeEntryViewModel).dispatch(ScanAction.OnQRScannerCloseTapped)
        }
    }
}
