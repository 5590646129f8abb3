/*
 * Declares a default eight-minute duration as a top-level value.
 */
package app.calendar

import java.time.Duration

val defaultDuration: Duration = Duration.ofMinutes(8)
