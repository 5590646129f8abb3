/*
 * The constructor integer chooses one of four cast-and-transform steps for an untyped input. A
 * wrong input type throws ClassCastException, and any kind outside 0 to 2 returns a field's name.
 */
package app.timer.ui

import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryField
import authentication.EditorState
import editor.resetEntries
import loadable.Loadable
import screen.ScreenState

/**
 * Several small mapping lambdas sharing one class; [kind] picks which one runs.
 */
class StateMapper2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                // The erased cast only checks that the input is a List; the result is Unit.
                input as List<TimeEntry>
                Unit
            }
            1 -> with(input as EditorState) {
                copy(
                    options = options.copy(isEnabled = false),
                    entries = resetEntries(entries)
                )
            }
            2 -> (input as ScreenState).copy(content = Loadable.Loading)
            else -> (input as TimeEntryField).name
        }
}
