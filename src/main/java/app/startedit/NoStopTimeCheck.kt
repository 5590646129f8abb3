/*
 * For kind 0, reports whether an editable entry's start time is null; for any other kind, returns
 * the repository's tag DAO.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import repository.Repository

internal class NoStopTimeCheck(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as EditableTimeEntry).startTime == null
            else -> (target as Repository).database.tagDao()
        }
    }
}
