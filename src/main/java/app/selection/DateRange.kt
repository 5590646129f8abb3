/*
 * Pairs a start timestamp with an end that may be null.
 */
package app.selection

import java.time.OffsetDateTime

data class DateRange(val start: OffsetDateTime, val end: OffsetDateTime?)
