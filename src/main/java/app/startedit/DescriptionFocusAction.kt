package app.startedit

import androidx.compose.runtime.State
import app.timeentry.TimeEntryEditAction
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Does nothing while isModifiable is false, so focus stays unchanged in that case.
 */
public class DescriptionFocusAction(
    private val descriptionFocus: MutableStateFlow<Boolean>,
    private val sendAction: (TimeEntryEditAction) -> Unit,
    private val isModifiable: State<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (isModifiable.value) {
            // Description focus is cleared before duration input is requested, so the two never
            // both hold focus.
            descriptionFocus.value = false
            sendAction(TimeEntryEditAction.OnDurationInputRequested)
        }
    }
}
