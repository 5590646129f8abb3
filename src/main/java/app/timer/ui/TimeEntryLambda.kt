/*
 * Picks a one-argument transform by kind, mostly reducers that return an updated copy of settings
 * or date picker state. Arguments are cast unchecked, kind 3 always throws, and kinds 0 and 6 or
 * above return Unit.
 */
package app.timer.ui

import app.autocomplete.AutocompleteState
import app.destination.Destination
import app.calendar.action.DatePickerState
import app.settings.SettingsState
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.widgets.defaultWorkspaceId
import kotlin.math.sqrt

private class TimeEntryLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("ASSIGNED_VALUE_IS_NEVER_READ", "UNCHECKED_CAST", "UNUSED_VALUE")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return Unit
            // Turns off the time entries preview in local settings state and keeps the rest.
            1 -> return (p1 as SettingsState).copy(localState = p1.localState.copy(
                shouldShowTimeEntriesPreview = false,
            ))
            // For x = 0.25, 0.5 × 0.24 + 0.03 gives 0.15; x = 1 gives 0.27.
            2 -> return ((sqrt(p1 as Float) * .24f) + .03f)
            3 -> throw IllegalStateException("Signing up with Google should accept the terms by default")
            4 -> return (p1 as AutocompleteState).autocompletableEntity
            5 -> {
                val state = p1 as DatePickerState
                // Without a drag-to-create span, the state comes back unchanged.
                val span = state.dragToCreate ?: return state
                // Opens StartEdit for a new regular entry with the span's duration and clears
                // dragToCreate, so the same drag is not pushed twice. The start keeps only the
                // hour, minute and second of the span's start, placed on the picker's date with
                // the span's offset. The workspace comes from defaultWorkspaceId of the user and
                // workspaces, and requestFocus is false.
                return state.copy(
                    backStack = copyAdd(state.backStack, Destination.StartEdit(
                        editableTimeEntry = EditableTimeEntry(
                            workspaceId = defaultWorkspaceId(
                                state.user,
                                state.workspaces
                            ),
                            duration = span.duration,
                            type = EntityType.RegularTimeEntry,
                            startTime = span.startTime.let { time ->
                                state.date.atTime(
                                    time.hour,
                                    time.minute,
                                    time.second
                                ).atOffset(
                                    time.offset
                                )
                            }
                        ),
                        requestFocus = false
                    )),
                    dragToCreate = null,
                )
            }
            else -> return Unit
        }
    }
}
