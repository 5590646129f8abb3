/*
 * Reads an editable entry's state from its fields: no duration means running, no start time means
 * unmeasured, and no ids means not persisted. The require functions throw when their condition
 * fails.
 */
package app.timeentry4

import app.timeentry2.EditableTimeEntry
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldBePersistedException
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeRunningException

val EditableTimeEntry.isRunningOrUnmeasured: Boolean get() = startTime == null

val EditableTimeEntry.hasMultipleEntries: Boolean get() = ids.size > 1

val EditableTimeEntry.isRunning: Boolean
    get() = duration == null

val EditableTimeEntry.isRunningOrUnmeasured2: Boolean get() = isRunning || isRunningOrUnmeasured

/**
 * This is the exact negation of isRunningOrUnmeasured2.
 */
val EditableTimeEntry.isComplete: Boolean get() = startTime != null && duration != null

/**
 * Throws when ids is empty, the same test as isEmpty2.
 */
fun EditableTimeEntry.requirePersisted() {
    if (isEmpty2) {
        throw TimeEntryShouldBePersistedException()
    }
}

fun EditableTimeEntry.requireNotRunning() {
    if (isRunning) {
        throw TimeEntryShouldNotBeRunningException()
    }
}

val EditableTimeEntry.isEmpty2: Boolean get() = ids.isEmpty()

val EditableTimeEntry.hasEntries: Boolean get() = ids.isNotEmpty()
