/*
 * Calls TimerComposables.TimeEntryCard with the captured entry, modifier and click callback. The
 * incoming Int is ignored, and the stored flags, ORed with 1, go through Eh.g_2.i.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timeentrylist.TimeEntryListItem

class TimeEntryListComposable(val entry: TimeEntryListItem, val modifier: Modifier, val onTimeEntryClicked: () -> Unit, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cr: Int) {
        TimerComposables.TimeEntryCard(entry, modifier, onTimeEntryClicked, composer, Eh.g_2.i(changedFlags or 1))
    }
}
