/*
 * Stores the arguments of a TimeEntryEdit call, namely the entry, the modifier, the time and the
 * enabled flag, so that it can be made again through a Composer and an Int.
 */
package app.timer.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timer2.TimeEntryData
import kotlin.jvm.functions.Function2

// Recomposes TimeEntryEdit with the captured arguments.
internal class TimeEntryEditLambda(
	private val timeEntryData: TimeEntryData,
	private val modifier: Modifier,
    private val timeMillis: Long,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int,
): Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
        // The Composer follows the captured values, and changedBits gets its lowest bit set before
        // updateChangedFlags, so 4 becomes 5 and 5 stays 5.
        TimeEntryViews.TimeEntryEdit(
            timeEntryData,
            modifier,
            timeMillis,
            enabled,
            p1,
            BottomCardComposables.updateChangedFlags(changedBits or 1),
            defaultBits
        )
	}
}
