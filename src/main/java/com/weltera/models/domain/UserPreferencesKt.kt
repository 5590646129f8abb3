/*
 * Converts user preferences: a boolean picks between the 24-hour and 12-hour time formats, and a
 * smart alert option maps to how long before an event it fires.
 */
@file:JvmName("UserPreferencesKt")

package com.weltera.models.domain

import app.timeentry2.SmartAlertsOption
import java.time.Duration

fun TimeFormat.isTwentyFourHourFormat() = this == TimeFormat.TwentyFourHours

fun Boolean.toTimeFormat() =
    when (this) {
        true -> TimeFormat.TwentyFourHours
        false -> TimeFormat.TwelveHours
    }

fun SmartAlertsOption.toDuration(): Duration =
    when (this) {
        // Disabled has no lead time, so callers must rule it out before converting.
        SmartAlertsOption.Disabled -> throw IllegalArgumentException()
        SmartAlertsOption.WhenEventStarts -> Duration.ZERO
        SmartAlertsOption.MinutesBefore5 -> Duration.ofMinutes(5)
        SmartAlertsOption.MinutesBefore10 -> Duration.ofMinutes(10)
        SmartAlertsOption.MinutesBefore15 -> Duration.ofMinutes(15)
        SmartAlertsOption.MinutesBefore30 -> Duration.ofMinutes(30)
        SmartAlertsOption.MinutesBefore60 -> Duration.ofMinutes(60)
    }
