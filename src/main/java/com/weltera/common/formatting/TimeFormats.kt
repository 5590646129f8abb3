/*
 * Formats times of day as 24-hour or 12-hour strings from a caller flag, using patterns built once
 * in nested objects.
 */
package com.weltera.common.formatting

import com.weltera.common.extensions.toZoneOffsetOnSameInstant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

object TimeFormats {

    /**
     * On the hour, 12-hour mode drops the minutes, so 14:00 gives "2 PM" and 14:30 gives "2:30
     * PM"; 24-hour mode always gives "HH:mm", as "14:00".
     */
    fun TemporalAccessor.formatCalendarHours(use24HoursFormat: Boolean) = when {
        use24HoursFormat -> TwentyFourHoursFormat.hoursAndMinutes
        get(ChronoField.MINUTE_OF_HOUR) == 0 -> TwelveHoursFormat.hoursAMPM
        else -> TwelveHoursFormat.hoursAndMinutesAMPM
    }.format(this)

    /**
     * Keeps the minutes in 12-hour mode even on the hour.
     */
    fun OffsetDateTime.formatForDisplayingTime(use24HoursFormat: Boolean) =
        if (use24HoursFormat) TwentyFourHoursFormat.hoursAndMinutes.format(this.toZoneOffsetOnSameInstant())
        else TwelveHoursFormat.hoursAndMinutesAMPM.format(this.toZoneOffsetOnSameInstant())

    object TwentyFourHoursFormat {
        val hoursAndMinutes = DateTimeFormatter.ofPattern("HH:mm")
    }

    object TwelveHoursFormat {
        val hoursAMPM = DateTimeFormatter.ofPattern("h a")
        val hoursAndMinutesAMPM = DateTimeFormatter.ofPattern("h:mm a")
    }
}
