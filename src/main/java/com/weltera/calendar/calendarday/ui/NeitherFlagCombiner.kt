/*
 * True only when no time entries are available and selection mode is off; any other combination
 * gives false.
 */
package com.weltera.calendar.calendarday.ui

internal class NeitherFlagCombiner {
    suspend operator fun invoke(
        timeEntriesAvailable: Boolean,
        isInSelectionMode: Boolean
    ) = !timeEntriesAvailable && !isInSelectionMode
}
