/*
 * Applies one of three updates picked by kind: 0 copies a SetColor action's color onto the preview
 * project, 1 shows the day from a DaySelected action on the date picker, and any other kind calls
 * the held callback with true.
 */
package app.project.effects

import app.calendar.action.CalendarAction
import app.calendar.action.DatePickerState

class ActionReducer(
        val kind: Int,
        val action: Any?
) : Function1<Any?, Any?> {

    override fun invoke(source: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = source as HeapStateHolder
                val action = action as PreviewAction.SetColor

                state.copy(
                    project = state.project.copy(color = action.color)
                )
            }
            1 -> {
                val state = source as DatePickerState
                val action = action as CalendarAction.DaySelected

                state.copy(displayedDateIndex = action.day)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val dismissSuggestions = action as (Boolean) -> Any?

                dismissSuggestions(true)

                // The result is false whatever the callback returned.
                false
            }
        }
    }
}
