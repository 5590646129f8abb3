package app.timer.ui2

import androidx.compose.runtime.Composable
import qrscan.ScanAction

class SendActionLambda2(
    private val sendRunningTimeEntryAction: (ScanAction) -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Draws StopButton again with the captured action callback.
        StopButton(sendRunningTimeEntryAction)
    }
}
