/*
 * Stores the four arguments of one LogTimeEntryContent call plus two captured flag words. It
 * replays that call whenever it is invoked with a composer.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import timelog.TimeEntryInfo

/**
 * Restarts [LogTimeEntryContent] with the captured arguments when its scope is recomposed.
 */
class TimeEntryPageContent(
    private val timeEntryViewModel: TimeEntryInfo,
    private val isExpanded: Boolean,
    private val isEnabled: Boolean,
    private val onContinueClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Only the first flag word, with its lowest bit set, passes through updateChangedFlags.
        // The second word and the ignored changed argument do not.
        LogTimeEntryContent(
            timeEntryViewModel = timeEntryViewModel,
            isExpanded = isExpanded,
            isEnabled = isEnabled,
            onContinueClick = onContinueClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags2,
        )
    }
}
