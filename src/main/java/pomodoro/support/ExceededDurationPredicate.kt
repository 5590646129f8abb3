/*
 * Tells whether an entry's start plus the duration lies strictly before now.
 */
package pomodoro.support

import java.time.Duration
import java.time.OffsetDateTime

public class ExceededDurationPredicate(private val duration: Duration) {
  public operator fun invoke(entryStart: OffsetDateTime, now: OffsetDateTime): Boolean {
    // With a start of 10:00 and 25 minutes, now = 10:25 gives false and 10:26 gives true.
    return (entryStart + duration).isBefore(now)
  }
}
