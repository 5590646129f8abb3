/*
 * Converts a smart alert choice into how long before an event the alert fires.
 */
package app.timeentry2

import java.time.Duration

fun SmartAlertsOption.toDuration(): Duration {
    return when (this) {
        // Disabled has no lead time and throws, so callers must check for it before converting.
        SmartAlertsOption.Disabled -> throw IllegalArgumentException()
        SmartAlertsOption.WhenEventStarts -> Duration.ZERO
        SmartAlertsOption.MinutesBefore5 -> Duration.ofMinutes(5)
        SmartAlertsOption.MinutesBefore10 -> Duration.ofMinutes(10)
        SmartAlertsOption.MinutesBefore15 -> Duration.ofMinutes(15)
        SmartAlertsOption.MinutesBefore30 -> Duration.ofMinutes(30)
        SmartAlertsOption.MinutesBefore60 -> Duration.ofMinutes(60)
    }
}
