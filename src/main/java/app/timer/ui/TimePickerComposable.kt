/*
 * Restart callback that re-invokes RunningWheel with the start time, duration, time service,
 * preferences, wheel state and modifier captured from the first call. Only the Composer comes from
 * the first argument.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.timeentry2.UserPreferences
import app.pomodoro.widget.WheelState
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime

private class TimePickerComposable(private val startTime: OffsetDateTime, private val duration: Duration, private val timeService: TimeService, private val preferences: UserPreferences, private val wheelState: WheelState, private val modifier: Modifier, private val changedFlags: Int) : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      // The changed flags get their lowest bit set before going through updateChangedFlags.
      RunningWheel(startTime, duration, timeService, preferences, wheelState, modifier, p1 as Composer, updateChangedFlags(changedFlags or 1))
      return Unit
   }
}
