/*
 * Abstracts the clock, the current zone offset and the first weekday, so callers get them through
 * this interface rather than from the system directly.
 */
package time

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

interface TimeService {
    fun nowDateTime(): OffsetDateTime
    fun today(): LocalDate
    fun zoneOffset(): ZoneId
    fun firstDayOfWeek(): DayOfWeek

    /**
     * Other names of [nowDateTime] and [zoneOffset].
     */
    fun now(): OffsetDateTime = nowDateTime()
    fun currentZoneId(): ZoneId = zoneOffset()
}
