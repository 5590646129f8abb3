/*
 * Stores the arguments of a TimeEntryContent call so that it can be made again through a Composer
 * and an Int. invoke forwards them, with the Composer placed before the flag values.
 */
package app.timer.ui2

import androidx.compose.runtime.Composer
import app.timer2.TimeEntryData
import kotlin.jvm.functions.Function2

// Recomposes TimeEntryContent with the captured arguments.
internal class TimeEntryContentLambda(
	private val timeEntryData: TimeEntryData,
	private val timeMillis: Long,
	private val changed: Int,
	private val onDismiss: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
): Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changedBits is set before updateChangedFlags, for example 8 becomes 9,
        // and defaultBits is passed through unchanged.
        TimeEntryViews.TimeEntryContent(
            timeEntryData,
            timeMillis,
            changed,
            onDismiss,
            p1,
            BottomCardComposables.updateChangedFlags(changedBits or 1),
            defaultBits
        )
	}
}
