/*
 * Returns the flag unchanged; the Unit argument only marks that a scroll happened.
 */
package com.weltera.calendar.calendarday.ui

internal class FlagPassThrough {
    suspend operator fun invoke(
        flag: Boolean,
        @Suppress("UNUSED_PARAMETER") didScroll: Unit
    ) = flag
}
