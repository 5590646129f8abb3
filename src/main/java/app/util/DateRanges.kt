/*
 * Top-level helpers that snap OffsetDateTime values to the start or end of days, weeks, months,
 * minutes and quarter hours, move them between zones, and measure gaps between them in whole
 * seconds. The "local" helpers go through toZone, which looks up the system default zone's offset
 * at the value's own instant and shows that same instant at that offset. The calendar fields they
 * then set therefore belong to the device's zone. Week and month ends are built from the matching
 * start plus an offset and then passed to endOfDayLocal. Quarter-hour rounding builds both
 * candidate marks from floorToQuarterHour and compares how far each lies from the input.
 */
package app.util

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import time.TimeService

private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

fun toLocalZone(date: OffsetDateTime): OffsetDateTime =
    toZone(date, ZoneId.systemDefault())

/**
 * Counts whole seconds from start to end, so any fraction of a second is dropped, and the result
 * is negative when end comes first.
 */
fun durationBetween(start: OffsetDateTime, end: OffsetDateTime): Duration {
    return Duration.ofSeconds(ChronoUnit.SECONDS.between(start, end))
}


/**
 * startOfWeek keeps the time of day, so adding six days lands on the week's last day;
 * endOfDayLocal then moves that to the last instant of the day in the system zone.
 */
fun endOfWeek(date: OffsetDateTime, firstDayOfWeek: DayOfWeek): OffsetDateTime =
    endOfDayLocal(startOfWeek(date, firstDayOfWeek).plusDays(6))


fun startOfWeek(date: OffsetDateTime, weekStart: DayOfWeek): OffsetDateTime {
    // Adding 7 keeps the value non-negative before the modulo. For a Sunday (7) with weeks
    // starting on Monday (1), it gives (7 - 1 + 7) % 7 = 6 days back.
    val daysFromStart = (date.dayOfWeek.value - weekStart.value + 7) % 7
    return date.minusDays(daysFromStart.toLong())
}

fun startOfMonth(dateTime: OffsetDateTime): OffsetDateTime {
    // The time is dropped first, then the day moves to 1 of the same month, in the value's own
    // offset.
    return dateTime.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1)
}

fun startOfDayLocal(date: OffsetDateTime): OffsetDateTime =
    startOfDayInZone(date, ZoneId.systemDefault())

/**
 * LocalTime.MAX is 23:59:59.999999999, and it is applied only after the value has moved into the
 * system zone's offset.
 */
fun endOfDayLocal(date: OffsetDateTime): OffsetDateTime =
    toZone(date, ZoneId.systemDefault()).with(LocalTime.MAX)

/**
 * plusMonths clamps the day, so 31 January becomes 28 or 29 February. The first of that month
 * minus one day gives 31 January again.
 */
fun endOfMonth(date: OffsetDateTime): OffsetDateTime =
    endOfDayLocal(startOfMonth(date.plusMonths(1)).minusDays(1))

fun toZone(date: OffsetDateTime, zone: ZoneId): OffsetDateTime {
    // The offset comes from the zone's rules at this exact instant, so around daylight-saving
    // changes it is the offset in force then. The instant itself never changes.
    return date.withOffsetSameInstant(zone.rules.getOffset(date.toInstant()))
}

fun startOfDayInZone(date: OffsetDateTime, zone: ZoneId): OffsetDateTime =
    toZone(date, zone).with(LocalTime.MIN)

fun isSameDay(time1: OffsetDateTime, time2: OffsetDateTime): Boolean {
	val offset2 = time2.offset
	// time1 is shown at time2's offset before the calendar dates are compared, so both dates are
	// read on the same wall clock.
	return toZone(time1, offset2).toLocalDate() == time2.toLocalDate()
}

/**
 * Saturday and Sunday both go back to Friday, and Monday skips the weekend to the Friday before.
 */
fun previousWeekday(date: LocalDate): LocalDate = when (date.dayOfWeek) {
    DayOfWeek.MONDAY -> date.minusDays(3)
    DayOfWeek.SUNDAY -> date.minusDays(2)
    else -> date.minusDays(1)
}

fun startOfDay(date: LocalDate, zone: ZoneId): ZonedDateTime =
    date.atStartOfDay(zone)

/**
 * Only the seconds field is checked: 31 to 59 seconds go up to the next minute, while 30 and below
 * go down.
 */
fun roundToNearestMinute(dateTime: OffsetDateTime): OffsetDateTime = when {
    dateTime.second > 30 ->
        dateTime.plus(Duration.ofSeconds((60 - dateTime.second).toLong()))

    else ->
        dateTime.minus(Duration.ofSeconds((dateTime.second).toLong()))
}

fun floorToQuarterHour(dateTime: OffsetDateTime): OffsetDateTime {
    // Subtracting the remainder drops the minute to a multiple of 15, so minute 37 becomes 30.
    // Truncating to the hour also clears the seconds.
    val floored = dateTime.minute - dateTime.minute % 15
    return dateTime.truncatedTo(ChronoUnit.HOURS).withMinute(floored)
}

fun roundToNearestQuarterHour(dateTime: OffsetDateTime): OffsetDateTime {
    val down = floorToQuarterHour(dateTime)
    val up = when {
        // From minute 45 on, the next mark is the top of the following hour, which withMinute(60)
        // could not express.
        dateTime.minute >= 45 ->
            dateTime.plusHours(1).truncatedTo(ChronoUnit.HOURS)

        else -> {
            // Adds what is left to the next multiple of 15, so minute 7 gives 15. Minute 0 also
            // gives 15, which leaves down as the exact match.
            val ceiling = dateTime.minute + (15 - dateTime.minute % 15)
            dateTime.truncatedTo(ChronoUnit.HOURS).withMinute(ceiling)
        }
    }

    val downDiff = absoluteDurationBetween(floorToQuarterHour(down), dateTime).seconds
    val upDiff = absoluteDurationBetween(floorToQuarterHour(up), dateTime).seconds

    // Ties go to the earlier mark. At 10:07:30 both marks are 450 seconds away, so 10:00 is
    // returned. At 10:08:00 the gaps are 480 and 420, so 10:15 wins.
    return when {
        downDiff > upDiff -> up
        else -> down
    }
}

fun absoluteDurationBetween(end: OffsetDateTime, start: OffsetDateTime): Duration {
    // Argument order does not matter because the sign is removed.
    return Duration.ofSeconds(abs(ChronoUnit.SECONDS.between(end, start)))
}

/**
 * Integer division truncates, so 119 seconds give 1 minute.
 */
fun toMinutes(duration: Duration) =
    duration.seconds / 60

/**
 * A missing duration yields null instead of being treated as zero.
 */
fun addDuration(end: OffsetDateTime, duration: Duration?): OffsetDateTime? =
    duration?.let { end.plus(it) }

fun formatDateTime(dateTime: OffsetDateTime, formatter: DateTimeFormatter): String =
    dateTime.format(formatter)

/**
 * Takes the start of the next day in the service's zone and steps back one nanosecond, giving the
 * last representable instant of date there.
 */
fun endOfDayInService(date: LocalDate, timeService: TimeService): OffsetDateTime =
    date.atStartOfDay(timeService.zoneOffset()).plusDays(1).minusNanos(1).toOffsetDateTime()

fun fractionalHoursOfDay(date: OffsetDateTime): Float {
    // Both the converted time and its day start use the system zone, so the count is local minutes
    // since midnight. For example, 13:30 local gives 810 minutes, which is 13.5 hours.
    val offset = ZoneId.systemDefault().rules.getOffset(date.toInstant())
    val localDate = toZone(date, offset)
    val startOfDay = startOfDayLocal(localDate)
    val minutesPast = ChronoUnit.MINUTES.between(startOfDay, localDate)
    return minutesPast / MINUTES_PER_HOUR
}

const val MINUTES_PER_HOUR = 60f

/**
 * The duration in hours with the fraction kept, so 90 minutes gives 1.5.
 */
fun Duration.toFractionalHours(): Float =
    seconds / (MINUTES_PER_HOUR * 60f)

/**
 * The instant the time stands for, so times at different offsets sort by when they happen.
 */
fun OffsetDateTime.toSortKey(): Instant = toInstant()
