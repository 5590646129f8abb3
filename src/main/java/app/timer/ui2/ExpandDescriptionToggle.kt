/*
 * Computes from a time entry whether its description may take two lines, and writes the answer
 * into a shared Boolean state.
 */
package app.timer.ui2

import androidx.compose.runtime.MutableState
import app.timer2.TimeEntryData
import app.util.StringUtils
import kotlin.jvm.functions.Function0

// Decides whether the description may take two lines.
internal class ExpandDescriptionToggle(
	private val shouldExpandDescriptionToTwoLines: MutableState<Boolean>,
	private val currentTimeEntryState: TimeEntryData,
): Function0<Unit> {
	override fun invoke() {
		// All four conditions must hold. A billable entry, or one with tags, a validation status
		// or a blank description, sets the flag to false even when the other conditions hold.
		shouldExpandDescriptionToTwoLines.value = currentTimeEntryState.validationStatus == null
			&& !currentTimeEntryState.billable
			&& !currentTimeEntryState.hasTags
			&& !StringUtils.isBlank(currentTimeEntryState.description)
	}
}
