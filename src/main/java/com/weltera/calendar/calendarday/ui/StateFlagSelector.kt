/*
 * Ignores the day state and returns the flag, so the state acts only as a trigger.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState

internal class StateFlagSelector {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") state: CalendarDayState,
        flag: Boolean
    ) = flag
}
