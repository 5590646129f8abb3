/*
 * Function object chosen by kind: kind 0 sets the captured boolean flow to false and returns Unit,
 * and other kinds return the captured entry's duration.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.MutableStateFlow

class StartEditLambda(
    private val kind: Int,
    private val captured: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (captured as MutableStateFlow<Boolean>).value = false
                Unit
            }
            else -> (captured as EditableTimeEntry).duration
        }
    }
}
