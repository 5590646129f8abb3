package app.timer.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.qrscan.RunningTimeEntryAction

class SendActionLambda2(
    private val sendRunningTimeEntryAction: (RunningTimeEntryAction) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        // Sets the low bit of changed before passing flags to StopButton; p1 is not used.
        StopButton(sendRunningTimeEntryAction, composer, updateChangedFlags(changed or 1))
    }
}
