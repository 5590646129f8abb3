/*
 * Turns a Duration into display text: as a clock, as decimal hours, or as a count in one unit.
 * Clock text always uses US digits, and the unit names come from the Assets fixed at construction.
 */
package com.weltera.common.feature.formatting

import app.timeentry2.DurationFormat
import java.time.Duration
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject

/**
 * Writes durations out in the user's chosen format; the unit names come from [Assets].
 */
class DurationFormatter @Inject constructor(private val assets: Assets) {

    class Assets(val hours: String, val minutes: String, val seconds: String)

    /**
     * Classic is "hh:mm:ss", Improved "h:mm:ss" and Decimal hours to two places with the hours
     * unit. A short time leaves the seconds out.
     */
    fun format(duration: Duration, durationFormat: DurationFormat, shortTime: Boolean = false): String {
        /**
         * toHours gives the total hours, so hours go past 24: 26 h 5 min 9 s shows as 26:05:09 in
         * Classic and as 26:05 when short.
         */
        val hours = duration.toHours()
        val minutes = duration.toMinutesPart()
        val seconds = duration.toSecondsPart()
        return when (durationFormat) {
            DurationFormat.Classic ->
                if (shortTime) String.format(Locale.US, "%02d:%02d", hours, minutes)
                else String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            DurationFormat.Improved ->
                if (shortTime) String.format(Locale.US, "%d:%02d", hours, minutes)
                else String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            // Uses whole seconds and drops any fraction, and the device locale picks the decimal
            // mark: 5400 s gives 1.50, or 1,50 where a comma is the mark.
            DurationFormat.Decimal ->
                String.format(Locale.getDefault(), "%.2f %s", duration.seconds / 3600.0, assets.hours)
        }
    }

    /**
     * The whole number of the given unit (hours, minutes or seconds) with the unit's name.
     */
    fun formatInUnit(duration: Duration, unit: ChronoUnit): String =
        when (unit) {
            // Counts are truncated, so 119 minutes is 1 hour. Any other unit, days included, shows
            // seconds.
            ChronoUnit.HOURS -> "${duration.toHours()} ${assets.hours}"
            ChronoUnit.MINUTES -> "${duration.toMinutes()} ${assets.minutes}"
            else -> "${duration.seconds} ${assets.seconds}"
        }

    fun formatAsMinutes(duration: Duration): String = "${duration.toMinutes()} ${assets.minutes}"
}
