/*
 * Turns a start-editing request into three steps: drop the description focus, expand the sheet,
 * then send StartEditing through the supplied sender.
 */
package app.bottomsheet

import app.timeentry.TimeEntryEditAction
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds only the callbacks and the focus flow it was given; nothing is kept between calls.
 */
internal class StartEditAction(
    private val descriptionFocusFlow: MutableStateFlow<Boolean?>,
    private val expandBottomSheetCallback: () -> Unit,
    private val sendStartEditAction: (TimeEntryEditAction) -> Unit
) : () -> Unit {
    /**
     * Focus is cleared before the sheet expands and before editing starts, in that order.
     */
    override fun invoke() {
        descriptionFocusFlow.value = false
        expandBottomSheetCallback()
        sendStartEditAction(TimeEntryEditAction.StartEditing)
    }
}
