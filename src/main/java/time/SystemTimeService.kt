/*
 * Answers time questions from the device clock and the system default zone, and takes the first
 * weekday from locale preferences.
 */
package time

import androidx.core.text.util.LocalePreferences
import app.timeentry2.UserPreferences
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

class SystemTimeService : TimeService {
    override fun nowDateTime(): OffsetDateTime = OffsetDateTime.now()

    override fun today(): LocalDate = LocalDate.now()

    /**
     * Returns the offset in effect at the moment of the call as a fixed ZoneOffset rather than a
     * region zone.
     */
    override fun zoneOffset(): ZoneId = OffsetDateTime.now().offset

    /**
     * Any value other than the seven day codes falls back to the default preferences' first day.
     */
    override fun firstDayOfWeek(): DayOfWeek =
        when (LocalePreferences.getFirstDayOfWeek()) {
            "sat" -> DayOfWeek.SATURDAY
            "sun" -> DayOfWeek.SUNDAY
            "mon" -> DayOfWeek.MONDAY
            "tue" -> DayOfWeek.TUESDAY
            "wed" -> DayOfWeek.WEDNESDAY
            "thu" -> DayOfWeek.THURSDAY
            "fri" -> DayOfWeek.FRIDAY
            else -> UserPreferences.DEFAULT.firstDayOfTheWeek
        }
}
