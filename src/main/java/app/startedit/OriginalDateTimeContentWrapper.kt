/*
 * Holds the arguments for showOriginalDateTime so the composable can be replayed later as a
 * (Composer, Int) -> Unit.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.timeentry.TimeEntryEditAction
import java.time.OffsetDateTime

internal class OriginalDateTimeContentWrapper(
    private val originalDateTime: OffsetDateTime,
    private val isEditable: Boolean,
    private val send: (TimeEntryEditAction) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed parameter is not read; the captured flags, with the lowest bit set, go through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        showOriginalDateTime(originalDateTime, isEditable, send, composer, updateChangedFlags(changedFlags or 1))
    }
}
