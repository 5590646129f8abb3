/*
 * Maps true to TwentyFourHours and false to TwelveHours, and passes a null input through as null.
 */
package sync.processing

import app.timeentry2.TimeOfDayFormat

internal class TimeFormatSuspendLambda {
    suspend operator fun invoke(value: Boolean?): TimeOfDayFormat? = value?.let { if (it) TimeOfDayFormat.TwentyFourHours else TimeOfDayFormat.TwelveHours }
}
