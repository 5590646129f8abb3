/*
 * Wraps DurationSection as a composable function value taking (Composer, Int). Everything the
 * section needs is captured at construction: the entry, the preferences, both click handlers and
 * the editable flag. invoke ignores its own arguments and forwards these values unchanged.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences

class EditablePanelLambda(private val editableTimeEntry: EditableTimeEntry, private val preferences: UserPreferences, private val timeService: TimeService, private val durationFormatter: DurationFormatter, private val onDurationClicked: () -> Unit, private val onDurationEditionRequested: () -> Unit, private val isEditable: Boolean) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        DurationSection(editableTimeEntry = editableTimeEntry, preferences = preferences, timeService = timeService, durationFormatter = durationFormatter, onDurationClicked = onDurationClicked, onDurationEditionRequested = onDurationEditionRequested, isEditable = isEditable)
    }
}
